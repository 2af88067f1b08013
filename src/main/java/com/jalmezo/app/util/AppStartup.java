/*
 * Installs a process-wide RxJava error handler that logs errors sent to RxJavaPlugins' global
 * handler as warnings, so they do not reach the thread.
 */
package com.jalmezo.app.util;

import android.util.Log;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * First step of every process's start.
 */
public final class AppStartup {

    private static final String TAG = AppStartup.class.getSimpleName();

    private AppStartup() {
    }

    /**
     * An error no observer can take any more (its request was disposed first) is logged rather
     * than thrown at the thread, which would end the process.
     */
    public static void setup() {
        RxJavaPlugins.setErrorHandler(e -> Log.w(TAG, "undeliverable error", e));
    }
}
