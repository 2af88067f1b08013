/*
 * Holds the focus-animation settings in one lazily created shared instance that
 * ScaleAnimator.animateScale reads on each call, so a change applies to the next animation.
 * Defaults are 200 ms, an ease-out quadratic curve, alignment 0, key interception off, and the
 * remaining flags false or zero. Setters other than setKeyIntercept return the shared instance, so
 * calls can be chained.
 */
package bribevo.animation;

import android.animation.TimeInterpolator;

public final class FocusConfig {
    /**
     * Picks the path in ScaleAnimator.animateScale: true uses a property animator on scaleX and
     * scaleY, false uses a view ScaleAnimation.
     */
    private boolean focusable;
    /**
     * Length in milliseconds of both scale paths in ScaleAnimator.
     */
    private int duration;
    /**
     * Starts at 0, which equals ALIGN_LEFT; the setter stores any int without a range check.
     */
    private int alignPosition;
    private TimeInterpolator interpolator;
    private boolean keyIntercept;
    private boolean legacyFlag;
    /**
     * Whether the DB layouts create a FocusHighlighter; off by default.
     */
    private boolean highlightEnabled;
    /**
     * How a focused view scales: 0 not at all, 1 at once, 2 after a 500 ms pause.
     */
    private int focusMode;

    private static FocusConfig instance;

    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;

    private FocusConfig() {
        keyIntercept = false;
        interpolator = new EaseOutQuadInterpolator();
        duration = 200;
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static FocusConfig getInstance() {
        if (instance == null)
            instance = new FocusConfig();
        return instance;
    }

    public int getDuration() {
        return duration;
    }

    public int getAlignPosition() {
        return alignPosition;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }

    public boolean isKeyIntercept() {
        return keyIntercept;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public int getFocusMode() {
        return focusMode;
    }

    public FocusConfig setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
        return instance;
    }

    public FocusConfig setFocusMode(int focusMode) {
        this.focusMode = focusMode;
        return instance;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public FocusConfig setFocusable(boolean focusable) {
        this.focusable = focusable;
        return instance;
    }

    public FocusConfig setDuration(int duration) {
        this.duration = duration;
        return instance;
    }

    @Deprecated
    public FocusConfig setLegacyFlag(boolean legacyFlag) {
        this.legacyFlag = legacyFlag;
        return instance;
    }

    public FocusConfig setAlignPosition(int alignPosition) {
        this.alignPosition = alignPosition;
        return instance;
    }

    public FocusConfig setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return instance;
    }

    public void setKeyIntercept(boolean keyIntercept) {
        this.keyIntercept = keyIntercept;
    }

    @Deprecated
    public boolean isLegacyFlag() {
        return legacyFlag;
    }
}
