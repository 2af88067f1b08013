/*
 * Static constants shared by the app: a retry limit, time spans in seconds, a seconds-to-millis
 * factor, an aspect ratio and resource URI strings.
 */
package app.config3;

/**
 * description：常量配置
 */
public class AppConfig {

    public static final int MAX_RETRY_COUNT = 10;
    public static final int ZERO = 0;
    public static final int TEN_MINUTES_SECONDS = 600;
    public static final int TWO_MINUTES_SECONDS = 120;
    public static final int TWENTY_MINUTES_SECONDS = 1200;
    public static final int THIRTY_MINUTES_SECONDS = 1800;
    public static final int ONE_HOUR_SECONDS = 3600;
    public static final int MILLIS_PER_SECOND = 1000;
    public static final long REFERENCE_TIMESTAMP = 1468006400L;

    /**
     * 19 divided by 16 gives 1.1875.
     */
    public static final float ASPECT_RATIO = 19.f / 16.f;
    public static final String VIDEO_TYPE = "video";
    public static final String VIDEO_RESOURCE_URI_PREFIX = "android.resource://com.jalmezo.aslauncher/drawable/";

    /**
     * 10 * 60 evaluates to 600, the same value as TEN_MINUTES_SECONDS.
     */
    public static final int CACHE_EXPIRE_SECONDS = 10 * 60;
    public static final int MAX_AGE_SECONDS = 10 * 60;

}
