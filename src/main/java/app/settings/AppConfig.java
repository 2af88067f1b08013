/*
 * Compile-time build constants: debugging off, release build type, and the package name.
 */
package app.settings;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

    public static final String APP_PACKAGE = "com.piece.tv.settings";
}
