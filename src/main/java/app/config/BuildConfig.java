package app.config;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ant.phrike";
  public static final String BUILD_TYPE = "release";
}
