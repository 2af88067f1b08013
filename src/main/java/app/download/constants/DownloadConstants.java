/*
 * Holds the Intent extra keys and action codes that the download clients put into each Intent they
 * send to the download service. It also holds two process-wide timeout values that setTimeout
 * changes together.
 */
package app.download.constants;

public class DownloadConstants {

    public static final String KEY_ENTRY="key_download_entry";
    public static final String KEY_APP_ENTRY="key_app_entry";
    public static final String KEY_DOWNLOAD_ALL_ENTRY="key_download_all_entry";
    public static final String KEY_DOWNLOAD_CLASS="key_download_class";
    public static final String KEY_DOWNLOAD_ACTION="key_download_action";
    /**
     * The download clients send these codes under KEY_DOWNLOAD_ACTION to say which operation an
     * Intent asks for.
     */
    public static final int ACTION_START=0x01;
    public static final int ACTION_PAUSE=0x02;
    public static final int ACTION_RESUME =0x03;
    public static final int ACTION_CANCEL =0x04;
    public static final int ACTION_PAUSE_ALL=0x05;
    public static final int ACTION_START_ALL=0x07;
    public static final int ACTION_PAUSE_LIST=0x08;
    public static final int ACTION_DELETE=0x09;

    /**
     * Both timeouts are mutable statics, so one setTimeout call changes them for every reader in
     * the process.
     */
    public static int connectTimeout=5000;
    public static int readTimeout=5000;

    public static void setTimeout(int time){
        connectTimeout=time;
        readTimeout=time;
    }

}
