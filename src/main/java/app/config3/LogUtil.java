/*
 * Sends a message as a Flurry event and swallows any exception the call throws.
 */
package app.config3;

import com.flurry.android.FlurryAgent;

/**
 * 日志工具类
 */
public class LogUtil {
    public static void log(String message) {
        try {
            FlurryAgent.logEvent(message);
        } catch (Exception ignored) {}
    }
}
