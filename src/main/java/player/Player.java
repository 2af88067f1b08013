/*
 * A playback contract that does not depend on the engine. Callers supply a Context, attach to a
 * parent view, set a URI, then control and query playback, and the listener interfaces report
 * events back with the player as the first argument. The what and extra pairs follow the Android
 * MediaPlayer style, though ExoPlayerImpl sends its error code with an extra of -1.
 */
package player;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

public interface Player {

    void release();

    void setContext(Context context);

    boolean isSeekable();

    long getCurrentPosition();

    void setDataSource(Uri url);

    void start();

    void attachTo(ViewGroup parent);

    long getDuration();

    int getVideoWidth();

    boolean isPlaying();

    int getBufferPercentage();

    int getVideoHeight();

    void seekTo(long l);

    void pause();

    void stop();

    void setAspectRatio(int aspectRatio);

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(Player mp, int width, int height);
    }

    interface OnInfoListener {
        boolean onInfo(Player mp, int what, int extra);
    }

    interface OnErrorListener {
        boolean onError(Player mp, int what, int extra);
    }

    interface OnCompletionListener {
        void onCompletion(Player mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(Player mp, int percent);
    }

    interface OnPreparedListener {
        void onPrepared(Player mp);
    }
}
