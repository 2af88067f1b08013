/*
 * Builds an on-screen playback controller that drives any MediaController.MediaPlayerControl
 * through a pause button, a seek bar on a 0–1000 scale and two time labels. The controls are bound
 * either from children declared in XML (onFinishInflate) or from an inflated layout (reinflate and
 * inflateView). show() makes the widget visible, starts progressUpdater, which redraws the bar and
 * labels once per playback second, and schedules hideRunnable after the timeout; hide() stops the
 * updater and sets the view GONE. Touches, keys and seek-bar drags all lead into show, hide and
 * the player calls, and the shared showing and userSeeking flags decide whether progress is
 * redrawn. The button, key and seek paths call the player without a null check, so setMediaPlayer
 * is expected to run first.
 */
package com.miritec.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import player.R;

import java.util.Formatter;
import java.util.Locale;

public class MediaControllerWidget extends FrameLayout {
    /**
     * Auto-hide delay used by most show calls; show(0) schedules no hide at all.
     */
    private static final int DEFAULT_TIMEOUT_MS = 10_000;
    private final Context context;
    /**
     * Queried in show: while touch exploration is on, no auto-hide is scheduled.
     */
    private final AccessibilityManager accessibilityManager;
    /**
     * Root whose children bindViews searches: the widget itself when built from XML, or the layout
     * returned by inflateView. updatePauseText does nothing while it is null.
     */
    private View controllerView;
    private MediaController.MediaPlayerControl mediaPlayer;
    /**
     * showing records whether show has made the widget visible. userSeeking is true while the seek
     * bar is dragged, and makes updateProgress skip its redraw so polled positions cannot move the
     * thumb under the finger.
     */
    private boolean showing, userSeeking;
    /**
     * Shared by formatTime, which clears the builder before each format so every result holds
     * exactly one time string.
     */
    public Formatter formatter;
    public StringBuilder formatBuilder;
    /**
     * As updateProgress and the seek listener set them, currentTimeLabel shows the duration and
     * endTimeLabel shows the current or target position.
     */
    private TextView currentTimeLabel, endTimeLabel;
    private Button pauseButton;
    /**
     * Typed as ProgressBar so a display-only bar also works; only a real SeekBar gets the drag
     * listener in bindViews.
     */
    private ProgressBar seekBar;
    /**
     * Hides the controller on a touch-down while it is shown, and returns false so the touch still
     * reaches other handlers.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && isShowingFor(MediaControllerWidget.this)) {
                hide();
            }

            return false;
        }
    };
    /**
     * Posted by show after the timeout; show removes any earlier copy first, so only the latest
     * timeout counts.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    /**
     * Redraws progress, then reposts itself only while the widget is shown, playing and not being
     * dragged. The repost lands on the next whole second of playback: at position 12,345 ms it
     * waits 1000 − 345 = 655 ms, so the time label ticks in step with playback. Once paused or
     * hidden the chain ends until show posts it again.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int progressNow = getProgressNow(MediaControllerWidget.this);
            if (!isUserSeeking(MediaControllerWidget.this) && isShowingFor(MediaControllerWidget.this) && getMediaPlayer(MediaControllerWidget.this).isPlaying()) {
                postDelayed(getProgressUpdater(MediaControllerWidget.this), (long) (1000 - progressNow % 1000));
            }

        }
    };
    private final View.OnClickListener pauseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            togglePlayPause(MediaControllerWidget.this);
            MediaControllerWidget.this.show(DEFAULT_TIMEOUT_MS);
        }
    };
    private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                // Maps the 0–1000 bar value back to milliseconds in long arithmetic, because a
                // 3-hour duration of 10,800,000 ms times 1000 overflows int. At progress 250 of a
                // 200,000 ms clip the target is 50,000 ms.
                long newposition = (long) getMediaPlayer(MediaControllerWidget.this).getDuration() * (long) progress / 1000L;
                getMediaPlayer(MediaControllerWidget.this).seekTo((int) newposition);
                // updateProgress is suppressed during a drag, so the position label is set here
                // directly from the seek target.
                if (getEndTimeView(MediaControllerWidget.this) != null) {
                    getEndTimeView(MediaControllerWidget.this).setText(formatTimeFor(MediaControllerWidget.this, (int) newposition));
                }

            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // An hour-long timeout keeps the controller up for the whole drag; onStopTrackingTouch
            // restores the normal delay.
            MediaControllerWidget.this.show(3600000);
            setUserSeeking(MediaControllerWidget.this, true);
            // Removes the pending progress update so it cannot move the thumb while the user
            // drags.
            removeCallbacks(getProgressUpdater(MediaControllerWidget.this));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            setUserSeeking(MediaControllerWidget.this, false);
            // The flag is cleared first so this refresh is not skipped; it redraws the bar and
            // labels from the player's new position, and the returned value is discarded.
            getProgressNow(MediaControllerWidget.this);
            updatePauseText(MediaControllerWidget.this);
            MediaControllerWidget.this.show(DEFAULT_TIMEOUT_MS);
            // Restarts the updater chain that onStartTrackingTouch removed.
            post(getProgressUpdater(MediaControllerWidget.this));
        }
    };

    /**
     * These static accessors let the anonymous listeners above reach the widget's private fields
     * and methods through the widget they pass in.
     */
    public static boolean isShowingFor(MediaControllerWidget widget) {
        return widget.showing;
    }

