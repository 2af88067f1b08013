/*
 * Holds compile-time build constants: application id, release build type, debug disabled.
 */
package app.settings.config;

public final class BuildInfo {

	public static final String applicationId = "com.piece.tv.twopanelsettings";
	public static final String buildType = "release";
	public static final boolean debug = false;

}
