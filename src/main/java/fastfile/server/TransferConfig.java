/*
 * Shared transfer settings: the server's starting port, the charset, and the 1 MiB threshold above
 * which upload parts spool to disk.
 */
package fastfile.server;

public class TransferConfig {
	public static int port = 5566;

	public static final int BUFFER_SIZE = 4096;
	public static final String CHARSET = "UTF-8";
	public static final int MAX_FILE_SIZE = 1024 * 1024;

}
