/*
 * Converts sizes between a fixed 1920x1080 design grid and the display, using width, height and
 * scaledDensity cached in static fields by initScreen. initScreen must run first: until then the
 * screen fields are zero and toDesignWidth and toDesignHeight would divide by zero.
 */
package app.screen;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.TextView;

@Deprecated
public class ScreenAdapter {
    private static float density;
    private static int screenWidth;
    private static int screenHeight;
    private static int designWidth = 1920;
    private static int designHeight = 1080;

    public static void setAdaptedTextSize(TextView textView, int size) {
        // scaleSize gives pixels; dividing by scaledDensity turns them into the sp units
        // setTextSize(float) expects.
        textView.setTextSize(scaleSize(size) / getDensity());
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static float getDensity() {
        return density;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static void initScreen(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.scaledDensity;
        // snap these reported heights to the standard 720 / 1080 values
        if (screenHeight == 672) {
            screenHeight = 720;
        } else if (screenHeight == 1008) {
            screenHeight = 1080;
        }
    }

    public static int scaleSize(int size) {
        // Scales by the shorter side; e.g. a 1280x720 screen and size 100 give 720*100/1080 = 66,
        // truncated by integer division.
        return Math.min(screenWidth, screenHeight) * size / Math.min(designWidth, designHeight);
    }

    public static int scaleFontSize(int size) {
        return (int) (scaleSize(size) / getDensity());
    }

    public static int toPxWidth(int designSize) {
        // E.g. design 960 on a 1280-wide screen gives 960*1280/1920 = 640.
        return designSize * screenWidth / designWidth;
    }

    public static int toPxHeight(int designSize) {
        return designSize * screenHeight / designHeight;
    }

    public static int toDesignWidth(int pxSize) {
        return pxSize * designWidth / screenWidth;
    }

    public static int toDesignHeight(int pxSize) {
        return pxSize * designHeight / screenHeight;
    }
}
