/*
 * Checks that the video widget, set to player type 3, passes its engine's callbacks on to the
 * listeners the host sets. Each test makes a widget in a new activity, sets a path, and reaches
 * into the MediaPlayerImpl's surfaceView to fire its fake SurfaceHolder callbacks by hand, since
 * the test never creates a real surface. ShadowMediaPlayer is told in advance how each data source
 * behaves: addMediaInfo makes it accept a source, and addException makes setting that source
 * throw. The flags are one-element arrays because lambdas can only capture effectively final
 * locals.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.miritec.player.ui.VideoViewWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The platform-player engine of the video widget (type 3): the engine's callbacks reach the
 * widget's listeners, so the host hears when the video is prepared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaPlayerImplTest {

    @Test
    public void thePreparedEngineReachesTheWidgetsListener() {
        VideoViewWidget widget = newWidget();
        Uri uri = Uri.parse("file:///sdcard/sea.mp4");
        // MediaInfo(1000, 0) gives a 1000 ms duration and no preparation delay, so preparation
        // completes on the next looper idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(widget.getContext(), uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        boolean[] prepared = {false};
        widget.setOnPreparedListener(player -> prepared[0] = true);

        widget.setVideoPath(uri);
        // the data source is set once the surface exists
        SurfaceView surface = ((MediaPlayerImpl) widget.player).surfaceView;
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // Runs the posted prepare callback; without the idle the flag would still be false.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prepared[0]);
    }

    @Test
    public void eachNewVideoKeepsOneSurfaceCallback() {
        VideoViewWidget widget = newWidget();
        widget.setVideoPath(Uri.parse("file:///sdcard/sea.mp4"));
        widget.setVideoPath(Uri.parse("file:///sdcard/lake.mp4"));
        SurfaceView surface = ((MediaPlayerImpl) widget.player).surfaceView;
        // Two paths set before any surface exists must leave exactly one registered callback, not
        // one per video.
        assertEquals(1, shadowOf(surface).getFakeSurfaceHolder().getCallbacks().size());
    }

    @Test
    public void aSourceTheEngineRefusesReachesTheErrorListener() {
        VideoViewWidget widget = newWidget();
        Uri good = Uri.parse("file:///sdcard/sea.mp4");
        Uri refused = Uri.parse("file:///sdcard/locked.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(widget.getContext(), good), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Setting this source makes the shadow player throw the SecurityException, which the test
        // expects to surface as an error callback.
        ShadowMediaPlayer.addException(DataSource.toDataSource(widget.getContext(), refused), new SecurityException("no access"));
        boolean[] failed = {false};
        widget.setOnErrorListener((player, what, extra) -> failed[0] = true);
        widget.setVideoPath(good);
        SurfaceView surface = ((MediaPlayerImpl) widget.player).surfaceView;
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // the surface exists now, so the next video's source is set at once
        widget.setVideoPath(refused);
        // No idle is needed here: the flag is expected to be set synchronously by the second
        // setVideoPath.
        assertTrue(failed[0]);
    }

    private static VideoViewWidget newWidget() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        // The widget is attached to a content view so its surface view sits in a real window
        // hierarchy.
        host.setContentView(root);
        VideoViewWidget widget = new VideoViewWidget(host);
        widget.setMediaPlayerType(3);
        root.addView(widget);
        return widget;
    }
}
