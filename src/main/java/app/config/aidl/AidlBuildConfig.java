/*
 * Compile-time release constants for the aidl package, with debugging switched off.
 */
package app.config.aidl;

public final class AidlBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ant.phrike.aidl";
  public static final String BUILD_TYPE = "release";
}
