package app.config.flags;

import b.b.j0;

/**
 * 功能开关判断
 *
 */
public interface FeatureFlags {

    boolean isEnabled(@j0 String featureName);

    boolean isTestMode();
}
