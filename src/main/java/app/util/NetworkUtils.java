/*
 * Reads the device's network state through two static helpers: one scans the Java network
 * interfaces for a usable address, and the other maps the connected WiFi signal strength from the
 * Android WifiManager onto the four LEVEL_ constants. The helpers share no state and can be called
 * in any order.
 */
package app.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils {
    
    // WiFi信号强度等级
    public static final int LEVEL_EXCELLENT = 1;    // 极好
    public static final int LEVEL_GOOD = 2;         // 很好
    public static final int LEVEL_FAIR = 3;         // 较差
    public static final int LEVEL_POOR = 4;         // 差
    
    /**
     * 获取本机IP地址
     */
    public static String getLocalIpAddress() {
        // Interfaces and addresses are visited in the order the platform enumerates them, so the
        // first match may be an IPv4 or an IPv6 address. Null comes back when nothing qualifies or
        // when the enumeration throws.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface networkInterface = en.nextElement();
                
                // 遍历网络接口的所有IP地址
                for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    
                    // 过滤掉回环地址和链路本地地址，返回第一个符合条件的地址
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }
    
    /**
     * 获取WiFi信号强度等级
     * @param context 应用Context
     * @return 信号强度等级（1-4）
     */
    public static int getWifiSignalLevel(Context context) {
        // A missing service or missing connection info also yields LEVEL_POOR, so callers cannot
        // tell an absent connection from a weak one.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return LEVEL_POOR;
        }
        
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return LEVEL_POOR;
        }
        
        // At the boundaries, -50 gives LEVEL_EXCELLENT, -70 gives LEVEL_GOOD, -80 gives LEVEL_FAIR
        // and -81 gives LEVEL_POOR. For example, -65 fails the first test and passes the second,
        // returning LEVEL_GOOD.
        int rssi = wifiInfo.getRssi();  // 信号强度（dBm）
        
        // 根据信号强度分级
        if (rssi <= 0 && rssi >= -50) {
            return LEVEL_EXCELLENT;    // 极佳: 0 至 -50 dBm
        } else if (rssi < -50 && rssi >= -70) {
            return LEVEL_GOOD;         // 较佳: -50 至 -70 dBm
        } else if (rssi < -70 && rssi >= -80) {
            return LEVEL_FAIR;         // 较差: -70 至 -80 dBm
        } else {
            return LEVEL_POOR;         // 微弱: 低于 -80 dBm 或其他值
        }
    }
}
