/*
 * Static shortcuts to the application context's resources and display, plus design-size scaling
 * handed to AppConfig. toPx, scaleRadius, scaleTextSize and scaleStrokeWidth all route through
 * scaleSize, so radii, text and strokes share one scale factor.
 */
package app.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.config.AppConfig;
import base.core.app.util.Utils;

/**
 * Resources of the application context, and design-pixel sizes (1920x1080 design) scaled to the
 * screen through AppConfig.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(Utils.getApp(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(Utils.getApp(), resId);
    }

    /**
     * Each call builds a new ColorDrawable, so changing one does not affect another.
     */
    public static ColorDrawable getColorDrawable(int colorResId) {
        return new ColorDrawable(getColor(colorResId));
    }

    /** Real screen size in pixels, as the display reports it. */
    public static int getScreenWidth() {
        // Read from the application's resources on each call; no value is cached here.
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Utils.getApp().getResources().getDisplayMetrics().heightPixels;
    }

    public static int scaleWidth(int designSize) {
        // The width and height scaling itself lives in AppConfig; these methods only reach its
        // instance.
        return AppConfig.getInstance().scaleWidth(designSize);
    }

    public static int scaleHeight(int designSize) {
        return AppConfig.getInstance().scaleHeight(designSize);
    }

    /** Uniform scaling by the shorter screen side. */
    public static int scaleSize(int designSize) {
        return AppConfig.getInstance().scaleSize(designSize);
    }

    public static int toPx(int designSize) {
        return scaleSize(designSize);
    }

    public static int scaleRadius(int designSize) {
        return scaleSize(designSize);
    }

    public static int scaleTextSize(int designSize) {
        return scaleSize(designSize);
    }

    public static int scaleStrokeWidth(int designSize) {
        return scaleSize(designSize);
    }
}
