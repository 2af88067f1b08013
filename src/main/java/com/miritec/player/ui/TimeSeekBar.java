/*
 * A seek bar that maps a player's duration, position and buffer percentage onto its own 0–getMax()
 * range and reports formatted times to an optional listener. Updates come from an UpdateTask
 * subclass that supplies the three values. startUpdates posts the task after updateInterval ms,
 * each run pushes the values through updateProgress and reposts itself, and stopUpdates removes
 * the pending run. The task holds the bar through a weak reference, so a scheduled run alone does
 * not keep the bar reachable.
 */
package com.miritec.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jalmezo.support.gonzalez.view.GonSeekBar;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

public class TimeSeekBar extends GonSeekBar {
    /**
     * Static, so every bar and task shares one interval.
     */
    private static int updateInterval = 110; // position update interval in milliseconds
    private Formatter formatter; // time string formatter
    public StringBuilder formatBuilder;
    /**
     * While null, updateProgress only moves the bar.
     */
    public UpdateCurrentTimeListener updateListener;
    private UpdateTask updateTask;

    public static int getUpdateInterval() {
        return updateInterval;
    }

    public interface UpdateCurrentTimeListener {
        void onTimeUpdated(long millis, String curPlaybackTime, String maxPlaybackTime);
    }

    /**
     * Subclasses supply the player values: getMaxValue gives the duration, getProgressValue the
     * position and getSecondaryValue the buffer percentage, matching the order of updateProgress's
     * parameters.
     */
    public static abstract class UpdateTask implements Runnable {
        public WeakReference<TimeSeekBar> barRef;

        public UpdateTask(TimeSeekBar bar) {
            this.barRef = new WeakReference<>(bar);
        }

        public abstract int getSecondaryValue();

        public abstract int getProgressValue();

        public abstract int getMaxValue();

        @Override
        public void run() {
            // Ends the loop once the bar has been collected.
            if (barRef == null || barRef.get() == null)
                return;
            // An exception from the getters or from the update skips the repost below, which ends
            // the loop until startUpdates is called again.
            try {
                int totalDuration = getMaxValue();
                int currentDuration = getProgressValue();
                int buffering = getSecondaryValue();
                barRef.get().updateProgress(totalDuration, currentDuration, buffering);
                barRef.get().postDelayed(this, getUpdateInterval());
            } catch (Exception e) {
            }
        }
    }

    public TimeSeekBar(Context context) {
        this(context, null);
    }

    public TimeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFormatter();
    }

    private void initFormatter() {
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
    }

    private int measuredHeightOf(View v) {
        return v.getMeasuredHeight();
    }

    /**
     * Measures with UNSPECIFIED specs in both directions, so the result is the view's
     * unconstrained width.
     */
    private int measureWidthOf(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return v.getMeasuredWidth();
    }

    /**
     * Uses the same h:mm:ss layout as the controller: 125,000 ms gives 02:05, and 3,725,000 ms
     * gives 1:02:05.
     */
    private String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)}).toString() : formatter.format("%02d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}).toString();
    }

    /**
     * Removes the old task's pending run before switching; a null task leaves updates stopped.
     */
    public void startUpdates(UpdateTask task) {
        stopUpdates();
        this.updateTask = task;
        if (updateTask != null) {
            stopUpdates();
            postDelayed(updateTask, updateInterval);
        }
    }

    public void stopUpdates() {
        // Removes only the pending run of the current task; the task itself stays stored and can
        // be restarted.
        if (updateTask != null) {
            removeCallbacks(updateTask);
        }
    }

    /**
     * While the duration is 0 or less, nothing is drawn and the listener is not called; the
     * position is returned either way. With getMax() at 1000, position 30,000 of 120,000 ms gives
     * progress 250, and 40 % buffered gives a secondary progress of 400.
     */
    public int updateProgress(int playerDuration, int playerCurrentPosition, int playerBufferPercentage) {
        if (playerDuration > 0) {
            long sPlayer = getMax();
            long cPlayer = playerCurrentPosition;
            long tPlayer = playerDuration;
            long pSeekbar = sPlayer * cPlayer / tPlayer;
            // Scales the buffer percentage into the bar's max range, on the same scale as the
            // progress.
            long bufferingAll = sPlayer * playerBufferPercentage / 100;
            setProgress((int) pSeekbar);
            setSecondaryProgress((int) bufferingAll);
            if (updateListener != null) {
                String curPlaybackTime = formatTime(playerCurrentPosition);
                String maxPlaybackTime = formatTime(playerDuration);
                // The listener receives the bar-scale progress value along with both formatted
                // times.
                updateListener.onTimeUpdated(pSeekbar, curPlaybackTime, maxPlaybackTime);
            }
        }
        return playerCurrentPosition;
    }

    public void setUpdateCurrentTimeListener(UpdateCurrentTimeListener updateCurrentPlaybackTimeListener) {
        this.updateListener = updateCurrentPlaybackTimeListener;
    }
}
