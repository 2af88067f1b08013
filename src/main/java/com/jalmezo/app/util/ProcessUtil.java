/*
 * Decides whether the current process is the app's main process by comparing its process name with
 * the package name. On Android P and later the name comes from Application.getProcessName;
 * otherwise it is found by matching this pid in ActivityManager's list of running processes.
 */
package com.jalmezo.app.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * Which process of the app this is: the main one is named after the package.
 */
public final class ProcessUtil {

    private ProcessUtil() {
    }

    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }

    private static String getProcessName(Context context) {
        // If getProcessName returns null on P or later, the code falls through to the
        // ActivityManager lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Application.getProcessName() != null) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // When there is no service or no matching pid, the result is null. isMainProcess then
        // returns false, because equals(null) is false.
        return null;
    }
}
