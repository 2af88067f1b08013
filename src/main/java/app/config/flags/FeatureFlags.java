/*
 * Contract for two boolean checks: whether a named feature is enabled, and whether test mode is
 * on.
 */
package app.config.flags;

import androidx.annotation.NonNull;

/**
 * 功能开关判断
 *
 */
public interface FeatureFlags {

    boolean isEnabled(@NonNull String featureName);

    boolean isTestMode();
}
