/*
 * Forwards only the error and wtf levels to the Android Log class. The debug, info, verbose and
 * warn methods, with or without a cause, have empty bodies, so anything logged at those levels
 * through this delegate is dropped.
 */
package app.logging;

import android.util.Log;

public class AndroidLogDelegate implements LogDelegate {
    @Override
    public void debug(String tag, String msg) {
    }

    @Override
    public void debugWithCause(String tag, String msg, Throwable tr) {
    }

    @Override
    public void error(String tag, String msg) {
        // Log.e writes the message at ERROR priority under the given tag.
        Log.e(tag, msg);
    }

    @Override
    public void errorWithCause(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    @Override
    public void info(String tag, String msg) {
    }

    @Override
    public void infoWithCause(String tag, String msg, Throwable tr) {
    }

    @Override
    public void verbose(String tag, String msg) {
    }

    @Override
    public void verboseWithCause(String tag, String msg, Throwable tr) {
    }

    @Override
    public void warn(String tag, String msg) {
    }

    @Override
    public void warnWithCause(String tag, String msg, Throwable tr) {
    }

    @Override
    public void warnThrowable(String tag, Throwable tr) {
    }

    /**
     * Log.wtf reports a condition that should never occur; depending on system settings it may
     * also end the process.
     */
    @Override
    public void wtf(String tag, String msg) {
        Log.wtf(tag, msg);
    }

    @Override
    public void wtfWithCause(String tag, String msg, Throwable tr) {
        Log.wtf(tag, msg, tr);
    }

    @Override
    public void wtfThrowable(String tag, Throwable tr) {
        // Unlike the message overloads, this passes only the Throwable, so the logged text comes
        // from the exception itself.
        Log.wtf(tag, tr);
    }
}
