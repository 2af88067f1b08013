/*
 * Collects Android hardware and network identifiers (IMEI, serial, Android ID, Ethernet and Wi-Fi
 * MAC addresses, network type) and turns them into MD5 device IDs or one encoded JSON payload.
 * Each lookup tries several sources in order, falling from interface enumeration to sysfs files, a
 * shell command or system services. Most lookups swallow exceptions and return an empty string, a
 * placeholder or null instead of throwing. Static fields cache the first non-empty results for the
 * life of the process, so later calls reuse them without touching the system again.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import app.sysinfo.Md5Util;
import app.sysinfo.StringCodec;
import app.sysinfo.StringUtils;


import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfo {

    /**
     * Plain JSON of the payload built by getDeviceInfoPayload, saved next to its encoded form; it
     * stays empty until that method first builds one.
     */
    public static String lastPayloadJson = "";

    /**
     * Holds the hash from getDeviceId3, filled by getCachedDeviceId; an empty hash is not kept, so
     * it is recomputed on the next call.
     */
    private static String cachedMacAddress;
    /**
     * MAC address found by getWifiMacAddress from eth0 or WifiManager; once non-empty it is
     * returned on every later call without rechecking interfaces.
     */
    private static String cachedWifiMac;
    /**
     * Encoded payload built once, so the timestamp inside it is always the time of the first
     * getDeviceInfoPayload call.
     */
    private static String encodedDeviceInfo;

    public static final int NETWORK_TYPE_NONE = 0;
    public static final int NETWORK_TYPE_WIFI = 1;
    public static final int NETWORK_TYPE_MOBILE = 2;
    public static final int NETWORK_TYPE_ETHERNET = 3;
    public static final int NETWORK_TYPE_OTHER = 4;

    private static final String UNKNOWN = "unknown";

    public static final String UNAVAILABLE = "unavailable";

    private static final String WLAN0_ADDRESS_PATH = "/sys/class/net/wlan0/address";
    private static final String ETH0_ADDRESS_PATH = "/sys/class/net/eth0/address";

    private DeviceInfo() {
    }

    /**
     * Input already matching six colon-separated hex pairs is returned unchanged. Otherwise each
     * colon-separated part is forced to two characters: longer parts keep their last two, single
     * characters gain a leading zero and empty parts become "00". Example: "a:bc:1234" gives
     * "0a:bc:34". Letter case is kept and the number of parts is not checked.
     */
    public static String normalizeMacAddress(String inputMac) {
        if (TextUtils.isEmpty(inputMac)) {
            return "";
        } else if (isValidMacFormat(inputMac)) {
            return inputMac;
        } else {
            String[] macAddressParts = inputMac.split(":");

            StringBuilder normalizedMac = new StringBuilder();
            boolean isFirstByte = true;

            for (String bytePart : macAddressParts) {
                if (bytePart.length() > 2) {
                    bytePart = bytePart.substring(bytePart.length() - 2, bytePart.length());
                } else if (bytePart.length() == 1) {
                    bytePart = "0" + bytePart;
                } else if (bytePart.length() == 0) {
                    bytePart = "00";
                }

                if (!isFirstByte) {
                    normalizedMac.append(':');
                }

                normalizedMac.append(bytePart);
                isFirstByte = false;
            }

            return normalizedMac.toString();
        }
    }

    /**
     * Each byte is written as two uppercase hex digits plus a colon, then the trailing colon is
     * dropped, so {0x00,0x1A,0xFF} gives "00:1A:FF" and an empty array gives "". %02X treats a
     * byte as unsigned, so 0xFF prints as "FF".
     */
    private static String bytesToMacString(byte[] macBytes) throws Throwable {
        StringBuilder macStringBuilder = new StringBuilder();
        byte[] bytes = macBytes;
        int length = macBytes.length;

        for (int index = 0; index < length; ++index) {
            byte b = bytes[index];
            macStringBuilder.append(String.format("%02X:", b));
        }

        if (macStringBuilder.length() > 0) {
            macStringBuilder.deleteCharAt(macStringBuilder.length() - 1);
        }

        return macStringBuilder.toString();
    }


    /**
     * Hash chain: MD5 of the IMEI if non-empty, else MD5 of the Android ID, else MD5 of the
     * address from getWifiMacAddress. Any exception gives "".
     */
    @SuppressLint({"HardwareIds"})
    public static String getDeviceId3(Context context) {
        try {
            return !TextUtils.isEmpty(getImei(context)) ? Md5Util.getStringMd5(getImei(context)) : (!TextUtils.isEmpty(Settings.Secure.getString(context.getContentResolver(), "android_id")) ? Md5Util.getStringMd5(Settings.Secure.getString(context.getContentResolver(), "android_id")) : Md5Util.getStringMd5(getWifiMacAddress(context)));
        } catch (Throwable ignored) {
            Log.e("k", ignored.toString());
            return "";
        }
    }



    /**
     * Uses as many identifiers as exist: IMEI plus Wi-Fi MAC plus Android ID hash, else Wi-Fi MAC
     * plus Android ID hash, else the Android ID alone, each hashed with MD5.
     */
    @SuppressLint("HardwareIds")
    @TargetApi(3)
    public static String getDeviceIdWithFallback(Context context) {
        try {
            if (!TextUtils.isEmpty(getImei(context))) {
                return Md5Util.getStringMd5(getImei(context) + getWifiMacAddress(context) + getAndroidIdHash(context));
            } else if (!TextUtils.isEmpty(getWifiMacAddress(context))) {
                return Md5Util.getStringMd5(getWifiMacAddress(context) + getAndroidIdHash(context));
            } else if (!TextUtils.isEmpty(Settings.Secure.getString(context.getContentResolver(), "android_id"))) {
                return Md5Util.getStringMd5(Settings.Secure.getString(context.getContentResolver(), "android_id"));
            }
        } catch (Throwable ignored) {
            Log.e("k", ignored.toString());
        }
        // Reached when all three checks fail or something throws; this call sits outside the try,
        // so its own exceptions reach the caller.
        return Md5Util.getStringMd5(getWifiMacAddress(context));
    }

    /**
     * Reads wlan0's address through a cat process and keeps the first output line, trimmed. If
     * that yields nothing, it tries the eth0 sysfs file and then the wlan0 interface.
     */
    public static String getWlanMacViaShell() {
        String mac = "";
        InputStreamReader inputReader = null;
        LineNumberReader reader = null;
        try {
            Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            inputReader = new InputStreamReader(process.getInputStream());
            reader = new LineNumberReader(inputReader);

            String line = "";
            // The loop stops at the first non-null line; empty output makes the first read return
            // null and leaves mac as "".
            while (line != null) {
                line = reader.readLine();
                if (line != null) {
                    mac = line.trim();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mac == null || "".equals(mac)) {
            try {
                // Uppercased and cut to 17 characters, the length of "XX:XX:XX:XX:XX:XX". A
                // missing file or content shorter than 17 characters throws and falls back to
                // getMacFromNetworkInterface.
                mac = readFileToString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            } catch (Exception e) {
                e.printStackTrace();
                mac = getMacFromNetworkInterface();
            }
        }

        return mac;
    }

    /**
     * MD5 of the Android ID setting; there is no catch here, so callers that wrap it in try blocks
     * absorb any failure.
     */
    @SuppressLint({"NewApi", "HardwareIds"})
    public static String getAndroidIdHash(Context context) {
        return Md5Util.getStringMd5(Settings.Secure.getString(context.getContentResolver(), "android_id"));
    }

    /**
     * Asks WifiManager for the current connection's MAC; a null or empty value or a failing call
     * gives "", matching the NonNull annotation.
     */
    @androidx.annotation.NonNull
    private static String getMacFromWifiManager(WifiManager wifiMan) {
        String mac = null;
        try {
            mac = wifiMan.getConnectionInfo().getMacAddress();
            if (TextUtils.isEmpty(mac)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("mac", "get android low version mac error:" + e.getMessage());
            return "";
        }

        return mac;
    }

    /**
     * Finds the interface named wlan0, ignoring case, and formats its hardware address as
     * colon-separated uppercase hex. No wlan0, a null address or any exception gives "".
     */
    public static String getMacFromNetworkInterface() {
        String macString = "";
        try {

            List<NetworkInterface> interfaceList = Collections.list(NetworkInterface
                    .getNetworkInterfaces());

            for (NetworkInterface intf : interfaceList) {
                if (!intf.getName().equalsIgnoreCase("wlan0"))
                    continue;

                byte[] mac = intf.getHardwareAddress();
                if (mac == null)
                    return "";

                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    buf.append(String.format("%02X:", aMac));
                }
                if (buf.length() > 0)
                    buf.deleteCharAt(buf.length() - 1);
                macString = buf.toString();
                break;
            }
        } catch (Exception e) {
            Log.e("mac", "get android version 7.0 mac error:" + e.getMessage());
        }

        return macString;
    }

    /**
     * Serial lookup by API level. On P and later with READ_PHONE_STATE granted it uses
     * Build.getSerial. Otherwise, above N (O, or P without the permission), it uses the
     * Build.SERIAL field. Older versions read ro.serialno through reflection on SystemProperties.
     * Any exception, including a SecurityException, gives sixteen zeros.
     */
    public static String getSerialNumber(Context context) {
        String serial;
        try {
            // Android P直接返回Build.getSerial();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if ( ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    return Build.getSerial();
                }
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                serial = Build.SERIAL;
            } else {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                // get is static, so invoke ignores the class object passed as its receiver.
                serial = (String) get.invoke(c, "ro.serialno");
            }
        } catch (Exception e) {
            e.printStackTrace();
            serial = "0000000000000000";
            Log.e("e", "读取设备序列号异常：" + e.toString());
        }
        return serial;
    }

    /**
     * Returns "0" with no active network or on any error, "1" when the active network is Wi-Fi,
     * and "2" for every other type, Ethernet included.
     */
    public static String getNetworkTypeCode(Context mContext) {
        String ret = "0";
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                int type = ni.getType();
                if (type == ConnectivityManager.TYPE_WIFI) ret = "1";
                else ret = "2";
            }
        } catch (Throwable ignored) {
            Log.e("k", ignored.getMessage());
        }
        return ret;
    }

    /**
     * Memoizes getDeviceId3; failures return "", which is not stored, so the lookup is retried.
     */
    public static String getCachedDeviceId(Context mContext) {
        if (TextUtils.isEmpty(cachedMacAddress)) {
            cachedMacAddress = getDeviceId3(mContext);
        }
        return cachedMacAddress;
    }


    /**
     * Built only once. The map holds mac, the first-call timestamp, the IMEI or fourteen zeros,
     * the serial or sixteen zeros, the model and the local IP. Gson serializes it and StringCodec
     * encodes the result. Later calls return the stored encoding even if identifiers change.
     */
    public static String getDeviceInfoPayload(Context context) {
        if (TextUtils.isEmpty(encodedDeviceInfo)) {
            Map<String, String> payload = new HashMap<>();
            payload.put("mac", getMacAddress2(context));
            payload.put("timestamp", System.currentTimeMillis() + "");
            payload.put("imei", StringUtils.isEmpty(getImei(context)) ? "00000000000000" : getImei(context));
            payload.put("cpuId", StringUtils.isEmpty(getSerialNumber(context)) ? "0000000000000000" : getSerialNumber(context));
            payload.put("model", Build.MODEL);
            payload.put("ip", NetworkUtils.getLocalIpAddress());

            String buffer = new Gson().toJson(payload);
            // Plain JSON is kept before encoding so it can be read from lastPayloadJson.
            lastPayloadJson = buffer;
            encodedDeviceInfo = StringCodec.getInstance().encode(buffer);
        }
        return encodedDeviceInfo;
    }

    /**
     * Returns Build.MODEL, or "" when it is null or empty.
     */
    public static String getDeviceModel() {
        String deviceModel = Build.MODEL;
        if (deviceModel != null && deviceModel.length() > 0) {
            return deviceModel;
        }
        return "";
    }

    /**
     * Prefers the eth0 address; a null, empty or "unknown" result switches to
     * getMacAddressFallback, which picks a source by API level.
     */
    public static String getMacAddress2(Context context) {
        String ethernetMac = getEthernetMacAddress();
        if (UNKNOWN.equals(ethernetMac) || TextUtils.isEmpty(ethernetMac)) {
            ethernetMac = getMacAddressFallback(context);
        }
        return ethernetMac;
    }

    /**
     * 根据IP地址获取MAC地址
     */
    private static String getLocalMacAddress() {
        // Takes the first non-loopback address whose text has no colon, which skips IPv6, and
        // formats its interface's hardware address. Bytes become zero-padded lowercase hex, and
        // the whole string is uppercased at the end: {0x0A,0xFF} gives "0A:FF". If no address
        // matches, ip stays null, getByInetAddress throws and "unknown" is returned; a null
        // hardware address has the same result.
        String strMacAddr = null;
        try {
            //获取网卡，获取地址
            InetAddress ip = null;
            Enumeration<NetworkInterface> networks = NetworkInterface.getNetworkInterfaces();
            while (networks.hasMoreElements()) {
                Enumeration<InetAddress> addresses = networks.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    ip = addresses.nextElement();
                    if (!ip.isLoopbackAddress() && !ip.getHostAddress().contains(":")) {
                        break;
                    } else {
                        // Reset so that an interface whose last address is loopback or IPv6 does
                        // not end the outer loop.
                        ip = null;
                    }
                }
                if (ip != null) {
                    break;
                }
            }
            byte[] macAddr = NetworkInterface.getByInetAddress(ip).getHardwareAddress();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < macAddr.length; i++) {
                if (i != 0) {
                    sb.append(':');
                }
                //获取xx:xx:xx:xx:xx:xx格式的字符串
                String strHex = Integer.toHexString(macAddr[i]&0xFF);
                // 0 + strHex adds an int to a String, which concatenates to "0" followed by the
                // digit.
                sb.append(strHex.length() == 1 ? 0 + strHex : strHex);
            }
            strMacAddr = sb.toString();
        } catch (Exception ex) {
            return UNKNOWN;

        }
        return strMacAddr.toUpperCase();
    }


    /**
     * IMEI through TelephonyManager.getDeviceId. When READ_PHONE_STATE is granted (0 is
     * PERMISSION_GRANTED), the raw result is returned and may be null. Otherwise the call is still
     * tried, and a non-empty result is kept only if it has at most 25 characters once spaces are
     * removed. Exceptions give "".
     */
    public static String getImei(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == 0) {
            try {
                return telephonyManager.getDeviceId();
            } catch (Throwable ignored) {
                Log.e("k", ignored.toString());
                return "";
            }
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String result = manager.getDeviceId();
            if (result != null && result.length() > 0) {
                return result.replace(" ", "").length() <= 25 ? result : "";
            } else {
                return "";
            }
        } catch (Throwable ignored) {
            Log.e("k", ignored.getMessage());
            return "";
        }
    }

    /**
     * Looks for the interface whose display name is exactly "eth0" and formats its hardware
     * address. Returns null when none matches or on any error, including a null address reaching
     * bytesToMacString.
     */
    private static String getEthernetMacAddress() {
        String macAddress = null;
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface
                    .getNetworkInterfaces();
            while (networkInterfaces != null && networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces
                        .nextElement();
                String name = networkInterface.getDisplayName();
                if (name != null) {
                    if ("eth0".equals(name)) {
                        macAddress = bytesToMacString(networkInterface.getHardwareAddress());
                        break;
                    }
                }
            }
        } catch (Throwable ignored) {
            Log.e("k", ignored.getMessage());
        }
        return macAddress;
    }

    /**
     * Writes wlan0's hardware address as uppercase hex with no separators, then inserts a colon
     * after every odd index except the last: "001AFF" becomes "00:1A:FF". A wlan0 with a null or
     * empty address is skipped, leaving "".
     */
    public static String getWifiMacFromInterface() {
        String macSerial = "";
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if ("wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    byte[] bytes = networkInterface.getHardwareAddress();
                    if (bytes == null || bytes.length == 0) {
                        continue;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte aByte : bytes) {
                        buf.append(String.format("%02X", aByte));
                    }
                    macSerial = buf.toString().toUpperCase();
                    StringBuffer stringBuffer = new StringBuffer(macSerial);
                    if (!TextUtils.isEmpty(macSerial) && !macSerial.contains(":")) {
                        StringBuffer dest = new StringBuffer();
                        for (int i = 0; macSerial.length() > i; i++) {
                            if (i % 2 != 0 && macSerial.length() - 1 != i) {
                                dest.append(stringBuffer.charAt(i)).append(":");
                            } else {
                                dest.append(stringBuffer.charAt(i));
                            }
                        }
                        macSerial = dest.toString();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return macSerial;
    }

    /**
     * Resolution order: cached value, then eth0, then WifiManager's MAC, but only when offline or
     * below API 23. The eth0 result is stored in the cache even when null. Whatever is found is
     * normalized; if that leaves it empty, the uncached address from getWifiMacFromInterface is
     * returned.
     */
    @SuppressLint({"NewApi", "HardwareIds"})
    public static String getWifiMacAddress(Context context) {
        String wifiMac = "";
        // Already resolved
        if (!TextUtils.isEmpty(cachedWifiMac)) {
            wifiMac = cachedWifiMac;
        } else if (!TextUtils.isEmpty(cachedWifiMac = getEthernetMacAddress())) {  // Try ethernet first
            wifiMac = cachedWifiMac;
        } else {
            try {
                String networkCode = getNetworkTypeCode(context);
                // With a network active on API 23 or later, WifiManager is skipped and wifiMac
                // stays empty, so the interface lookup below supplies the address.
                boolean shouldBypassInitialFailure = !"0".equals(networkCode) && Build.VERSION.SDK_INT >= 23;
                if (shouldBypassInitialFailure) {
                    // The result is not used; an empty address falls back to getWifiMacFromInterface() below
                    getWlan0MacAddress();
                } else {
                    WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wm.getConnectionInfo();
                    if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getMacAddress())) {
                        wifiMac = cachedWifiMac = wifiInfo.getMacAddress();
                    }
                }
            } catch (Throwable ignored) {
                Log.e("k", ignored.getMessage());
            }
        }

        // Example: a cached "a:b:c:d:e:f" becomes "0a:0b:0c:0d:0e:0f"; an empty value stays empty
        // and triggers the interface lookup.
        String normalizedMacAddress = normalizeMacAddress(wifiMac);
        String unableToObtainMac = "";
        if (TextUtils.isEmpty(normalizedMacAddress)) {
            unableToObtainMac = getWifiMacFromInterface();
        }

        return TextUtils.isEmpty(normalizedMacAddress) ? unableToObtainMac : normalizedMacAddress;
    }

    /**
     * Looks up wlan0 by name; a missing interface, a null or empty address, or any error gives "".
     */
    public static String getWlan0MacAddress() {
        String macString = "";
        try {
            NetworkInterface wlan0 = NetworkInterface.getByName("wlan0");
            if (wlan0 != null) {
                byte[] macBytes = wlan0.getHardwareAddress();
                macString = macBytes != null && macBytes.length > 0 ? bytesToMacString(macBytes) : "";
            }
        } catch (Throwable ignored) {
            Log.e("k", ignored.getMessage());
        }

        return macString;
    }


    /**
     * 获取网络状态
     * @return "wifi","ethernet","mobile","unavailable"
     */
    public static String getNetworkState(Context context) {
        // Needs an active, available network first. It then checks Wi-Fi, mobile and Ethernet in
        // that order, and the first in CONNECTED or CONNECTING state wins, so a Wi-Fi link that is
        // still connecting outranks a connected mobile link. Exceptions from the service are not
        // caught here.
        ConnectivityManager connMan = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMan == null) {
            return UNAVAILABLE;
        }
        NetworkInfo info = connMan.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            return UNAVAILABLE;
        }

        NetworkInfo wifiInfo = connMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null) {
            NetworkInfo.State state = wifiInfo.getState();
            if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                return "wifi";
            }
        }

        NetworkInfo mobile = connMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobile != null) {
            NetworkInfo.State state = mobile.getState();
            if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                return "mobile";
            }
        }

        NetworkInfo ethernet = connMan.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if (ethernet != null) {
            NetworkInfo.State state = ethernet.getState();
            if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                return "ethernet";
            }
        }

        return UNAVAILABLE;
    }

    /**
     * API 23 and later read the address through getWlanMacViaShell; older versions ask
     * WifiManager, obtained from this context rather than the application context.
     */
    public static String getMacAddressFallback(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            return getWlanMacViaShell();
        } else {
            WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            return getMacFromWifiManager(wifiMan);
        }
    }

    /**
     * Whole-string match of exactly six two-digit hex groups joined by colons, in either case; the
     * pattern is compiled on every call.
     */
    private static boolean isValidMacFormat(String mac) {
        String regEx = "[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}";

        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(mac);
        return mat.matches();
    }


    /**
     * Reads the whole file with FileReader's default charset and closes it after readAll returns;
     * read errors propagate to the caller.
     */
    public static String readFileToString(String filePath) throws Exception {
        FileReader fileReader = new FileReader(filePath);
        String str = readAll(fileReader);
        fileReader.close();
        return str;
    }

    /**
     * Appends chunks of up to 4096 characters until read returns -1; the reader is left open for
     * the caller to close.
     */
    public static String readAll(Reader reader) throws Exception {
        StringBuilder sb = new StringBuilder();
        char[] arr = new char[4096];
        for (int numChars = reader.read(arr); numChars >= 0; numChars = reader.read(arr)) {
            sb.append(arr, 0, numChars);
        }
        return sb.toString();
    }

}
