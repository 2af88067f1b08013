/*
 * Defines the string action names that ReportEvent carries and EventReporter switches on; the
 * annotation serves only as a holder for constants.
 */
package app.device.info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention means nothing of the annotation remains at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface EventAction {
    String CLICK = "click";
    String SELECT = "select";
    String SHOW = "show";
    String EXCEPTION = "exception";
    String CONNECT = "connect";
    String DO_USB = "do_usb";
    String CLEAR = "clear";
    String PERFORMANCE = "performance";

    String UPDATE = "update";

    // 壁纸设置
    String WALLPAPER_SETTING = "wallpaper_setting";
    String LOCAL_INSTALL_APP = "local_install_app";

    String RECEIVE = "receive";

    //开关
    String OPEN = "open";
    String CLOSE = "close";

    String IN = "in";
    String OUT = "out";

    String UPDATED = "updated";
    String INSTALLED = "installed";
    String UNINSTALLED = "uninstalled";
    String UNINSTALL_BTN = "uninstall_btn";

    String DOWN_APP = "down_app";

    /**
     * Both the default and UNKNOWN resolve to "unknown", which is also the starting action of
     * every new ReportEvent.
     */
    String DEFAULT_ACTION = "unknown";

    String UNKNOWN = "unknown";

    String WEATHER_SETTING = "weather_setting";
}
