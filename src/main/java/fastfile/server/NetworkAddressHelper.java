/*
 * Finds the device's local address and tests local ports for FileServer. getWifiIpAddress uses
 * WifiManager while Wi-Fi is enabled and otherwise walks the network interfaces; isPortOpen probes
 * a port by connecting to it. A single instance is shared through the holder class.
 */
package fastfile.server;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class NetworkAddressHelper {
	/**
	 * The holder class is loaded on the first getInstance call, which creates the instance lazily
	 * under the JVM's class-initialisation lock.
	 */
	public static final class SingletonHolder{
		public static NetworkAddressHelper INSTANCE = new NetworkAddressHelper();
	}

	public static NetworkAddressHelper getInstance(){
		return SingletonHolder.INSTANCE;
	}

	private NetworkAddressHelper() {

	}

	/**
	 * Reads the int least-significant byte first, the order WifiInfo uses; for example, 0x0100A8C0
	 * becomes 192.168.0.1.
	 */
	private static String intToIp(int i) {
		return  (i & 0xFF) + "." +
				((i >> 8) & 0xFF) + "." +
				((i >> 16) & 0xFF) + "." +
				(i >> 24 & 0xFF);
	}

	/**
	 * When the Wi-Fi radio is disabled, the first non-loopback, non-link-local interface address
	 * is used instead.
	 */
	public String getWifiIpAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		String ipAddress = "";
		// Attempt to retrieve Wi-Fi IP address
		if (wifiManager.isWifiEnabled()) {
			ipAddress = intToIp(wifiManager.getConnectionInfo().getIpAddress());
		}else {
			ipAddress = getLocalIpFromInterfaces();
		}
		return ipAddress;
	}

	/**
	 * 获取设备的非回环地址。
	 */
	public String getNonLoopbackAddress() {
		try {

			for (Enumeration en = NetworkInterface.getNetworkInterfaces();
				 en.hasMoreElements(); ) {
				NetworkInterface intf =
						(NetworkInterface) en.nextElement();
				for (Enumeration enumIpAddr =
					 intf.getInetAddresses();
					 enumIpAddr.hasMoreElements(); ) {
					InetAddress inetAddress =
							(InetAddress) enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
						String addr = inetAddress.getHostAddress().toString();
						if(addr.startsWith("10.0")) continue;
						return addr;
					}
				}
			}

		} catch (SocketException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Unlike getNonLoopbackAddress, this takes the first non-loopback, non-link-local address of
	 * any kind, including IPv6 or 10.0 addresses. It returns an empty string if none is found.
	 */
	private String getLocalIpFromInterfaces() {
		String localIp = "";
		try {
			// 遍历网络接口
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

			after1 : while (interfaces.hasMoreElements()) {
				NetworkInterface networkInterface = interfaces.nextElement();
				Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();

				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					// 排除回环地址和链接本地地址
					if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
						// 获取IP地址
						localIp = address.getHostAddress();
						break after1;
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}

		return localIp;
	}


	/**
	 * True means a TCP connection to this host's address succeeded, so something already listens
	 * on the port; a refused or failed connection gives false. An unresolvable local host
	 * propagates to the caller.
	 */
	public boolean isPortOpen(int port) throws UnknownHostException {
		boolean s = false;
		InetAddress ia = InetAddress.getLocalHost();
		try {
			new Socket(ia, port).close();  // 建立一个Socket连接
			s = true;
		} catch (IOException e) {
		}

		return s;
	}
}
