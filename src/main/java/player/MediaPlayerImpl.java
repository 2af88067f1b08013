/*
 * Implements the player contract on Android's MediaPlayer and draws into a SurfaceView. attachTo
 * creates the engine, wires its callbacks to the listeners in AbstractPlayer and registers a
 * surface callback. setDataSource only stores the URI until the surface exists, and the surface
 * callback then loads it. Loading is asynchronous and does not start playback, so callers call
 * start after the prepared listener fires. Most other methods use the engine without a null check,
 * so attachTo must have run first.
 */
package player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public class MediaPlayerImpl extends AbstractPlayer {

    public static final String TAG = "e";
    public SurfaceView surfaceView;
    @Nullable
    public MediaPlayer mediaPlayer;
    /**
     * The last URI passed to setDataSource, kept so surfaceCreated can load it once the surface is
     * ready.
     */
    public Uri uri;
    private Context context;
    /**
     * Set only from surfaceCreated. While it is null, setDataSource stores the URI without loading
     * it.
     */
    private SurfaceHolder surfaceHolder;
    private SurfaceHolder.Callback surfaceCallback;

    /**
     * A static setter called from the anonymous surface callback; it returns the holder it stored.
     */
    public static SurfaceHolder setSurfaceHolder(MediaPlayerImpl mediaPlayer, SurfaceHolder surfaceHolder) {
        mediaPlayer.surfaceHolder = surfaceHolder;
        return surfaceHolder;
    }

    @Override
    public void release() {
        // The field still refers to the released engine afterwards; the next attachTo creates a
        // new one.
        mediaPlayer.release();
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSeekable() {
        // Always true, whatever media is loaded.
        return true;
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public void setDataSource(Uri url) {
        if (url == null) {
            return;
        }
        uri = url;
        // Before the surface exists, the URI is only stored; surfaceCreated calls back here later
        // to load it.
        if (surfaceHolder == null) {
            return;
        }
        // Playback does not start here; start is needed after prepareAsync completes. IOException
        // is reported to the error listener.
        try {
            // reset returns the engine to idle, so a new data source can be set even after an
            // earlier one.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setDisplay(surfaceView.getHolder());
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            if (getErrorListener() != null) {
                getErrorListener().onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void attachTo(ViewGroup parent) {
        if (surfaceView == null) {
            surfaceView = new SurfaceView(context);
        }
        if (surfaceView.getParent() == null) {
            parent.addView(surfaceView);
        }
        // Each call creates a new MediaPlayer and replaces the surface callback of the last call.
        if (mediaPlayer != null) {
            // The previous engine is released before it is replaced, and its callbacks go with it.
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        // The engine's callbacks go to the listeners set on this player.
        mediaPlayer.setOnPreparedListener(mp -> {
            if (getPreparedListener() != null) getPreparedListener().onPrepared(this);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (getCompletionListener() != null) getCompletionListener().onCompletion(this);
        });
        // Returning false when no listener is set tells MediaPlayer the error was not handled, and
        // MediaPlayer then calls the completion callback.
        mediaPlayer.setOnErrorListener((mp, what, extra) ->
                getErrorListener() != null && getErrorListener().onError(this, what, extra));
        mediaPlayer.setOnInfoListener((mp, what, extra) ->
                getInfoListener() != null && getInfoListener().onInfo(this, what, extra));
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (getBufferingListener() != null) getBufferingListener().onBufferingUpdate(this, percent);
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (getVideoSizeListener() != null) getVideoSizeListener().onVideoSizeChanged(this, width, height);
        });
        // Removing the previous callback first keeps a single surface callback on the view across
        // repeated attachTo calls.
        surfaceView.getHolder().removeCallback(surfaceCallback);
        surfaceView.getHolder().addCallback(surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                // The stored holder unblocks setDataSource, and the stored URI loads right away.
                // Each new surface, such as one made when the view is re-created, reloads the URI
                // from the start.
                setSurfaceHolder(MediaPlayerImpl.this, holder);
                MediaPlayerImpl.this.setDataSource(uri);
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {

            }
        });
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {

        // Always 0; buffering progress reaches callers only through the buffering listener.
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    @Override
    public void seekTo(long l) {
        // MediaPlayer takes an int of milliseconds, so a position above Integer.MAX_VALUE wraps
        // when it is cast.
        mediaPlayer.seekTo((int) l);
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public View getView() {
        return surfaceView;
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
    }
}
