/*
 * Singleton implementation that answers both flag checks by delegating to one DatabaseManager
 * created in the private constructor. Each answer is whatever that manager returns at call time;
 * nothing is cached here.
 */
package app.config.flags;

import app.db.DatabaseManager;

import androidx.annotation.NonNull;

/**
 * 功能开关判断
 *
 */
public class FeatureFlagsImpl implements FeatureFlags {

    /**
     * Built eagerly at class load, so getInstance never returns null.
     */
    private static FeatureFlags INSTANCE = new FeatureFlagsImpl();
    private DatabaseManager checker;

    private FeatureFlagsImpl() {
        this.checker = new DatabaseManager();
    }

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isEnabled(@NonNull String featureName) {
        // The feature name goes straight to switchDatabase, and its boolean is the answer.
        return checker.switchDatabase(featureName);
    }

    @Override
    public boolean isTestMode() {
        return checker.reopen();
    }
}
