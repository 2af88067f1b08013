/*
 * Answers every query from the AppConfig singleton; only scaleSize does its own arithmetic, while
 * the design-size conversions are left to AppConfig.
 */
package app.screen;

import androidx.annotation.RestrictTo;

import app.config.AppConfig;

/**
 * Same scaling as ScreenAdapter but read from AppConfig on every call, so it follows later
 * metric changes.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ScreenHelper {
    public static int getScreenWidth() {
        return AppConfig.getInstance().getScreenWidth();
    }

    public static int getScreenHeight() {
        return AppConfig.getInstance().getScreenHeight();
    }

    public static int scaleSize(int size) {
        // Shorter screen side over shorter design side, multiplied before dividing; e.g. equal
        // 1920x1080 screen and design sizes return size unchanged.
        return Math.min(AppConfig.getInstance().getScreenHeight(), AppConfig.getInstance().getScreenWidth()) * size / Math.min(AppConfig.getInstance().getDesignWidth(), AppConfig.getInstance().getDesignHeight());
    }

    public static int toDesignWidth(int pxSize) {
        return AppConfig.getInstance().toDesignWidth(pxSize);
    }

    public static int toDesignHeight(int pxSize) {
        return AppConfig.getInstance().toDesignHeight(pxSize);
    }
}
