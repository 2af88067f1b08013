/*
 * Compile-time build constants: debugging is off, the build type is release, and the application
 * ID is fixed.
 */
package app.config5;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalmezo.aslauncher.support";
  public static final String BUILD_TYPE = "release";
}
