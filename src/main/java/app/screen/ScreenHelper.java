package app.screen;

import androidx.annotation.RestrictTo;

import app.metrics.ScreenMetrics;

/**
 * Same scaling as ScreenAdapter but read from ScreenMetrics on every call, so it follows later
 * metric changes.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ScreenHelper {
    public static int getScreenWidth() {
        return ScreenMetrics.getInstance().getScreenWidth();
    }

    public static int getScreenHeight() {
        return ScreenMetrics.getInstance().getScreenHeight();
    }

    public static int scaleSize(int size) {
        // Shorter screen side over shorter design side, matching ScreenAdapter.scaleSize;
        // truncates toward zero.
        return Math.min(ScreenMetrics.getInstance().getScreenHeight(), ScreenMetrics.getInstance().getScreenWidth()) * size / Math.min(ScreenMetrics.getInstance().getDesignWidth(), ScreenMetrics.getInstance().getDesignHeight());
    }

    public static int toDesignWidth(int pxSize) {
        return ScreenMetrics.getInstance().toDesignWidth(pxSize);
    }

    public static int toDesignHeight(int pxSize) {
        return ScreenMetrics.getInstance().toDesignHeight(pxSize);
    }
}
