/*
 * Constant switches for the settings screens. All three constants are true, so every query returns
 * true, and editing a constant is the only way to turn a behaviour off.
 */
package app.settings.config;

/**
 * Switches of the settings screens: whether fragment changes run as transitions (committed at
 * once, sliding in and out) and whether the title alignment follows the layout direction.
 */
public final class FeatureFlags {
    private static final boolean TRANSITIONS = true;
    private static final boolean ENTER_TRANSITION = true;
    private static final boolean FOLLOW_LAYOUT_DIRECTION = true;

    private FeatureFlags() {
    }

    /**
     * Reads the same constant as isTransitionEnabled, so the two always agree.
     */
    public static boolean isEnabled() {
        return TRANSITIONS;
    }

    public static boolean isTransitionEnabled() {
        return TRANSITIONS;
    }

    /**
     * Needs both constants, so turning TRANSITIONS off also turns this off, whatever
     * ENTER_TRANSITION holds.
     */
    public static boolean isEnterTransitionEnabled() {
        return TRANSITIONS && ENTER_TRANSITION;
    }

    public static boolean followsLayoutDirection() {
        return FOLLOW_LAYOUT_DIRECTION;
    }
}
