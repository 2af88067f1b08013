/*
 * Reports device memory and stops running processes through the system ActivityManager obtained in
 * the constructor. The memory methods each fetch a fresh MemoryInfo snapshot and derive a
 * used-memory figure from total minus available. killUnprotectedProcesses walks the running
 * processes, skips any matching the package-prefix list or reported protected by AppUtils, and
 * hands the rest to killProcess. If the constructor receives a null context, the fields stay null
 * and the memory methods will throw.
 */
package process.clean;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import app.util.AppUtils;

import app.system.process.info.ProcessUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ProcessCleaner {

    public Context context;
    public PackageManager pm;
    public ActivityManager activityManager;
    /**
     * Matched as prefixes, so "com.android" also covers every package that starts with that text,
     * such as "com.android.systemui".
     */
    public String[] whitelistPackages = {"com.jalmezo.aslauncher", "com.android", "com.google"};

    public ProcessCleaner(Context context) {
        // Returning early leaves context, pm and activityManager null.
        if (context == null) {
            return;
        }
        this.context = context;
        pm = this.context.getPackageManager();

        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * Stops one package in two steps, first killBackgroundProcesses and then the hidden
     * forceStopPackage method found by reflection. Every exception is swallowed, including a
     * missing method, a denied permission, or a null activityManager, so a failed stop is silent.
     */
    private void killProcess(String packName) {
        try {
            String packageName = packName;
            // Process names can carry a ":suffix" for secondary processes, for example
            // "com.example.app:remote" becomes "com.example.app", because both calls take a
            // package name.
            if (packName.indexOf(":") != -1) {
                packageName = packageName.split(":")[0];
            }
            activityManager.killBackgroundProcesses(packageName);
            Method forceStopPackage = activityManager.getClass().getDeclaredMethod("forceStopPackage", String.class);
            forceStopPackage.setAccessible(true);
            forceStopPackage.invoke(activityManager, packageName);
        } catch (Exception ignored) {
        }
    }

    public ActivityManager.MemoryInfo getMemoryInfo() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        return mi;
    }

    /**
     * Used bytes are divided by 1024 three times, so 4 GiB total with 1.5 GiB available gives
     * "2.5". String.format uses the default locale, so the decimal separator may be a comma.
     */
    public String getMemoryUsageText() {
        ActivityManager.MemoryInfo mi = getMemoryInfo();
        // available memory as reported by the system; result in GB
        float availVal = mi.availMem;
        float usedVal = mi.totalMem - availVal;
        float used2ActVal = usedVal / 1024 / 1024 / 1024;
        return "" + String.format("%.1f", used2ActVal);
    }

    public float getMemoryUsageRatio() {
        ActivityManager.MemoryInfo mi = getMemoryInfo();
        // Multiplying by 1f moves the division into float. A zero totalMem therefore yields NaN or
        // infinity instead of throwing.
        return (mi.totalMem - mi.availMem) * 1f / mi.totalMem;
    }

    public float getAdjustedUsageRatio() {
        ActivityManager.MemoryInfo mi = getMemoryInfo();
        float usedVal = mi.totalMem - mi.availMem;
        // Subtracts a random share of total memory in the range 0 to 1/8. With 8 GB total and 6 GB
        // used, the result falls between 0.625 and 0.75.
        float adjustedVal = usedVal - new Random().nextFloat() / 8.0f * mi.totalMem;
        return adjustedVal / mi.totalMem;
    }

    /**
     * Each running process is checked against the prefix list first and then against
     * AppUtils.isProtectedProcess.
     */
    public Long killUnprotectedProcesses() {
        List<ActivityManager.RunningAppProcessInfo> list = ProcessUtils.getRunningAppProcesses(context);
        List<String> whitelist = Arrays.asList(whitelistPackages);
        for (ActivityManager.RunningAppProcessInfo process : list) {
            String packageName = process.processName;

            boolean kill = true;

            for (String whiteListItem : whitelist) {
                // The startsWith test already covers the exact match.
                if (packageName.equals(whiteListItem) || packageName.startsWith(whiteListItem)) {
                    kill = false;
                    break;
                }
            }

            if (kill) {
                try {
                    if (AppUtils.isProtectedProcess(packageName)) {
                        continue;
                    }
                } catch (Exception e) {
                    continue;
                }
                killProcess(packageName);
            }
        }
        Long totalTrashStaticSize = 1L;
        return totalTrashStaticSize;
    }
}
