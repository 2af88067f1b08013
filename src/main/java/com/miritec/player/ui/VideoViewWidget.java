/*
 * Wraps one AbstractPlayer, chosen by playerType, in a FrameLayout and exposes it as a
 * MediaController.MediaPlayerControl so a MediaControllerWidget can drive it. The player is
 * created in the constructor. setMediaController binds and rebuilds the controller, and
 * setVideoPath attaches the player to this view, installs the forwarding listeners, sets the data
 * source and shows the controller. Keys, touches and trackball events reach the controller only
 * when both a player and a controller are set. The forwarders read the user listener fields at
 * callback time, so those listeners may be set before or after setVideoPath.
 */
package com.miritec.player.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.MediaController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import player.AbstractPlayer;
import player.ExoPlayerImpl;
import player.MediaPlayerImpl;
import player.Player;

public class VideoViewWidget extends FrameLayout implements MediaController.MediaPlayerControl {
    /**
     * Passed to the player's setAspectRatio on each video size change; setVideoScaleType changes
     * it for the next one.
     */
    public int videoScaleType = 6;
    /**
     * A value of 2 or any unknown value selects ExoPlayerImpl and 3 selects MediaPlayerImpl. A
     * change takes effect only through setMediaPlayerType.
     */
    public int playerType = 2;
    public AbstractPlayer player;
    public MediaControllerWidget mediaController;
    private static final String TAG = VideoViewWidget.class.getSimpleName();
    private Player.OnErrorListener onErrorListener;
    private Player.OnBufferingUpdateListener onBufferingUpdateListener;
    private Player.OnCompletionListener onCompletionListener;
    private Player.OnPreparedListener onPreparedListener;
    private Player.OnInfoListener onInfoListener;
    private Player.OnVideoSizeChangedListener onVideoSizeChangedListener;

    public VideoViewWidget(@NonNull Context context) {
        this(context, null);
    }

