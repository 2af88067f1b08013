/*
 * Keeps a per-boot identifier in preferences and a boot timestamp in memory, both reached through
 * one lazily created instance.
 */
package app.report;

import app.prefs.AppPrefs;
import app.sysinfo.Md5Util;
import app.util.DeviceInfo2;

import com.jalmezo.aslauncher.application.ASApplication;

public class BootInfo {
    private static String bootId;
    private static long bootTime;

    public static class Holder {
        private static BootInfo instance = new BootInfo();

        private Holder() {
        }

        public static BootInfo getInstance() {
            return instance;
        }
    }

    public static BootInfo getInstance() {
        return Holder.getInstance();
    }

    public String getBootId() {
        // Re-reads the stored id on every call, so the static field only mirrors the last read.
        bootId = AppPrefs.getInstance().getString("BOOT_ID");

        return bootId;
    }

    public long getBootTime() {


        // Zero until recordBootTime runs in this process.
        return bootTime;
    }

    public void createBootId() {
        String deviceId = DeviceInfo2.getOrCreateUuid(ASApplication.instance);

        // The id is the device UUID followed by the MD5 of the current millis written as a decimal
        // string; it is saved to preferences only, and bootId is not updated.
        String bootIdPostfix = Md5Util.getStringMd5(System.currentTimeMillis() + "");

        String id = deviceId + bootIdPostfix;

        AppPrefs.getInstance().putString("BOOT_ID", id);
    }

    public void recordBootTime() {
        bootTime = System.currentTimeMillis();
    }
}
