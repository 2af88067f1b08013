/*
 * Keeps a process-wide stack of activities and lists installed packages that have a launcher
 * entry. The activity methods share one static stack that pushActivity creates on first use, and
 * the finish methods expect it to exist already. Package listing goes through getAppList. It hands
 * scanPackages a callback that turns each accepted PackageInfo into a map via buildAppInfo,
 * holding only the requested keys, and it orders user maps ahead of system ones. The getPackage
 * helpers build on getAppList to return comma-terminated names or a name-to-version map, and
 * isNewerVersion compares dotted version strings part by part.
 */
package app.player.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.Stack;

public class AppManager {
    public static final String TAG = "AppManage";
    /**
     * Keys for the maps built by buildAppInfo. Callers pass a subset of them in keys and read the
     * values back with the same constants. UID, VERSION_CODE and SIZE come back as Integer,
     * IS_SYSTEM as Boolean, and LOAD_ICON as the loaded Drawable.
     */
    public static final String PACKAGE_NAME = "PackageName";
    public static final String UID = "uid";
    public static final String LOAD_LABEL = "loadLabel";
    public static final String VERSION_CODE = "VersionCode";
    public static final String VERSION_NAME = "VersionName";
    public static final String IS_SYSTEM = "isSystem";
    public static final String LOAD_ICON = "loadIcon";
    public static final String SIZE = "Size";

    /**
     * Static, so it is shared across the whole process. It stays null until the first
     * pushActivity.
     */
    private static Stack<Activity> activityStack;
    /**
     * Default exclusion list that scanPackages uses when a caller passes a null excludedSet. The
     * constructor fills it with the launcher's own package name.
     */
    private HashSet<String> excludedPackages;
    private static AppManager instance;