    public VideoViewWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoViewWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VideoViewWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initPlayer();
    }

    /**
     * The controller is given this view rather than the raw player, so its calls pass through the
     * guards below; reinflate then rebuilds the controller's layout.
     */
    private void attachController() {
        if (player != null && mediaController != null) {
            mediaController.setMediaPlayer(this);
            mediaController.reinflate();
        }
    }

    private AbstractPlayer createPlayer() {
        switch (playerType) {
            case 2:
                return new ExoPlayerImpl();
            case 3:
                return new MediaPlayerImpl();
            default:
                return new ExoPlayerImpl();
        }
    }

    private void initPlayer() {
        // The new player receives this view's context immediately after creation.
        player = createPlayer();
        player.setContext(getContext());
    }

    private boolean hasPlayer() {
        return player != null;
    }

    /**
     * Reported as always pausable, so the controller's updateButtonStates never disables the pause
     * button for this view.
     */
    @Override
    public boolean canPause() {
        return true;
    }

    /**
     * Both seek directions follow the single isSeekable flag, so the controller's seek bar is
     * enabled or disabled as a whole.
     */
    @Override
    public boolean canSeekBackward() {
        if (!hasPlayer()) {
            return false;
        }
        return player.isSeekable();
    }

    @Override
    public boolean canSeekForward() {
        if (!hasPlayer()) {
            return false;
        }
        return player.isSeekable();
    }

    /**
     * Playback keys and BACK/MENU go to the controller, which acts on them and consumes them.
     * Volume, mute, camera and all other keys take the normal path, as does every key when the
     * player or controller is missing.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (!hasPlayer()) {
            return super.dispatchKeyEvent(event);
        }
        if (mediaController == null) {
            return super.dispatchKeyEvent(event);
        }
        if (keyCode != KeyEvent.KEYCODE_HEADSETHOOK
                && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                && keyCode != KeyEvent.KEYCODE_SPACE) {
            if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                return mediaController.dispatchKeyEvent(event);
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                    || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                return mediaController.dispatchKeyEvent(event);
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                    || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                    || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
                    || keyCode == KeyEvent.KEYCODE_CAMERA) {
                return super.dispatchKeyEvent(event);
            } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
                return mediaController.dispatchKeyEvent(event);
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else {
            return mediaController.dispatchKeyEvent(event);
        }
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * Returns -1 to signal that no player exists.
     */
    @Override
    public int getBufferPercentage() {
        if (!hasPlayer()) {
            return -1;
        }
        return player.getBufferPercentage();
    }

    @Override
    public int getCurrentPosition() {
        if (!hasPlayer()) {
            return -1;
        }
        // The player's long position is narrowed to the int that the interface requires.
        long value = player.getCurrentPosition();
        int duration = (int) value;
        return duration;
    }

    @Override
    public int getDuration() {
        if (!hasPlayer()) {
            return -1;
        }
        long value = player.getDuration();
        int duration = (int) value;
        return duration;
    }

    public Player.OnBufferingUpdateListener getOnBufferingUpdateListener() {
        return onBufferingUpdateListener;
    }

    public Player.OnCompletionListener getOnCompletionListener() {
        return onCompletionListener;
    }

    public Player.OnErrorListener getOnErrorListener() {
        return onErrorListener;
    }

    public Player.OnInfoListener getOnInfoListener() {
        return onInfoListener;
    }

    public Player.OnPreparedListener getOnPreparedListener() {
        return onPreparedListener;
    }

    public Player.OnVideoSizeChangedListener getOnVideoSizeChangedListener() {
        return onVideoSizeChangedListener;
    }

    @Override
    public boolean isPlaying() {
        if (!hasPlayer()) {
            return false;
        }
        return player.isPlaying();
    }

    /**
     * Any exception from release is swallowed, and the reference is kept, so hasPlayer still
     * reports true afterwards.
     */
    public void releasePlayer() {
        if (!hasPlayer()) {
            return;
        }

        try {
            player.release();
        } catch (Exception e) {
        }
    }

    public void stopPlayer() {
        player.stop();
    }

    /**
     * DOWN, UP and CANCEL go to the controller's onTouchEvent, which shows it, shows it with a
     * timeout, or hides it. Other actions such as moves are consumed here without reaching the
     * controller. Returning false when either part is missing lets the touch fall through.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasPlayer()) {
            return false;
        }
        if (mediaController == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return mediaController.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
                return mediaController.onTouchEvent(event);
            case MotionEvent.ACTION_CANCEL:
                return mediaController.onTouchEvent(event);
            default:
                return true;
        }
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        if (!hasPlayer()) {
            return false;
        }
        if (mediaController == null) {
            return false;
        }
        return mediaController.onTrackballEvent(ev);
    }

    @Override
    public void pause() {
        if (!hasPlayer()) {
            return;
        }
        // Pauses only while playing; otherwise the call is ignored.
        if (player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void seekTo(int position) {
        if (!hasPlayer()) {
            return;
        }
        // A source that is not seekable ignores the request without any report.
        if (player.isSeekable()) {
            player.seekTo(position);
        }
    }

    /**
     * The old controller is hidden before it is replaced; a null controller detaches the old one
     * without attaching anything.
     */
    public void setMediaController(MediaControllerWidget controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        attachController();
    }

    public void setMediaPlayerType(int playerType) {
        // A new player is always created, so the old one is released first, whatever its type.
        releasePlayer();
        this.playerType = playerType;
        initPlayer();
        // Passing the current controller back in rebinds it to the new player and rebuilds its
        // layout.
        setMediaController(mediaController);
    }

    public void setOnBufferingUpdateListener(Player.OnBufferingUpdateListener onBufferingUpdateListener) {
        this.onBufferingUpdateListener = onBufferingUpdateListener;
    }

    public void setOnCompletionListener(Player.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    public void setOnErrorListener(Player.OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public void setOnInfoListener(Player.OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
    }

    public void setOnPreparedListener(Player.OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public void setOnVideoSizeChangedListener(Player.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        this.onVideoSizeChangedListener = onVideoSizeChangedListener;
    }

    /**
     * Always returns false, ignoring whatever the user listener returns.
     */
    private final Player.OnErrorListener errorForwarder = new Player.OnErrorListener() {
        @Override
        public boolean onError(Player player, int what, int extra) {
            if (onErrorListener != null) {
                onErrorListener.onError(player, what, extra);
            }
            return false;
        }
    };

    private final Player.OnBufferingUpdateListener bufferingForwarder = new Player.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(Player player, int percent) {
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(player, percent);
            }
        }
    };

    private final Player.OnCompletionListener completionForwarder = new Player.OnCompletionListener() {
        @Override
        public void onCompletion(Player player) {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(player);
            }
        }
    };

    private final Player.OnPreparedListener preparedForwarder = new Player.OnPreparedListener() {
        @Override
        public void onPrepared(Player player) {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(player);
            }
        }
    };

    /**
     * Like the error forwarder, it returns false regardless of the user listener's result.
     */
    private final Player.OnInfoListener infoForwarder = new Player.OnInfoListener() {
        @Override
        public boolean onInfo(Player player, int what, int extra) {
            if (onInfoListener != null) {
                onInfoListener.onInfo(player, what, extra);
            }
            return false;
        }
    };

    /**
     * Reapplies videoScaleType on every size change before the user listener runs.
     */
    private final Player.OnVideoSizeChangedListener videoSizeForwarder = new Player.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(Player player, int width, int height) {
            player.setAspectRatio(videoScaleType);
            if (onVideoSizeChangedListener != null) {
                onVideoSizeChangedListener.onVideoSizeChanged(player, width, height);
            }
        }
    };

    public void setVideoPath(Uri uri) {
        if (!hasPlayer()) {
            return;
        }
        // attachTo runs outside the try, so an exception from it propagates to the caller instead
        // of reaching the error listener.
        player.attachTo(this);

        try {
            // The forwarders are installed before setDataSource, so they are in place before the
            // source is set.
            player.setBufferingListener(bufferingForwarder);
            player.setCompletionListener(completionForwarder);
            player.setErrorListener(errorForwarder);
            player.setInfoListener(infoForwarder);
            player.setPreparedListener(preparedForwarder);
            player.setVideoSizeListener(videoSizeForwarder);
            player.setDataSource(uri);
            attachController();
            if (mediaController != null) {
                mediaController.showDefault();
            }
        } catch (Exception e) {
            // Any exception during setup or loading is reported through the error forwarder as
            // MEDIA_ERROR_UNKNOWN with extra −1.
            errorForwarder.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, -1);
        }
    }

    /**
     * Only stores the value; it is applied at the next video size change.
     */
    public void setVideoScaleType(int scaleType) {
        videoScaleType = scaleType;
    }

    @Override
    public void start() {
        // Ignored when there is no player.
        if (!hasPlayer()) {
            return;
        }
        player.start();
    }
}
