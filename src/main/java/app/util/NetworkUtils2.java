/*
 * Reports connectivity state and a device MAC address using ConnectivityManager, NetworkInterface
 * and the eth0 sysfs file. getNetworkState labels the link wifi, mobile, ethernet or unavailable.
 * getMacAddress uses that label to choose between an interface lookup for Ethernet and reading
 * eth0's address file in all other cases. The boolean and int helpers query the active network
 * afresh on each call and keep no state, returning false, a default code or a placeholder string
 * instead of throwing.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

public final class NetworkUtils2 {

    /**
     * Codes from getNetworkType: NETWORK_NONE means connected through something other than mobile
     * or Wi-Fi, and NETWORK_UNKNOWN covers both no connection and a null context.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_UNKNOWN = 3;

    private static final String UNKNOWN = "unknown";

    public static final String UNAVAILABLE = "unavailable";

    private static final String WLAN0_ADDRESS_PATH = "/sys/class/net/wlan0/address";
    private static final String ETH0_ADDRESS_PATH = "/sys/class/net/eth0/address";

    /**
     * Returns null if the service lookup throws; callers then fail on the null and their own catch
     * turns that into false.
     */
    private static ConnectivityManager getConnectivityManager(Context context) {
        try {
            return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Only the "ethernet" state uses the interface lookup. Every other state, including no
     * network, reads eth0's sysfs file, which gives "unknown" when the file is absent.
     */
    public static String getMacAddress(Context context) {
        String state = getNetworkState(context);
        switch (state) {
            case "ethernet":
                return getLocalMacAddress();
            case "wifi":
            case "mobile":
            case "unavailable":
            default:
                return readFileContent(ETH0_ADDRESS_PATH);
        }
    }

    /**
     * 根据IP地址获取MAC地址
     */
    private static String getLocalMacAddress() {
        // Uses the first non-loopback address without a colon (IPv4) to find an interface and
        // prints its hardware address as zero-padded hex, uppercased at the end: {0x0A,0xFF} gives
        // "0A:FF". With no match, ip is null, getByInetAddress throws and "unknown" is returned.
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
                        // Reset so that an interface ending in a loopback or IPv6 address lets the
                        // search move on to the next interface.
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
                // int 0 plus a String concatenates, giving "0" followed by the single digit.
                sb.append(strHex.length() == 1 ? 0 + strHex : strHex);
            }
            strMacAddr = sb.toString();
        } catch (Exception ex) {
            return UNKNOWN;

        }
        return strMacAddr.toUpperCase();
    }

    /**
     * Returns "unknown" when the file is missing. Otherwise it reads the file as UTF-8 in chunks
     * of up to 1024 characters and trims the text, so a trailing newline is dropped. A read error
     * is ignored and whatever was read before it is returned, possibly "".
     */
    private static String readFileContent(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return "unknown";
        }
        FileInputStream fis = null;
        Reader reader = null;
        final StringWriter sw = new StringWriter();
        final char[] buffer = new char[1024];
        try {
            fis = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(fis,StandardCharsets.UTF_8));
            int read;
            while ((read = reader.read(buffer)) != -1) {
                sw.write(buffer, 0, read);
            }
        } catch (Exception err) {
            // ignore
        } finally {
            // Closing the BufferedReader also closes fis through InputStreamReader, so the second
            // close matters only when the reader was never built; both closes swallow errors.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return sw.toString().trim();
    }

    /**
     * Mobile is checked before Wi-Fi. Example: an active Ethernet link passes
     * isAnyNetworkConnected but is neither mobile nor Wi-Fi, so the result is NETWORK_NONE (0). No
     * active connection gives NETWORK_UNKNOWN (3).
     */
    public static int getNetworkType(Context context) {
        if (context == null) {
            return NETWORK_UNKNOWN;
        }
        if (isAnyNetworkConnected(context)) {
            if (isMobileConnected(context)) {
                return NETWORK_MOBILE;
            } else if (isWifiConnected(context)) {
                return NETWORK_WIFI;
            }
            return NETWORK_NONE;
        }
        return NETWORK_UNKNOWN;
    }

    /**
     * 获取网络状态
     * @return "wifi","ethernet","mobile","unavailable"
     */
    public static String getNetworkState(Context context) {
        // Any exception, including one from a null context, falls through to UNAVAILABLE.
        try {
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
        } catch (Throwable ignored) {
        }

        return UNAVAILABLE;
    }


    /**
     * True only when the active network is both connected and available; a null context or a
     * missing service gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager cm = getConnectivityManager(context);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            return ni != null && ni.isConnected() && ni.isAvailable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Looks only at the active network's type, so an active Wi-Fi link makes this false even if
     * mobile data is also up.
     */
    public static boolean isMobileConnected(Context context) {
        try {
            ConnectivityManager cm = getConnectivityManager(context);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            return ni != null && ni.getType() == ConnectivityManager.TYPE_MOBILE && ni.isConnected();
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * 或得网络是否连接
     *
     * @return 是否连接
     */
    public static boolean isAnyNetworkConnected(Context context){
        // A null service is handled explicitly; only isConnected is checked, not availability.
        try{
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm != null ? cm.getActiveNetworkInfo() : null;
            return netInfo != null && netInfo.isConnected();
        } catch (Throwable ignored){
            return false;
        }
    }

    /**
     * 判断Wifi网络是否可用
     *
     * @param context
     *            上下文对象
     * @return 是否可用
     */
    public static boolean isWifiConnected(Context context) {
        // Same test as isMobileConnected, applied to TYPE_WIFI.
        try {
            ConnectivityManager cm = getConnectivityManager(context);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            return ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI && ni.isConnected();
        } catch (Throwable ignored) {
            return false;
        }
    }

}