    private AppManager() {
        excludedPackages = new HashSet<String>();
        excludedPackages.add("com.jalmezo.aslauncher");
    }

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each building a manager.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adds the activity to the top of the stack, creating the stack on the first call. The same
     * activity pushed twice appears twice.
     */
    public void pushActivity(Activity activity) {
        activity.getClass().getSimpleName();
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * Returns null both before any push and when the stack is empty. On an empty stack,
     * lastElement throws NoSuchElementException, and that exception is caught here.
     */
    public Activity getTopActivity() {
        Activity activity = null;
        try {
            if (activityStack != null) {
                activity = activityStack.lastElement();
            }
        } catch (NoSuchElementException e) {
        }
        return activity;
    }

    /**
     * Requires at least one pushed activity. Unlike in getTopActivity, lastElement is not guarded
     * here, so an empty stack throws.
     */
    public void finishTopActivity() {
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * Removes the first occurrence from the stack before finishing it. It skips finish when the
     * activity is already finishing, so the activity is not finished twice.
     */
    public void finishActivity(Activity activity) {
        activity.getClass().getSimpleName();
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Matches the exact runtime class only, so subclasses of cls are left running.
     */
    public void finishActivitiesOfClass(Class<?> cls) {
        // iterate over a copy, finishActivity removes from the stack
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Finishes the activities in push order, bottom first, without removing them one by one, then
     * empties the stack with a single clear. Activities that are already finishing are left alone.
     */
    public void finishAllActivities() {
        int length = activityStack.size();
        for (int i = 0; i < length; i++) {
            Activity activity = activityStack.get(i);
            activity.getClass().getSimpleName();
            if (!activity.isFinishing()) {
                activity.finish();
                activity.getClass().getSimpleName();
            }
        }
        activityStack.clear();
    }

    @SuppressLint("NewApi")
    private HashMap<String, Object> buildAppInfo(Context context, PackageInfo info, boolean isSystem, Set<String> keys) {
        HashMap<String, Object> appInfoMap = new HashMap<String, Object>();
        if (keys.contains(UID)) {
            appInfoMap.put(UID, info.applicationInfo.uid);
        }
        if (keys.contains(PACKAGE_NAME)) {
            appInfoMap.put(PACKAGE_NAME, info.packageName);
        }
        if (keys.contains(LOAD_LABEL)) {
            appInfoMap.put(LOAD_LABEL, String.valueOf(info.applicationInfo.loadLabel(context.getPackageManager())));
        }
        if (keys.contains(VERSION_CODE)) {
            appInfoMap.put(VERSION_CODE, info.versionCode);
        }
        if (keys.contains(VERSION_NAME)) {
            appInfoMap.put(VERSION_NAME, info.versionName);
        }
        if (keys.contains(IS_SYSTEM)) {
            appInfoMap.put(IS_SYSTEM, isSystem);
        }
        if (keys.contains(LOAD_ICON)) {
            appInfoMap.put(LOAD_ICON, info.applicationInfo.loadIcon(context.getPackageManager()));
        }
        if (keys.contains(SIZE)) {
            // SIZE is taken from the length of the installed APK file at publicSourceDir.
            String publicSourceDir = info.applicationInfo.publicSourceDir;
            appInfoMap.put(SIZE, (int) new File(publicSourceDir).length());
        }
        return appInfoMap;
    }

    /**
     * Gathers user and system maps in separate lists, so the result lists every user app before
     * any system app, each group in package-manager order. includeUser goes to scanPackages, where
     * true drops plain system apps before any callback. A null excludedSet means the default
     * exclusion list, and flags -1 means GET_UNINSTALLED_PACKAGES.
     */
    public ArrayList<HashMap<String, Object>> getAppList(final Context context, final boolean includeUser, final boolean includeSystem,
                                                         final Set<String> keys, Set<String> excludedSet, int flags) {

        ArrayList<HashMap<String, Object>> appInfo = new ArrayList<HashMap<String, Object>>();
        final ArrayList<HashMap<String, Object>> appInfoUser = new ArrayList<HashMap<String, Object>>();
        final ArrayList<HashMap<String, Object>> appInfoSystem = new ArrayList<HashMap<String, Object>>();
        scanPackages(context, includeUser, new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onPackage(PackageInfo packageInfo, boolean isSystem) {
                // Maps are built for system packages only when includeSystem is set, so with it
                // false the system list stays empty and is never appended.
                if (includeSystem || !isSystem) {
                    HashMap<String, Object> map = buildAppInfo(context, packageInfo, isSystem, keys);
                    if (!isSystem) {
                        appInfoUser.add(map);
                    } else {
                        appInfoSystem.add(map);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        }, excludedSet, flags);
        appInfo.addAll(appInfoUser);
        if (includeSystem) {
            appInfo.addAll(appInfoSystem);
        }
        return appInfo;

    }



    /**
     * Synchronized on this instance, so concurrent scans run one at a time. It returns without any
     * callback when the context or its PackageManager is null. onComplete is called only when the
     * package list is non-empty, and onStart is not called here.
     */
    private synchronized void scanPackages(Context context, boolean includeUser, Callback callback,
                                           Set<String> excludedSet, int getFlags) {
        if (context == null)
            return;
        PackageManager pm = context.getPackageManager();
        if (pm == null)
            return;

        int scanFlags = getFlags;
        // The value -1 selects GET_UNINSTALLED_PACKAGES as the query flags.
        if (getFlags == -1) {
            scanFlags = PackageManager.GET_UNINSTALLED_PACKAGES;
        }
        List<PackageInfo> packageList = pm.getInstalledPackages(scanFlags);
        if (packageList != null && packageList.size() != 0) {
            // bSystemApk ends true only for packages with neither FLAG_SYSTEM nor
            // FLAG_UPDATED_SYSTEM_APP, and the callback receives its negation as isSystem. A
            // package whose bDownloadApk is false gets no further checks.
            boolean bSystemApk;
            boolean bDownloadApk;
            for (PackageInfo pInfo : packageList) {
                int applicationFlag = pInfo.applicationInfo.flags;
                bSystemApk = true;
                bDownloadApk = true;
                if ((applicationFlag & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {// 非已更新的系统应用
                    // With includeUser true, plain system apps are dropped here. With it false,
                    // they are kept and reported as system.
                    if (includeUser) {//只搜索用户APP
                        if ((applicationFlag & ApplicationInfo.FLAG_SYSTEM) != 0) {// 系统应用
                            bDownloadApk = false;
                            bSystemApk = false;
                        }
                    } else {
                        if ((applicationFlag & ApplicationInfo.FLAG_SYSTEM) != 0) {// 系统应用
                            // This test repeats the enclosing FLAG_SYSTEM check, so bDownloadApk
                            // stays true and a plain system app passes on to the filters.
                            if ((applicationFlag & ApplicationInfo.FLAG_SYSTEM) > 0) {
                            } else {
                                bDownloadApk = false;
                            }
                            bSystemApk = false;
                        }
                    }
                } else {
                    // Updated system apps are kept at this stage whatever includeUser says, and
                    // they are reported as system.
                    bDownloadApk = true;
                    bSystemApk = false;
                }
                if (bDownloadApk) {
                    String pkgName = pInfo.packageName;
                    boolean isFilter = true;
                    // Any name containing com.android., or exactly android, is excluded first.
                    // Other names are excluded when found in excludedSet, or in excludedPackages
                    // when excludedSet is null, so a custom set replaces the default list rather
                    // than adding to it.
                    if (pkgName.contains("com.android.") || pkgName.equals("android")) {
                        isFilter = false;
                    } else {//package exclusion filter
                        isFilter = excludedSet != null ? !excludedSet.contains(pkgName) : !excludedPackages.contains(pkgName);
                    }
                    // These two names are let through even though they contain com.android. or
                    // appear in an exclusion set.
                    if (pkgName.equals("com.android.launcher1905") || pkgName.equals("com.android.letv.browser")) {
                        isFilter = true;
                    }
                    // The launcher's own package is skipped even when a custom excludedSet leaves
                    // it out.
                    if (pkgName.equals("com.jalmezo.aslauncher")) {
                        continue;
                    }
                    if (isFilter) {
                        // A package is reported only if some activity answers ACTION_MAIN with
                        // CATEGORY_LAUNCHER. On API levels above 21, CATEGORY_LEANBACK_LAUNCHER is
                        // tried as a fallback. Packages matching neither are skipped by the
                        // continue below.
                        Intent appIntent = new Intent(Intent.ACTION_MAIN, null);
                        appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        appIntent.setPackage(pkgName);
                        ResolveInfo mInfo = context.getPackageManager().resolveActivity(appIntent,
                                PackageManager.GET_SIGNATURES);
                        if (mInfo == null) {
                            if (Build.VERSION.SDK_INT > 21) {
                                appIntent = new Intent(Intent.ACTION_MAIN, null);
                                appIntent.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
                                appIntent.setPackage(pkgName);
                                mInfo = context.getPackageManager().resolveActivity(appIntent,
                                        PackageManager.GET_SIGNATURES);
                            }
                        }
                        if (mInfo == null)
                            continue;

                        if (callback != null) {
                            callback.onPackage(pInfo, !bSystemApk);
                        }
                    }
                }
            }
            if (callback != null)
                callback.onComplete();
        }
    }

    /**
     * Receives scan events. scanPackages calls onPackage once for each accepted package in list
     * order, then calls onComplete.
     */
    public interface Callback {
        void onStart();

        void onPackage(PackageInfo packageInfo, boolean isSystem);

        void onComplete();
    }


    /**
     * Lists user apps that have a launcher entry, since includeUser and includeSystem are both
     * false. Each name is followed by a comma, giving for example a.b,c.d, and the result is empty
     * when none qualify. The list is fetched through the singleton, not through this instance.
     */
    public String getPackageNames(Context context) {
        Set<String> keys = new HashSet<String>();
        keys.add(AppManager.PACKAGE_NAME);
        keys.add(AppManager.VERSION_CODE);
        AppManager manager = AppManager.getInstance();
        List<HashMap<String, Object>> appList = manager.getAppList(context, false, false, keys, null, -1);
        StringBuilder sb = new StringBuilder();
        if (appList != null && !appList.isEmpty()) {
            for (HashMap<String, Object> map : appList) {
                sb.append((String) map.get(AppManager.PACKAGE_NAME));
                sb.append(",");
            }
        }
        if (sb.length() > 3) {
            sb.substring(sb.length() - 2, sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Produces the same comma-terminated list as getPackageNames, built with a StringBuffer.
     */
    public String getPackageNameBuffer(Context context) {
        Set<String> keys = new HashSet<String>();
        keys.add(AppManager.PACKAGE_NAME);
        keys.add(AppManager.VERSION_CODE);
        AppManager manager = AppManager.getInstance();
        List<HashMap<String, Object>> appList = manager.getAppList(context, false, false, keys, null, -1);
        StringBuffer sb = new StringBuffer();
        if (appList != null && !appList.isEmpty()) {
            for (int i = 0; i < appList.size(); i++) {
                HashMap<String, Object> map = appList.get(i);
                sb.append((String) map.get(AppManager.PACKAGE_NAME) + ",");
            }
        }
        return sb.toString();
    }

    /**
     * Maps the package name of each listed user app to its versionName. A package that declares no
     * version name maps to null.
     */
    public Map<String, String> getPackageVersionNames(Context context) {
        Set<String> keys = new HashSet<String>();
        keys.add(AppManager.PACKAGE_NAME);
        keys.add(AppManager.VERSION_NAME);

        AppManager manager = AppManager.getInstance();
        List<HashMap<String, Object>> appList = manager.getAppList(context, false, false, keys, null, -1);
        Map<String, String> packages = new HashMap<String, String>();
        if (appList != null && !appList.isEmpty()) {
            for (HashMap<String, Object> map : appList) {
                packages.put((String) map.get(AppManager.PACKAGE_NAME), (String) map.get(AppManager.VERSION_NAME));
            }
        }

        return packages;
    }

    /**
     * compare then check new version is newest
     *
     * @param versionCode v1
     * @param versionName v2
     * @return boolean
     */
    public boolean isNewerVersion(String versionCode, String versionName) {
        // Returns true only when the second argument is a later dotted version than the first,
        // comparing parts from the left. For (1.2, 1.10), the parts 1 and 1 are equal, then 10 is
        // greater than 2 numerically, so the result is true. (1.2, 1.2.1) is true because the
        // second has an extra part after an equal prefix. (1.2.1, 1.2) and equal strings give
        // false, as do null, empty input and any exception.
        try {
            if (TextUtils.equals(versionCode, versionName))
                return false;
            if (TextUtils.isEmpty(versionName) || TextUtils.isEmpty(versionCode)) {
                return false;
            }
            String[] apkVersion = versionCode.split("\\.");
            String[] updateVersion = versionName.split("\\.");
            int localVerLen = apkVersion.length;
            for (int i = 0; i < updateVersion.length; i++) {
                if (localVerLen <= i) {
                    return true;
                }
                int cmp = compareVersionPart(updateVersion[i], apkVersion[i]);
                if (cmp > 0) {
                    return true;
                }
                if (cmp < 0) {
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Compares numerically when both parts parse as integers, so 10 ranks above 9. Otherwise it
     * falls back to String.compareTo, so 9a ranks above 10 by its first character.
     */
    private static int compareVersionPart(String a, String b) {
        try {
            return Integer.valueOf(a).compareTo(Integer.valueOf(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }
}
