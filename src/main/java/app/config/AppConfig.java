/*
 * Singleton that holds the screen size and the fixed design size; every method reads the fields
 * that setDisplayMetrics fills. The scale methods multiply before they divide, so results truncate
 * toward zero. The scale, scaleX/Y and adaptX/Y names only forward to scaleSize, scaleWidth and
 * scaleHeight.
 */
package app.config;

import android.util.DisplayMetrics;

/**
 * Screen scaling against a 1920x1080 design, the instance form of app.screen.ScreenAdapter:
 * setDisplayMetrics must run first (ASApplication.initCore) or every result is 0.
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    private final int designWidth = 1920;
    private final int designHeight = 1080;
    private int screenWidth;
    private int screenHeight;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Only the height is snapped; the width is kept as reported, so scaleWidth uses the raw value.
     */
    public void setDisplayMetrics(DisplayMetrics displayMetrics) {
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // snap these reported heights to the standard 720 / 1080 values, as ScreenAdapter does
        if (screenHeight == 672) {
            screenHeight = 720;
        } else if (screenHeight == 1008) {
            screenHeight = 1080;
        }
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getDesignWidth() {
        return designWidth;
    }

    public int getDesignHeight() {
        return designHeight;
    }

    /** Design width units to screen pixels; 1920 design units are the full screen width. */
    public int scaleWidth(int designSize) {
        // For example, 100 design units on a 1280-wide screen gives 100*1280/1920 = 66.67,
        // truncated to 66.
        return designSize * screenWidth / designWidth;
    }

    public int scaleHeight(int designSize) {
        // Width and height scale separately, so a design square stretches when the screen's aspect
        // is not 16:9.
        return designSize * screenHeight / designHeight;
    }

    /** Scales by the shorter side, so sizes keep their aspect; truncates toward zero. */
    public int scaleSize(int size) {
        return Math.min(screenWidth, screenHeight) * size / Math.min(designWidth, designHeight);
    }

    public int scale(int size) {
        return scaleSize(size);
    }

    public int scaleX(int designSize) {
        return scaleWidth(designSize);
    }

    public int scaleY(int designSize) {
        return scaleHeight(designSize);
    }

    public int adaptX(int designSize) {
        return scaleWidth(designSize);
    }

    public int adaptY(int designSize) {
        return scaleHeight(designSize);
    }

    /** Screen pixels back to design units: 640 px on a 1280-wide screen gives 960. */
    public int toDesignWidth(int pxSize) {
        // Divides by the screen width, so a call before setDisplayMetrics throws
        // ArithmeticException. Rounding twice can drift: 66 px converts back to 99, not 100.
        return pxSize * designWidth / screenWidth;
    }

    public int toDesignHeight(int pxSize) {
        // Same rule for heights: a zero screen height throws.
        return pxSize * designHeight / screenHeight;
    }
}
