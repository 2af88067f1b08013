/*
 * Central table of server hosts and endpoint paths, plus static switches that pick which host a
 * request URL is built on. buildApiUrl and buildStatUrl prepend the current base to a path, and
 * the base is chosen on every call from the system property override, then the test flag, then the
 * primary-or-fallback flag. The enable and disable methods flip those flags at runtime and record
 * when primary was last turned on; all of this state is process-wide static.
 */
package app.config.url;

/**
 * App API 常量
 * 网络请求基地址和接口名放在这里
 */

public class ApiConfig {
    public static final String HOST_API_PRIMARY = "primary-api.example";
    public static final String HOST_STAT_FALLBACK = "stats-fallback.example";
    public static final String HOST_API_FALLBACK = "fallback-api.example";
    public static final String HOST_API_TEST = "test-api.example";
    public static final String HOST_STAT_PRIMARY = "stats-primary.example";

    public static final String SCHEME = "https";

    /**
     * Both flags start false, so fallback hosts are used until the matching enable method is
     * called.
     */
    private static boolean usePrimaryApi;
    private static boolean usePrimaryStat;

    /**
     * Set only by the enable methods, in epoch milliseconds; disabling leaves the last value in
     * place, and it stays 0 if primary was never enabled.
     */
    private static long primaryApiSwitchTime;
    private static long primaryStatSwitchTime;
    /**
     * Affects API requests only; getStatBase does not read it.
     */
    private static boolean useTestServer;

    private static final String BASE_API_PRIMARY = SCHEME + "://" + HOST_API_PRIMARY;
    private static final String BASE_API_FALLBACK = SCHEME + "://" + HOST_API_FALLBACK;
    private static final String BASE_API_TEST = SCHEME + "://" + HOST_API_TEST;
    private static final String BASE_STAT_PRIMARY = SCHEME + "://" + HOST_STAT_PRIMARY;
    private static final String BASE_STAT_FALLBACK = SCHEME + "://" + HOST_STAT_FALLBACK;

    /**
     * When set (e.g. "http://127.0.0.1:8080"), API requests go to this base and stat requests to
     * its "/stat" path; unset, the hosts above are used.
     */
    public static final String BASE_OVERRIDE_PROPERTY = "launcher.api.base";

    // Special paths
    public static final String PRIVACY_PROTOCOL_PATH = "/v1/protocol/privacyprocheckver";
    public static final String USER_PROTOCOL_PATH = "/v1/protocol/userprocheckver";

    public static String buildStatUrl(String path) {
        return getStatBase() + path;
    }

    public static String buildApiUrl(String path) {
        return getApiBase() + path;
    }

    public static void disablePrimaryApi() {
        usePrimaryApi = false;
    }

    public static void enablePrimaryApi() {
        primaryApiSwitchTime = System.currentTimeMillis();
        usePrimaryApi = true;
    }

    public static void disablePrimaryStat() {
        usePrimaryStat = false;
    }

    public static void enablePrimaryStat() {
        primaryStatSwitchTime = System.currentTimeMillis();
        usePrimaryStat = true;
    }

    public static String getApiBase() {
        // Read on every call, so setting or clearing the property takes effect on the next URL
        // built; an empty value counts as unset.
        String override = System.getProperty(BASE_OVERRIDE_PROPERTY);
        if (override != null && !override.isEmpty()) {
            return override;
        }
        // Test mode outranks the primary flag: with both true the test host is returned.
        return useTestServer ? BASE_API_TEST : (usePrimaryApi ? BASE_API_PRIMARY : BASE_API_FALLBACK);
    }

    public static long getPrimaryApiSwitchTime() {
        return primaryApiSwitchTime;
    }

    public static long getPrimaryStatSwitchTime() {
        return primaryStatSwitchTime;
    }

    public static String getStatBase() {
        String override = System.getProperty(BASE_OVERRIDE_PROPERTY);
        if (override != null && !override.isEmpty()) {
            return override + "/stat";
        }
        // There is no test host for statistics, so only the primary flag matters here.
        return usePrimaryStat ? BASE_STAT_PRIMARY : BASE_STAT_FALLBACK;
    }

    public static boolean isPrimaryApiEnabled() {
        return usePrimaryApi;
    }

    public static boolean isPrimaryStatEnabled() {
        return usePrimaryStat;
    }

    public static void setTestMode(boolean useTest) {
        ApiConfig.useTestServer = useTest;
    }

    /**
     * Endpoint paths grouped by feature; each is appended to the API base by buildApiUrl, and
     * trailing slashes are kept exactly as written.
     */
    public interface UpdateApi {
        public static final String CHECK_UPDATE = "/v1/app/checkupdate/";
        public static final String SELF_UPDATE = "/v1/launch/selfupdate/";
    }

    public interface ConfigApi {
        public static final String CONFIG = "/v1/core/config/";
        public static final String DOWNAPP = "/v1/core/downapp/";
        public static final String DOWNAPP_ID = "/v1/core/downappid";
    }

    public interface HomeApi {
        public static final String RECOMMEND_LIST = "/v1/home/recommendlist/";
        public static final String RECOMMEND = "/v1/home/recommend/";
        public static final String APP_RECOMMEND_LIST = "/v1/apprcmd/rlist/";
        /**
         * 购物车列表广告
         */
        public static final String CART_AD = "/v1/home/getcartad/";
    }

    public interface WeatherApi {
        public static final String WEATHER_INFO = "/v1/weather/info/";
        public static final String WEATHER_INFO_V2 = "/v2/weather/info/";
        public static final String CITY_LOOKUP = "/v2/weather/getcity/";

        public static final String CITY_SEARCH = "/v2/city/search";
    }

    public interface WallpaperApi {
        public static final String WALLPAPER_CATEGORY = "/v1/core/wallpapercate/";
        @Deprecated
        public static final String WALLPAPER_LIST = "/v1/core/wallpaperlist/";
        public static final String WALL_INIT = "/v1/wall/init";
        public static final String WALL_INIT_V2 = "/v2/wall/init/";
        public static final String WALL_CATE = "/v1/wall/wallcate/";
        public static final String WALL_COMBINATION = "/v1/wall/combination/";
        public static final String WALL_VIDEO = "/v1/wall/video";
    }
}
