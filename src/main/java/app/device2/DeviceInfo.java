/*
 * A stateless shared instance whose getters read the platform on every call. The locale comes from
 * the given context's configuration, version and channel come from the package manager of the app
 * that Utils.getApp returns, and MAC addresses come from app.util.DeviceInfo. Nothing is cached,
 * so a changed locale shows at once.
 */
package app.device2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.Locale;

import base.core.app.util.Utils;

/**
 * Facts about this app and device that requests carry: locale, app version, channel, OS version
 * and MAC addresses (read through app.util.DeviceInfo).
 */
public class DeviceInfo {

    private static final DeviceInfo SHARED = new DeviceInfo();

    public static DeviceInfo getShared() {
        return SHARED;
    }

    private static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    /** ISO 639 language of the current configuration, e.g. "en". */
    public String getLanguage(Context context) {
        return getLocale(context).getLanguage();
    }

    /** ISO 3166 country of the current configuration, e.g. "US"; "" when the locale has none. */
    public String getCountry(Context context) {
        return getLocale(context).getCountry();
    }

    private PackageInfo getOwnPackageInfo() {
        Context context = Utils.getApp();
        try {
            // Flags 0 fill only the basic fields, which include the version code and name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // this app is always installed; kept for the checked exception
            throw new IllegalStateException(e);
        }
    }

    public int getVersionCode() {
        return getOwnPackageInfo().versionCode;
    }

    public String getVersionName() {
        return getOwnPackageInfo().versionName;
    }

    /** The distribution channel: the app's "CHANNEL" meta-data, "" when the build sets none. */
    public String getChannel() {
        Context context = Utils.getApp();
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // getString gives null when CHANNEL is missing or was declared with a non-string value
            // such as a number, so both cases end as "".
            String channel = metaData != null ? metaData.getString("CHANNEL") : null;
            return channel != null ? channel : "";
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getOsVersion() {
        // The user-visible release string, such as "9" or "11", not the API level.
        return Build.VERSION.RELEASE;
    }

    public String getWifiMac() {
        // Both MAC getters pass the application from Utils.getApp, not a caller's context.
        return app.util.DeviceInfo.getWifiMacAddress(Utils.getApp());
    }

    /** The eth0 MAC, or the Wi-Fi one when there is no ethernet interface. */
    public String getEthMac() {
        return app.util.DeviceInfo.getMacAddress2(Utils.getApp());
    }
}
