/*
 * Path patterns for the HTTP handler registry; FileServer registers only UPLOAD and ALL_PATHS.
 */
package fastfile.server;

public class ServerPaths {

	public static final String ALL_PATHS = "*";

	public static final String UPLOAD = "/upload";
	public static final String SEND_APP_INFO = "/sendappinfo";

	public static final String SEND = "/send*";

	public static final String SNAPSHOT = "/snapshot";

}
