/*
 * Debounces taps by comparing the current time with the timestamp of the previous call, which both
 * methods read and overwrite through one shared static field, so a call to either method moves the
 * window for the other.
 */
package app.util;

import android.util.Log;

import androidx.annotation.NonNull;

/** 手指快速点击的问题
 */
public class FastClickUtil {
    private final static String TAG = "w";

    /**
     * Written on every call to either method, whether the tap counts as fast or not.
     */
    private static long lastClickTime;
    private static String lastTag;
    private static final int FAST_CLICK_MS = 300;
    private static final int SAME_TAG_CLICK_MS = 800;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean clickDelay = (time - lastClickTime) <= FAST_CLICK_MS;
        Log.e(TAG, "log_common_FastClickUtil : " + (time - lastClickTime));
        lastClickTime = time;
        return clickDelay;
    }

    public static boolean isFastClickForTag(@NonNull String tag) {
        long time = System.currentTimeMillis();
        // The longer 800 ms window applies only when the tag repeats: "a" at 0 ms then "a" at 500
        // ms gives true, but "b" at 600 ms gives false and becomes the new tag.
        boolean clickDelay = (time - lastClickTime) <= SAME_TAG_CLICK_MS;
        lastClickTime = time;
        if (!tag.equals(lastTag)) {
            lastTag = tag;
            clickDelay = false;
        }
        return clickDelay;
    }

}
