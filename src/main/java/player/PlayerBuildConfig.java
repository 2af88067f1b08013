/*
 * Constant build flags for the player module; as compile-time constants they are inlined wherever
 * they are used.
 */
package player;

public final class PlayerBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.miritec.player";
  public static final String BUILD_TYPE = "release";
}