    public static int getProgressNow(MediaControllerWidget widget) {
        return widget.updateProgress();
    }

    public static boolean isUserSeeking(MediaControllerWidget widget) {
        return widget.userSeeking;
    }

    public static boolean setUserSeeking(MediaControllerWidget widget, boolean value) {
        return widget.userSeeking = value;
    }

    public static MediaController.MediaPlayerControl getMediaPlayer(MediaControllerWidget widget) {
        return widget.mediaPlayer;
    }

    public static Runnable getProgressUpdater(MediaControllerWidget widget) {
        return widget.progressUpdater;
    }

    public static void togglePlayPause(MediaControllerWidget widget) {
        widget.doTogglePlayPause();
    }

    public static TextView getEndTimeView(MediaControllerWidget widget) {
        return widget.endTimeLabel;
    }

    public static String formatTimeFor(MediaControllerWidget widget, int timeMs) {
        return widget.formatTime(timeMs);
    }

    public static void updatePauseText(MediaControllerWidget widget) {
        widget.updatePauseText();
    }

    /**
     * Only ever disables: the pause button when the player cannot pause, and the seek bar when it
     * can seek in neither direction. Re-enabling is left to setEnabled. An
     * IncompatibleClassChangeError from these player calls is caught, and the states are left as
     * they are.
     */
    private void updateButtonStates() {
        try {
            if (pauseButton != null && !mediaPlayer.canPause()) {
                pauseButton.setEnabled(false);
            }

            if (seekBar != null && !mediaPlayer.canSeekBackward() && !mediaPlayer.canSeekForward()) {
                seekBar.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError error) {
        }

    }

    /**
     * Chooses pause or start from the player's own isPlaying, then relabels the button to match.
     */
    private void doTogglePlayPause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }

