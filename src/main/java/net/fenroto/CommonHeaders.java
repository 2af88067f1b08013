/*
 * Adds the shared metadata headers to each request it handles. These cover the device model and
 * brand, the current time in milliseconds, the app version, the locale, the channel, MAC
 * addresses, a cached device id and the package name. Values come from DeviceInfo and the
 * application instance. The Content-Type is chosen last from the request's isEnableDefaultParams
 * flag.
 */
package net.fenroto;

import android.os.Build;

import c.n.d.f.f.interceptor.RequestHandler;
import c.n.d.f.f.request.HttpRequest2;

import app.device2.DeviceInfo;

import com.jalmezo.aslauncher.application.ASApplication;

public class CommonHeaders implements RequestHandler {
    @Override
    public void handle(HttpRequest2 request) throws Throwable {
        DeviceInfo deviceInfo = DeviceInfo.getShared();
        // Captured once, so every header in this call uses the same moment.
        long timestamp = System.currentTimeMillis();

        request
                .addHeader("Accept-Encoding","gzip")
                .addHeader("rommodel", android.os.Build.MODEL)
                .addHeader("brand", Build.BRAND)
                .addHeader("time", timestamp)
                .addHeader("vcode", deviceInfo.getVersionCode() + "")
                .addHeader("isocode", deviceInfo.getCountry(ASApplication.getInstance()))
                .addHeader("lang", deviceInfo.getLanguage(ASApplication.getInstance()))
                .addHeader("vname", deviceInfo.getVersionName())
                .addHeader("partid", "YOUR_PART_ID")
                .addHeader("channel", deviceInfo.getChannel())
                .addHeader("sdkinfo", deviceInfo.getOsVersion())
                .addHeader("wifimac", deviceInfo.getWifiMac())
                .addHeader("mac", deviceInfo.getEthMac())
                .addHeader("uuid", app.util.DeviceInfo.getCachedDeviceId(ASApplication.getInstance()))
                .addHeader("packagename", ASApplication.getInstance().getPackageName())
                .addHeader("sdkinfo", android.os.Build.VERSION.SDK_INT);
        // Requests with default params enabled are sent as UTF-8 JSON. All others are declared as
        // form-encoded.
        if(request.isEnableDefaultParams()) {
            request.addHeader("Content-Type", "application/json;charset=utf-8");
        }else {
            request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        }
    }
}
