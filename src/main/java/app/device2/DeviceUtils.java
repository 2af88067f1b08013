/*
 * Wraps PackageManager lookups for one package (info, label, banner, icon) and the AppInfoDao
 * store of apps. fillAppInfo merges the installed facts into an AppInfo, and addApp,
 * removeFromRecommend and saveApp write it back through upsertArray. listAllApps and the is-checks
 * read the store. Failed package lookups return null, or the package name, instead of throwing.
 */
package app.device2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.List;

import app.ad.data.AppInfo;
import app.dao.api.AppInfoDao;
import app.dao.impl.AppInfoDaoImpl;
import base.core.app.util.Utils;

/**
 * Installed-package lookups and the saved app list: every installed app is stored once (by package
 * name) with its sort time; the home row is the stored apps marked recommended, in position order.
 * Store errors are printed and the call goes on as if nothing was stored.
 */
public class DeviceUtils {

    private static final AppInfoDao appInfoDao = new AppInfoDaoImpl();

    /** The installed package, or null when it is not installed. */
    public static PackageInfo getPackageInfo2(String packageName) {
        try {
            // Flags 0 fetch only the basic package fields, which include versions and
            // applicationInfo.
            return Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppLabel(Context context, PackageManager pm, PackageInfo info, String packageName) {
        // Without application info there is no label to load, so the package name stands in.
        if (info == null || info.applicationInfo == null) {
            return packageName;
        }
        return info.applicationInfo.loadLabel(pm).toString();
    }

    /** The app's TV banner, or its leanback launcher activity's banner; null when it has none. */
    public static Drawable getAppBanner(PackageManager pm, String packageName) {
        try {
            Drawable banner = pm.getApplicationBanner(packageName);
            // An app without an application banner may still set one on its leanback launcher
            // activity, so that activity's banner is tried next. No leanback entry leaves the
            // result null.
            if (banner == null) {
                Intent intent = pm.getLeanbackLaunchIntentForPackage(packageName);
                if (intent != null) {
                    banner = pm.getActivityBanner(intent);
                }
            }
            return banner;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Drawable getAppIcon(PackageManager pm, String packageName) {
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Fills name, banner or icon, system flag and version from the installed package into appInfo
     * (a new AppInfo when null), keeping its stored fields such as position.
     */
    public static AppInfo fillAppInfo(PackageManager pm, PackageInfo info, AppInfo appInfo) {
        // info must not be null, because its packageName is read unconditionally.
        if (appInfo == null) {
            appInfo = new AppInfo();
        }
        appInfo.setPackageName(info.packageName);
        appInfo.setAppname(getAppLabel(null, pm, info, info.packageName));
        Drawable banner = getAppBanner(pm, info.packageName);
        // hasBanner tells callers whether icon holds a banner or a plain icon. The icon stays null
        // when neither lookup finds the package.
        appInfo.setHasBanner(banner != null);
        appInfo.setIcon(banner == null ? getAppIcon(pm, info.packageName) : banner);
        // False when the package has no applicationInfo.
        appInfo.setIsSystem(info.applicationInfo != null
                && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        appInfo.setVersionCode(info.versionCode);
        appInfo.setVersionName(info.versionName);
        return appInfo;
    }

    /** The home row: stored apps marked recommended, by position. */
    public static List<AppInfo> listAllApps() {
        return appInfoDao.findRecommended();
    }

    public static AppInfo queryAppById(String packageName) {
        return appInfoDao.findByPackageName(packageName);
    }

    /** Whether the app is stored. */
    public static boolean isExitApp(AppInfo appInfo) {
        // Looks up only the package name; the other fields of appInfo are ignored.
        return queryAppById(appInfo.getPackageName()) != null;
    }

    /** Whether the app is a home-row tile. */
    public static boolean isAppActive(String packageName) {
        AppInfo stored = queryAppById(packageName);
        // A stored row counts only with its recommend flag set, so an app passed to
        // removeFromRecommend reads false.
        return stored != null && stored.isRecommend();
    }

    /** The launcher itself is never offered in an app list. */
    public static boolean isExcludedApp(String packageName) {
        // Compares against this app's own package name; a null packageName gives false.
        return Utils.getApp().getPackageName().equals(packageName);
    }

    /** Inserts or replaces the stored row of the app. */
    public static void saveApp(AppInfo appInfo) {
        try {
            // A failure is printed, not thrown, so the call returns normally either way.
            appInfoDao.upsertArray(appInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteApp(AppInfo appInfo) {
        try {
            appInfoDao.delete(appInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Puts the app on the home row at position. */
    public static void addApp(AppInfo appInfo, int position) {
        // The position and flag are set on the caller's object before saving, so they stay set
        // even if the save fails.
        appInfo.setPosition(position);
        appInfo.setIsRecommend(true);
        saveApp(appInfo);
    }

    /** Takes the app off the home row; it stays stored. */
    public static void removeFromRecommend(AppInfo appInfo) {
        // Position and the other fields are kept; only the flag changes before the upsert.
        appInfo.setIsRecommend(false);
        saveApp(appInfo);
    }

    public static String getAppName() {
        Context context = Utils.getApp();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The platform events are reported under; it prefixes every event id. */
    public static String getPlatform() {
        return "tv";
    }
}
