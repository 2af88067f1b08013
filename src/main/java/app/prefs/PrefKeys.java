/*
 * String keys for locally stored settings and cached data, grouped with nested classes for
 * configuration and wallpaper entries. The values are the names used on disk, so changing one
 * leaves previously saved data unreachable under the new name.
 */
package app.prefs;

/**
 * Note: 本地数据键
 */
final public class PrefKeys {
    /**
     * Prefix for several keys below; for example USER_TOKEN evaluates to PREFS_GLOBAL_USER_TOKEN,
     * and changing this value renames every key built from it.
     */
    public static final String GLOBAL = "PREFS_GLOBAL";
    /**
     * 用户信息 Token
     */
    public static final String USER_TOKEN = GLOBAL + "_USER_TOKEN";
    /**
     * 闪屏广告地址
     */
    public static final String SPLASH_URL = "PREFS_SPLASH_URL";
    /**
     * 渠道个性化编码
     */
    public static final String CHANNEL_CODE = "PREFS_CHANNEL_CODE";
    /**
     * 渠道个性化信息
     */
    public static final String CHANNEL_BEAN = "PREFS_CHANNEL_BEAN";
    /**
     * 分栏配置
     */
    public static final String COLUMNS = "PREFS_COLUMNS";

    /**
     * 唯一编码
     */
    public static final String UNIQUE_CODE = GLOBAL + "_UNIQUE_CODE";
    /**
     * 首页提示
     */
    public static final String INDEX_TIP = GLOBAL + "_INDEX_TIP";


    /**
     * 会员到期提醒开关
     */
    public static final String STAR_COURSE_EXPIRED_TIP_TOGGLE = GLOBAL + "_STAR_COURSE_EXPIRED_TIP_TOGGLE";
    /**
     * 会员到期提醒天数
     */
    public static final String STAR_COURSE_EXPIRED_TIP_DAYS = GLOBAL + "_STAR_COURSE_EXPIRED_TIP_DAYS";


    /**
     * 用户基本信息
     */
    public static final String USER = "PREFS_USER";
    /**
     * The plain PREFS_ keys carry no shared prefix and are unaffected by changes to GLOBAL.
     */
    public static final String SELECT_PLAYER = "PREFS_SELECT_PLAYER";

    /**
     * 启动界面背景图片 对应 R.drawable.name
     */
    public static final String DEFAULT_LAUNCHER_BG = "R.drawable.bg_launcher_default";

    /**
     * 首页直接忽略的新版本
     */
    public static final String HOME_UPDATE_IGNORE_VERSION = "home_update_ignore_version";

    /**
     * 天气数据
     */
    public static final String WEATHER_DATA = "data_weather";

    /**
     * 同步分类数据
     */
    public static final String WALLPAPER_CATEGORY_DATA = "data_wallpaper_category";

    /**
     * 同步单张动态壁纸列表数据
     */
    public static final String WALLPAPER_SINGLE_SERVER_DATA = "data_wallpaper_single_server";
    /**
     * 视频动态壁纸：同步的壁纸列表的数据
     */
    public static final String VIDEO_WALLPAPER_SINGLE_SERVER_DATA = "data_video_wallpaper_single_server";
    /**
     * 同步多张动态壁纸列表数据
     */
    public static final String MULTI_WALLPAPER_DATA = "data_multi_wallpaper";

    /**
     * USB主路径
     */
    public static final String USB_PATH = "USB_PATH";
    /**
     * 是否已阅读隐私协议
     */
    public static final String PRIVACY_AGREED = "privacy_argee";
    /**
     * 定位城市
     */
    public static final String CITY_LOCAL="city_local";
    /**
     * The city keys are lower-case literals independent of GLOBAL.
     */
    public static final String CITY_LEVEL1_LOCAL="city_level1_local";
    public static final String CITY_LEVEL2_LOCAL="city_level2_local";
    public static final String CITY_LEVEL3_LOCAL="city_level3_local";
    public static final String CITY_ID="city_id";

    /**
     * Private constructor: the class only carries constants and is not meant to be instantiated.
     */
    private PrefKeys() {
    }

    /**
     * Keys here mostly start with config_, but TIMEZONE and DATA_CITY use values without that
     * prefix.
     */
    public static class ConfigKeys{
        /**
         * Values must stay distinct from the outer keys when stored in one file; a duplicated
         * string would make two constants address the same entry.
         */
        public static final String CARD_WEATHER = "config_card_weather";
        public static final String CARD_CLEAN = "config_card_clean";
        public static final String CARD_AD = "config_card_ad";
        public static final String WEATHER_LOCAL_AUTO = "config_weather_local_auto";
        /**
         * 温度单位
         */
        public static final String WEATHER_TEMP_UNIT = "config_weather_temp_unit";
        /**
         * 时区
         */
        public static final String TIMEZONE = "timezone";
        /**
         * 默认城市信息
         */
        public static final String DATA_CITY = "data_city";
    }

    /**
     * Wallpaper keys whose values mix lower-case and upper-case styles, so copy each value exactly
     * when reading data saved under it.
     */
    public static class WallpaperKeys {
        public static final String SP_IV_SWITCH_TIME = "sp_iv_switch_time";
        @Deprecated
        public static final String CURRENT_WALLPAPER = "current_wallpaper";
        @Deprecated
        public static final String CURRENT_WALLPAPER_CATEGORY = "current_wallpaper_category";
        /**
         * 自动切换壁纸开关
         */
        public static final String AUTO_REPLACE_WALLPAPER_TOGGLE = "AUTO_REPLACE_WALLPAPER_TOGGLE";
        /**
         * 壁纸数据
         */
        public static final String WALLPAPER_DATA = "wallpaper_data";
        /**
         * 屏保数据
         */
        public static final String SCREENSAVER_DATA = "screensaver_data";

        public static final String CURRENT_START_UP_TIME = "current_start_up_time";
    }
}