        updatePauseText();
    }

    /**
     * Looks up the controls under v, wires their listeners and creates a fresh formatter. Views
     * not found stay null, and the rest of the class checks each one for null before use.
     */
    private void bindViews(View v) {
        Button controllerPauseButton = v.findViewById(R.id.pause_button);
        pauseButton = controllerPauseButton;
        if (pauseButton != null) {
            // Gives the pause button initial focus so key navigation starts on it.
            controllerPauseButton.requestFocus();
            pauseButton.setOnClickListener(pauseClickListener);
        }

        ProgressBar controllerSeekBar = v.findViewById(R.id.seek_bar);
        seekBar = controllerSeekBar;
        if (seekBar != null) {
            if (seekBar instanceof SeekBar) {
                ((SeekBar) seekBar).setOnSeekBarChangeListener(seekListener);
            }

            // Fixes the bar's range at 0–1000, the per-mille scale that updateProgress writes and
            // the seek listener reads back.
            seekBar.setMax(1000);
        }

        // The view with id total_time receives the duration and the view with id current_time
        // receives the position, as updateProgress writes them.
        currentTimeLabel = v.findViewById(R.id.total_time);
        endTimeLabel = v.findViewById(R.id.current_time);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
    }

    /**
     * Lets the widget take focus, also in touch mode, so dispatchKeyEvent receives hardware keys;
     * a descendant that accepts focus gets it before the widget itself.
     */
    private void setupFocus() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        requestFocus();
    }

    /**
     * Reads position, duration and buffer percentage from the player and writes them to the bar
     * and labels. It returns the position, or 0 without redrawing when there is no player or a
     * drag is in progress.
     */
    private int updateProgress() {
        if (mediaPlayer != null && !userSeeking) {
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            if (seekBar != null) {
                // A duration of 0 or less leaves the thumb in place and avoids a division by zero.
                // For example, 30,000 of 120,000 ms gives 250.
                if (duration > 0) {
                    seekBar.setProgress((int) (position * 1000L / (long) duration));
                }

                int percent = mediaPlayer.getBufferPercentage();
                // Scales 0–100 percent onto the 0–1000 range, so 40 % becomes 400.
                seekBar.setSecondaryProgress(percent * 10);
            }

            if (currentTimeLabel != null) {
                currentTimeLabel.setText(formatTime(duration));
            }

            if (endTimeLabel != null) {
                endTimeLabel.setText(formatTime(position));
            }

            return position;
        } else {
            return 0;
        }
    }

    /**
     * Splits milliseconds into h:mm:ss and drops the hours field below one hour: 3,725,000 ms
     * gives 1:02:05 and 65,000 ms gives 01:05. Any fraction of a second is truncated.
     */
    private String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        // The Formatter appends to this builder, so text from the previous call is cleared here.
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)}).toString() : formatter.format("%02d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}).toString();
    }

    /**
     * Sets the button text from the player's state; skipped until both the root view and the
     * button exist.
     */
    private void updatePauseText() {
        if (controllerView != null && pauseButton != null) {
            if (mediaPlayer.isPlaying()) {
                pauseButton.setText("pause");
            } else {
                pauseButton.setText("play");
            }
        }

    }

    /**
     * For a widget created in code: focus is set up through the boolean constructor, and
     * controllerView stays null until inflateView or reinflate builds the layout.
     */
    public MediaControllerWidget(Context context) {
        this(context, true);
    }

    public MediaControllerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Treats the widget itself as the view root so onFinishInflate binds the controls declared
        // as its XML children.
        controllerView = this;
        this.context = context;
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public MediaControllerWidget(Context context, boolean setup) {
        super(context);
        this.context = context;
        setupFocus();
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Acts only on the first down event of a press, so auto-repeat and the up event cannot
        // toggle playback again; those events are still consumed below.
        boolean uniqueDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        // Headset hook, play/pause and space toggle playback; PLAY only starts and STOP and PAUSE
        // only pause. Volume, mute and camera keys pass through untouched, BACK and MENU hide the
        // controller, and any other key shows it and then dispatches normally.
        if (keyCode != KeyEvent.KEYCODE_HEADSETHOOK && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && keyCode != KeyEvent.KEYCODE_SPACE) {
            if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                if (uniqueDown && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    updatePauseText();
                    show(DEFAULT_TIMEOUT_MS);
                }

                return true;
            } else if (keyCode != KeyEvent.KEYCODE_MEDIA_STOP && keyCode != KeyEvent.KEYCODE_MEDIA_PAUSE) {
                if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE && keyCode != KeyEvent.KEYCODE_CAMERA) {
                    if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU) {
                        show(DEFAULT_TIMEOUT_MS);
                        return super.dispatchKeyEvent(event);
                    } else {
                        // BACK and MENU are always consumed here, whether or not they hide the
                        // controller.
                        if (uniqueDown) {
                            hide();
                        }

                        return true;
                    }
                } else {
                    // Volume, mute and camera keys go to normal dispatch without showing the
                    // controller.
                    return super.dispatchKeyEvent(event);
                }
            } else {
                if (uniqueDown && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    updatePauseText();
                    show(DEFAULT_TIMEOUT_MS);
                }

                return true;
            }
        } else {
            if (uniqueDown) {
                doTogglePlayPause();
                show(DEFAULT_TIMEOUT_MS);
                // Keeps focus on the pause button so the next key press starts from there.
                if (pauseButton != null) {
                    pauseButton.requestFocus();
                }
            }

            return true;
        }
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Reports the widget to accessibility services as the platform MediaController class.
        return MediaController.class.getName();
    }

    /**
     * Replaces all children with a fresh inflation of the controller layout that fills the widget;
     * inflateView also rebinds the control fields to the new views.
     */
    public void reinflate() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        removeAllViews();
        View v = inflateView();
        addView(v, params);
    }

    /**
     * Stops the progress chain and hides the view; when already hidden it does nothing, so
     * repeated calls have no further effect.
     */
    public void hide() {
        if (showing) {
            try {
                removeCallbacks(progressUpdater);
                setVisibility(View.GONE);
            } catch (IllegalArgumentException e) {
            }

            showing = false;
        }

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (controllerView != null) {
            bindViews(controllerView);
        }

    }

    /**
     * A down event shows the controller with no timeout, so it stays up while the finger is down.
     * An up event restarts the normal timeout and a cancel hides it. Every event is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                show(0);
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                hide();
                break;
            }
            case MotionEvent.ACTION_UP: {
                show(DEFAULT_TIMEOUT_MS);
                break;
            }
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        // Shows the controller but returns false, so the trackball event is not consumed.
        show(DEFAULT_TIMEOUT_MS);
        return false;
    }

    public boolean isControllerShowing() {
        return this.showing;
    }

    public View inflateView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        controllerView = inflater.inflate(R.layout.media_controller_widget, null);
        bindViews(controllerView);
        return controllerView;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Applies the requested state to both controls, then lets updateButtonStates disable
        // whatever the player cannot do, so enabling never turns on an unsupported control.
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }

        if (seekBar != null) {
            seekBar.setEnabled(enabled);
        }

        updateButtonStates();
        super.setEnabled(enabled);
    }

    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        this.mediaPlayer = player;
        // Relabels the pause button at once for the new player's state.
        updatePauseText();
    }

    public void showDefault() {
        show(DEFAULT_TIMEOUT_MS);
    }

    /**
     * Only a change from hidden to shown refreshes progress, focus and button states. Every call
     * refreshes the button text and posts progressUpdater. Unless timeout is 0 or touch
     * exploration is on, each call also replaces any pending hide with one due after timeout ms.
     */
    public void show(int timeout) {
        if (!showing) {
            updateProgress();
            if (pauseButton != null) {
                pauseButton.requestFocus();
            }

            updateButtonStates();
            setVisibility(View.VISIBLE);
            showing = true;
        }

        updatePauseText();
        post(progressUpdater);
        if (timeout != 0 && !accessibilityManager.isTouchExplorationEnabled()) {
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, (long) timeout);
        }

    }
}
