/*
 * Package helpers built on the application's PackageManager: an install check, launching with a
 * leanback-first intent lookup, the system uninstall screen, and a test of which process names a
 * memory cleaner must leave alone. Activities may be started from the application context, which
 * is why every launch adds FLAG_ACTIVITY_NEW_TASK.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import base.core.app.util.Utils;

/**
 * Installed apps: lookup, launch, uninstall, and which processes the memory cleaner must spare.
 */
public class AppUtils {

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, which is read as
            // not installed; flags 0 asks for no extra data.
            Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchApp(String packageName) {
        launchApp(packageName, Utils.getApp());
    }

    /**
     * Starts the app's leanback launcher activity, else its ordinary launcher activity, in a new
     * task; does nothing for an app with neither.
     */
    public static void launchApp(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        // The leanback launcher entry is tried first; an app without one falls back to its
        // ordinary launcher entry.
        Intent intent = pm.getLeanbackLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = pm.getLaunchIntentForPackage(packageName);
        }
        if (intent == null) {
            return;
        }
        // Needed when context is not an activity; without it, the platform refuses the start with
        // an exception.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the system uninstall dialog for the package. */
    public static void uninstall(String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    /**
     * System and persistent apps, and this launcher, are protected. A process name such as
     * "pkg:remote" is looked up by its package part; an unknown package throws.
     */
    public static boolean isProtectedProcess(String processName) throws PackageManager.NameNotFoundException {
        // Splits at colons and keeps the first part: "com.x:remote" gives "com.x", and a name with
        // no colon is used whole.
        String packageName = processName.split(":")[0];
        // This app is protected without a lookup, so its own processes are never cleaned.
        if (packageName.equals(getAppPackageName())) {
            return true;
        }
        ApplicationInfo info = Utils.getApp().getPackageManager().getApplicationInfo(packageName, 0);
        // Either flag is enough: a system app without the persistent flag is protected, and so is
        // a persistent app that is not a system app.
        return (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_PERSISTENT)) != 0;
    }
}
