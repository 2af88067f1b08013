package app.config2;

/**
 * Build and flavor configuration information.
 * <p>
 * This class contains compile-time build configuration constants and feature flags.
 * </p>
 */
public final class BuildInfo {
    
    /**
     * Debug mode flag - set to true for debug builds.
     */
    public static final boolean DEBUG = false;
    /**
     * Application identifier for Android package.
     */
    public static final String APPLICATION_ID = "com.jalmezo.aslauncher";
    /**
     * Build type identifier (debug, release, etc.).
     */
    public static final String BUILD_TYPE = "release";
    /**
     * Application version code.
     */
    public static final int VERSION_CODE = 44;
    /**
     * Application version name.
     */
    public static final String VERSION_NAME = "1.0.9.0";
    /**
     * These flags are compile-time constants, so branches on them are folded in at build time and
     * changing one needs a rebuild.
     */
    public static final boolean FLAG_F = true;
    public static final boolean FLAG_G = false;
    public static final boolean FLAG_H = false;
    public static final boolean FLAG_I = true;
    public static final boolean FLAG_J = false;
    /**
     * Build flavor identifier for product-specific configurations.
     */
    public static final String FLAVOR = "w20";
}
