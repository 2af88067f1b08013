/*
 * Gets the Application on every call by invoking ActivityThread.currentApplication through
 * reflection; nothing is cached.
 */
package base.core.app.util;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * Process-wide access to the Application, read from the framework's current ActivityThread, so it
 * works before the app has stored any context of its own.
 */
public final class Utils {

    private Utils() {
    }

    @SuppressLint("PrivateApi")
    public static Application getApp() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes an unchecked IllegalStateException, so callers need
            // no try block.
            throw new IllegalStateException("no current application", e);
        }
    }
}
