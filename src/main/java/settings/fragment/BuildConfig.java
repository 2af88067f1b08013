package settings.fragment;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.piece.tv.twopanelsettingsoverlay";
  public static final String BUILD_TYPE = "release";
}
