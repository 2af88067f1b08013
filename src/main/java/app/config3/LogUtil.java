package app.config3;

import c.g.a.c_2;

/**
 * 日志工具类
 */
public class LogUtil {
    /**
     * Logging must never break the caller, so any exception thrown while logging is dropped.
     */
    public static void log(String message) {
        try {
            c_2.r(message);
        } catch (Exception ignored) {}
    }
}
