/*
 * Collects device, hardware, network, storage, CPU and app-version facts on Android, mostly as
 * static helpers that read Build fields, system properties, /proc files, network interfaces and
 * package info. Two persistent identifiers and a semicolon-separated app list are cached in static
 * fields under locks, and each is mirrored into SharedPreferences and a hidden file under external
 * storage so that either store can restore it before a new value is made. CPU load figures sample
 * /proc counters twice, 360 ms apart. readCpuTotalTime leaves its parsed counters in the shared
 * cpuStats object, which getCpuUsage reads between its two calls. Many readers swallow failures
 * and return an empty string, a default or zero instead of throwing.
 */
package app.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import app.device.TvApp;
import app.device2.DeviceUtils;
import app.sysinfo.SystemProperties;
import launcher.support.common.helper.Logger;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

public class DeviceInfo2 {
    private static final String TAG = "t0";
    public static volatile boolean enabled;
    private static String cachedKey;
    /**
     * Guards both the cached deviceId and the cached appList, so getDeviceId and getAppList
     * serialize against each other; getDeviceId2 uses secondIdLock instead.
     */
    private static final Object idLock = new Object();
    private static final Object secondIdLock = new Object();
    /**
     * Static caches filled on the first call; a null or blank value makes the next call rebuild it
     * from preferences, the hidden file or a fresh value.
     */
    private static String appList;
    private static String deviceId;
    private static String deviceId2;

    /**
     * Jiffy counters from the aggregate cpu line of /proc/stat, overwritten in place by each
     * readCpuTotalTime call.
     */
    public static class CpuStats {
        public long userTime;
        public long niceTime;
        public long systemTime;
        public long idleTime;
        public long iowaitTime;
        public long irqTime;
        public long softirqTime;

        /**
         * Sums all seven counters, idle and iowait included, so the result is the total elapsed
         * CPU time used as the denominator of the usage ratios.
         */
        public long total() {
            return userTime
                    + niceTime
                    + systemTime
                    + idleTime
                    + iowaitTime
                    + irqTime
                    + softirqTime;
        }
    }
    /**
     * Shared and unsynchronized: concurrent readers of /proc/stat overwrite the same fields, so a
     * caller must read idleTime right after its own readCpuTotalTime call.
     */
    public static CpuStats cpuStats = new CpuStats();

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getProductModel() {
        return SystemProperties.getStringProperty( "ro.product.model_number");
    }

    public static String getRomVersionCode() {
        String model = Build.MODEL;

        // For the two listed models the version code comes from the standard incremental build
        // property; every other model reads a ROM-specific property.
        if ("M1".equals(model) || "H1".equals(model)) {
            return SystemProperties.getStringProperty( "ro.build.version.incremental");
        } else {
            return SystemProperties.getStringProperty( "ro.product.rom.romvercode");
        }
    }

    public static String getRomVersionName() {
        String model = Build.MODEL;
        // Same model split as getRomVersionCode, so the name and the code come from the same
        // property family.
        if ("M1".equals(model) || "H1".equals(model)) {
            return SystemProperties.getStringProperty( "ro.build.id");
        } else {
            return SystemProperties.getStringProperty( "ro.product.rom.romvername");
        }
    }

    public static String getSerial() {
        return getTvSerialNumber();
    }
    /**
     * Returns only the first line of the file, or an empty string when external storage is not
     * mounted; a missing or unreadable file is printed and also yields an empty string, while an
     * empty file gives null from readLine.
     */
    private static String readFirstLine(String path) {
        String ret = "";

        if (isExternalStorageWritable()) {
            try {
                File secret = new File(path);

                InputStreamReader read = new InputStreamReader(new FileInputStream(secret));
                BufferedReader bufferedReader = new BufferedReader(read);

                String readString = bufferedReader.readLine();
                ret = readString;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Samples total and idle jiffies, sleeps 360 ms, samples again, and returns the busy share of
     * the elapsed jiffies as a percentage. Example: total going 1000 to 1200 and idle going 800 to
     * 950 give busy (1200-950)-(1000-800) = 50 out of 200, so 25.0.
     */
    public static float getCpuUsage() {
        float mCpuTotalTime1 = 0;
        float mCpuTotalTime2 = 0;
        float mCpuIdleTime1 = 0;
        float mCpuIdleTime2 = 0;
        mCpuTotalTime1 = readCpuTotalTime();
        // Idle is copied from cpuStats right after the read and before the sleep, because the
        // second readCpuTotalTime overwrites it.
        mCpuIdleTime1 = cpuStats.idleTime;
        try {
            // Blocks the calling thread for 360 ms; an interrupt ends the wait early and shrinks
            // the sample window.
            Thread.sleep(360);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mCpuTotalTime2 = readCpuTotalTime();
        mCpuIdleTime2 = cpuStats.idleTime;
        return 100 * (mCpuTotalTime2 - mCpuIdleTime2 - mCpuTotalTime1 + mCpuIdleTime1)
                / (mCpuTotalTime2 - mCpuTotalTime1);
    }
    /**
     * Parses the first line of /proc/stat, the aggregate cpu entry. That entry is written as the
     * label followed by two spaces, so splitting on one space leaves an empty token at index 1 and
     * puts user at index 2; indices 2 to 8 are user, nice, system, idle, iowait, irq and softirq.
     * Example: "cpu  100 5 50 800 10 0 3" totals 968. A read failure returns 0 and leaves cpuStats
     * unchanged.
     */
    public static long readCpuTotalTime() {
        String[] cpuInfos = null;
        try {
            BufferedReader reader =
                    new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            cpuInfos = load.split(" ");
        } catch (Exception ex) {
        }
        if (null == cpuInfos) {
            return 0;
        }
        cpuStats.userTime = Long.parseLong(cpuInfos[2]);
        cpuStats.niceTime = Long.parseLong(cpuInfos[3]);
        cpuStats.systemTime = Long.parseLong(cpuInfos[4]);
        cpuStats.idleTime = Long.parseLong(cpuInfos[5]);
        cpuStats.iowaitTime = Long.parseLong(cpuInfos[6]);
        cpuStats.irqTime = Long.parseLong(cpuInfos[7]);
        cpuStats.softirqTime = Long.parseLong(cpuInfos[8]);
        return cpuStats.total();
    }
    /**
     * Total size of the external storage volume as a localized size string from Formatter, or the
     * literal -1 when it is not mounted. Size is block size times block count, e.g. 4096 *
     * 2,000,000 = 8,192,000,000 bytes.
     */
    public static String getExternalStorageTotal(Context context) {
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getAbsolutePath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            String total = Formatter.formatFileSize(context, blockSize * totalBlocks);
            return total;
        } else {
            return "-1";
        }
    }
    /**
     * Same computation for the data partition, with no mount check.
     */
    public static String getInternalStorageTotal(Context context) {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        String total = Formatter.formatFileSize(context, blockSize * totalBlocks);
        return total;
    }


    /**
     * Reads only the first line of /proc/meminfo, which holds MemTotal in kB; e.g. "MemTotal:
     * 2048000 kB" splits on whitespace into three tokens, and token 1 times 1024 gives
     * 2,097,152,000 bytes. Each token is logged at error level with the whole line as tag. An
     * IOException leaves the value at 0, which formats as a zero size.
     */
    public static String getTotalMemory(Context context) {
        long initial_memory = 0;
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 8 * 1024);
            String memoryLines = br.readLine();
            String[] arrayOfString = memoryLines.split("\\s+");
            for (String num : arrayOfString) {
                Log.e(memoryLines, num + "\t");
            }
            initial_memory = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Formatter.formatFileSize(context, initial_memory);

    }

    /**
     * Returns how many jiffies of total CPU time passed across a 360 ms sleep, refreshing cpuStats
     * twice; a failed read counts as 0, so the delta then equals the other sample or its negation.
     */
    public static float getCpuTotalDelta() {
        float mCpuTotalTime1 = 0;
        float mCpuTotalTime2 = 0;
        mCpuTotalTime1 = readCpuTotalTime();
        try {
            Thread.sleep(360);
        } catch (Exception e) {
        }
        mCpuTotalTime2 = readCpuTotalTime();
        return mCpuTotalTime2 - mCpuTotalTime1;
    }


    /**
     * Returns a random UUID made once and kept in private preferences; a missing or blank stored
     * value creates and saves a new one, so clearing app data changes it. It shares the preference
     * file with getDeviceId and getDeviceId2 but not their keys.
     */
    public static String getOrCreateUuid(Context context) {
        SharedPreferences sp =
                context.getSharedPreferences("com.dalsaria.common.device.identify", Context.MODE_PRIVATE);
        String uuid = sp.getString("com.dalsaria.device.uuid", "");
        if (uuid == null || uuid.trim().length() == 0) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("com.dalsaria.device.uuid", uuid).apply();
        }
        return uuid;
    }

    public static String getVersionCode(Context context) {
        PackageManager mg = context.getPackageManager();
        String versionCode = "";
        try {
            PackageInfo info = mg.getPackageInfo(context.getPackageName(), 0);
            // %s renders the int versionCode in decimal, e.g. 42 becomes "42"; a missing package
            // leaves the empty string.
            versionCode = String.format("%s", info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        PackageManager mg = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo info = mg.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Chooses a source by API level: below 23 the WifiManager connection info, at exactly 23 the
     * sysfs address file of wlan0, and from 24 the hardware address of the interface named wlan0.
     * Any failure is printed and returns whatever value was set so far, starting from an empty
     * string.
     */
    public static String getWifiMacAddress(Context context) {
        String macAddress = "";
        try {
            if (android.os.Build.VERSION.SDK_INT < 23) {
                WifiManager wImanager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiinfo = wImanager.getConnectionInfo();
                macAddress = wifiinfo.getMacAddress();
            } else {
                if (android.os.Build.VERSION.SDK_INT < 24) {
                    BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")));
                    macAddress = reader.readLine();
                } else {
                    // No interfaces at all means no MAC, returned as empty.
                    if (NetworkInterface.getNetworkInterfaces() == null) {
                        return "";
                    }

                    List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                    for (NetworkInterface anInterface : interfaces) {
                        // Only wlan0 is considered; if it is absent the loop ends and the empty
                        // default is returned.
                        if (!anInterface.getName().equalsIgnoreCase("wlan0"))
                            continue;

                        byte[] addrBytes = anInterface.getHardwareAddress();
                        if (addrBytes == null) {
                            return "";
                        }

                        // Each byte becomes two uppercase hex digits plus a colon, and the last
                        // colon is then dropped; e.g. bytes 0x00, 0x1A, 0xB2 give 00:1A:B2.
                        StringBuilder addrString = new StringBuilder();
                        for (byte b : addrBytes) {
                            addrString.append(String.format("%02X:", b));
                        }

                        if (addrString.length() > 0) {
                            addrString.deleteCharAt(addrString.length() - 1);
                        }

                        macAddress = addrString.toString();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    /**
     * Turns the little-endian int from WifiInfo.getIpAddress into dotted form, lowest byte first;
     * e.g. 0x0101A8C0 gives 192.168.1.1.
     */
    private static String intToIp(int paramInt) {

        return (paramInt & 0xFF) + "." + ((paramInt >> 8) & 0xFF) + "."
                + ((paramInt >> 16) & 0xFF) + "." + (paramInt >> 24 & 0xFF);
    }

    /**
     * True only for exactly MEDIA_MOUNTED; a read-only mount counts as not mounted.
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * Detects the vendor TV API by class lookup alone; getTvSerialNumber uses this to choose
     * between reflection and a system property.
     */
    private static boolean isTvManagerPresent() {
        try {
            Class.forName("com.mstar.android.tvapi.common.TvManager");
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Same test as isExternalStorageMounted, but case-insensitive; it gates both readFirstLine and
     * writeFile, so with storage unmounted the hidden files are neither read nor written.
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equalsIgnoreCase(state)) {
            return true;
        };
        return false;
    }

    /**
     * Hashes the platform-default-encoded bytes with MD5 and renders 32 lowercase hex digits,
     * padding one-digit bytes, e.g. 0x0A becomes 0a rather than a. Null or empty input returns an
     * empty string, as does a missing algorithm.
     */
    private static String md5Hex(String val) {
        if (TextUtils.isEmpty(val)) {
            return "";
        }

        byte[] bytes = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            bytes = md.digest(val.getBytes());
            StringBuilder ret = new StringBuilder();
            for (byte aByte : bytes) {
                String temp = Integer.toHexString(aByte & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                ret.append(temp);
            }
            return ret.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Overwrites the file at path with content when external storage is mounted, creating the file
     * and its parent directories if needed; content is encoded with the platform default charset,
     * and any failure is printed and ignored.
     */
    private static void writeFile(String content, String path) {
        if (isExternalStorageWritable()) {
            try {
                File deviceFile = new File(path);

                File prtFile = new File(deviceFile.getParent());
                if (prtFile.exists() && prtFile.isFile()) {

                    if (!deviceFile.exists() || !deviceFile.isFile()) {
                        deviceFile.createNewFile();
                    }
                } else {
                    prtFile.mkdirs();
                    deviceFile.createNewFile();
                }
                // append false truncates, so the file holds only the latest value on its first
                // line, which readFirstLine relies on.
                BufferedOutputStream bos =
                        new BufferedOutputStream(new FileOutputStream(path, false));
                bos.write(content.getBytes());
                bos.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the hidden platform properties class by name; null when it cannot be found.
     */
    private static Class<?> getSystemPropertiesClass() {
        try {
            return Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Calls the static get(String) of that class through reflection and returns its value;
     * reflection failures are printed and give null.
     */
    public static String getSystemProperty(String propertyName) {
        String propertyValue = null;
        try {
            Class<?> SystemPropertiesClass = getSystemPropertiesClass();
            Method getMethod =
                    SystemPropertiesClass.getMethod("get", new Class<?>[] { String.class });
            propertyValue = (String) getMethod.invoke(null, new Object[] { propertyName });
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return propertyValue;
    }

    /**
     * Builds the list from the persisted app list rather than from the package manager: each
     * semicolon-separated entry is resolved with DeviceUtils.getPackageInfo2 and dropped when that
     * returns null. With isFilterSystem true, entries flagged FLAG_SYSTEM are skipped, and the
     * running app's own package is always excluded.
     */
    public static List<String> getPackageNames(boolean isFilterSystem) {
        PackageManager pm = TvApp.getInstance().getApplication().getPackageManager();
        String str = getAppList(TvApp.getInstance().getApplication());
        String[] res = str.split(";");
        List<PackageInfo> pinfoList = new ArrayList<>();
        for (int i = 0; i < res.length; i++) {
            PackageInfo pinfo = DeviceUtils.getPackageInfo2(res[i]);
            if (pinfo != null) {
                pinfoList.add(pinfo);
            }
        }
        List<String> pkgNames = new ArrayList<>();
        int pinfoListSize = pinfoList.size();
        for (int i = 0; i < pinfoListSize; i++) {
            if (isFilterSystem && (pinfoList.get(i).applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM)) != 0) {
                continue;
            }
            String pname = pinfoList.get(i).packageName;
            if (TvApp.getInstance().getApplication().getPackageName().equals(pname)) {
                continue;
            }
            pkgNames.add(pname);
        }
        return pkgNames;
    }

    /**
     * Reads this process's /proc/<pid>/stat and sums utime, stime, cutime and cstime, the 14th to
     * 17th fields, which sit at indices 13 to 16 after splitting on spaces; units are clock ticks,
     * comparable with readCpuTotalTime.
     */
    public static long getProcessCpuTime() {
        String[] cpuInfos = null;
        try {
            BufferedReader reader =
                    new BufferedReader(
                            new InputStreamReader(
                                    new FileInputStream("/proc/" + android.os.Process.myPid() + "/stat")),
                            1000);
            String load = reader.readLine();
            reader.close();
            cpuInfos = load.split(" ");
        } catch (IOException e) {
            e.printStackTrace();
        }
        long utime,stime,cutime,cstime;

        utime = Long.parseLong(cpuInfos[13]);
        stime = Long.parseLong(cpuInfos[14]);
        cutime = Long.parseLong(cpuInfos[15]);
        cstime = Long.parseLong(cpuInfos[16]);
        return utime + stime + cutime + cstime;
    }

    /**
     * Holds idLock, shared with getDeviceId, for the whole build. On first use it reads the hidden
     * app file, falls back to preferences, and appends this app's package unless the list already
     * contains it; e.g. stored a.b;c.d plus own e.f becomes a.b;c.d;e.f, and an empty list becomes
     * just e.f. The merged list is written back to both stores before it is returned.
     */
    public static String getAppList(Context context) {
        synchronized (idLock) {
            if (null == appList || appList.trim().length() == 0) {
                String secret = Environment.getExternalStorageDirectory().getPath() + "/.db/app";
                SharedPreferences sp =
                        context.getSharedPreferences("com.dalsaria.common.device.app", Context.MODE_PRIVATE);

                appList = readFirstLine(secret);

                // readFirstLine can return null or empty, so the preference copy is the second
                // source.
                if (appList == null || appList.trim().length() == 0) {
                    appList = sp.getString("com.dalsaria.device.applist", "");
                }

                String pgn = context.getPackageName();

                if (appList.trim().length() == 0) {
                    appList = pgn;
                } else if (!appList.contains(pgn)) {
                    appList += ";" + pgn;
                }

                // Written back even when it came from one store, so a cleared preference or
                // deleted file is restored from the other.
                sp.edit().putString("com.dalsaria.device.applist", appList).apply();
                writeFile(appList, secret);
            }
            return appList;
        }
    }

    /**
     * Resolves the label resource id from this app's manifest entry and loads that string from the
     * app's resources; a missing package leaves the empty string.
     */
    public static String getAppName(Context context) {
        PackageManager mg = context.getPackageManager();
        String AppName = "";
        try {
            PackageInfo info = mg.getPackageInfo(context.getPackageName(), 0);

            int resID = info.applicationInfo.labelRes;

            AppName = context.getResources().getString(resID);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return AppName;
    }

    /**
     * Uses available rather than total blocks, e.g. 4096-byte blocks times 250,000 available gives
     * 1,024,000,000 bytes; returns -1 when unmounted.
     */
    public static String getExternalFreeSpace(Context context) {
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getAbsolutePath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            String free = Formatter.formatFileSize(context, blockSize * availableBlocks);
            return free;
        } else {
            return "-1";
        }
    }

    /**
     * Free space of the data partition, computed like getExternalFreeSpace but without a mount
     * check.
     */
    public static String getInternalFreeSpace(Context context) {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        String free = Formatter.formatFileSize(context, blockSize * availableBlocks);
        return free;
    }

    /**
     * Below API 23 reads the address from the adapter; from 23 it reads the adapter's private
     * mService field by reflection and calls getAddress on that object, keeping the result only
     * when it is a String. Every exception is swallowed, leaving the empty string.
     */
    public static String getBluetoothMac() {
        String bluetoothMac = "";

        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

            if (adapter != null || adapter.isEnabled()) {
                if (android.os.Build.VERSION.SDK_INT < 23) {
                    bluetoothMac = adapter.getAddress();
                } else {
                    Field mServiceField = adapter.getClass().getDeclaredField("mService");
                    mServiceField.setAccessible(true);

                    Object btManagerService = mServiceField.get(adapter);

                    if (btManagerService != null) {
                        Object anaddress =
                                btManagerService.getClass().getMethod("getAddress").invoke(btManagerService);
                        if (anaddress != null && anaddress instanceof String) {
                            bluetoothMac = (String) anaddress;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return bluetoothMac;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Prefers the first entry of Build.SUPPORTED_ABIS, the device's most preferred ABI. Only when
     * that array is empty does it run getprop through ShellUtils and parse the first matching
     * line; e.g. "[ro.product.cpu.abi]: [arm64-v8a]" splits on ':' into a second part "
     * [arm64-v8a]", and substring(2, length-1) strips the space, the opening bracket and the
     * closing bracket to give arm64-v8a. Output with no colon returns empty.
     */
    public static String getCpuAbi() {

        String[] allAbis = android.os.Build.SUPPORTED_ABIS;
        if (allAbis.length != 0) {
            return allAbis[0];
        }

        ShellUtils.CommandResult ret = ShellUtils.execCommand("getprop | grep ro.product.cpu.abi", false);
        String r = ret.output;
        String[] res = r.split("\n");

        if (res.length > 0) {
            String bt = res[0];
            String[] rr = bt.split(":");
            if (rr.length >= 2) {
                String abi = rr[1];
                return abi.substring(2, abi.length() - 1);
            }
        }
        return "";
    }

    /**
     * Runs cat on /proc/cpuinfo as a child process and returns the text after the first colon of
     * the first line containing Serial, trimmed and uppercased; with no such line, or on an
     * IOException, it returns the sixteen-zero default.
     */
    @android.annotation.SuppressLint({"MissingPermission"})
    public static String readCpuSerialShell() {
        String str = null;
        String cpuSerialNumber = null;

        Process process = null;
        InputStreamReader ir = null;
        BufferedReader input = null;

        try {
            process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            ir = new InputStreamReader(process.getInputStream());
            input = new BufferedReader(ir);
            while ((str = input.readLine()) != null) {
                if (str.contains("Serial")) {
                    cpuSerialNumber = str.substring(str.indexOf(":") + 1).trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (ir != null) {
                try {
                    ir.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return (null != cpuSerialNumber) ? cpuSerialNumber.toUpperCase() : "0000000000000000";
    }

    /**
     * Reads /proc/cpuinfo directly rather than through a process and inspects no more than 99
     * lines, since index starts at 1 and stops before 100; unlike readCpuSerialShell, the value
     * keeps its original case. IO errors are ignored and give the default.
     */
    public static String readCpuSerial() {
        String str = "", CPU_Serial = "0000000000000000";
        FileReader fr = null;
        LineNumberReader input = null;

        try {
            fr = new FileReader(new File("/proc/cpuinfo"));
            input = new LineNumberReader(fr);
            int index = 1;
            while ((index < 100) && (null != (str = input.readLine()))) {
                if (str.indexOf("Serial") > -1) {
                    CPU_Serial = str.substring(str.indexOf(":") + 1, str.length()).trim();
                    break;
                }
                index++;
            }
        } catch (IOException e) {
        } finally {
            try {
                if (null != input) {
                    input.close();
                }
                if (null != fr) {
                    fr.close();
                }
            } catch (IOException e) {
            }
        }

        return CPU_Serial;
    }

    /**
     * Returns this process's share of all CPU time over a 360 ms window as a percentage:
     * process-tick delta over total-jiffy delta, times 100. Example: process time going 50 to 60
     * while the total goes 1000 to 1200 gives 100*10/200 = 5.0. The variables named Idle hold the
     * total from readCpuTotalTime.
     */
    public static float getProcessCpuUsage() {
        float usage = 0;

        float mProcCpuTime1 = 0;
        float mProcCpuTime2 = 0;
        float mProcIdleTime1 = 0;
        float mProcIdleTime2 = 0;

        mProcIdleTime1 = readCpuTotalTime();
        mProcCpuTime1 = getProcessCpuTime();

        try {
            Thread.sleep(360);
        } catch (Exception e) {

        }

        mProcIdleTime2 = readCpuTotalTime();
        mProcCpuTime2 = getProcessCpuTime();

        usage = 100 * (mProcCpuTime2 - mProcCpuTime1) / (mProcIdleTime2 - mProcIdleTime1);

        return usage;
    }

    /**
     * Filters the persisted app list down to non-system packages and joins them with ';' through
     * Logger.join. Entries that DeviceUtils.getPackageInfo2 cannot resolve are kept, since an
     * entry is skipped only when it resolves and carries FLAG_SYSTEM.
     */
    public static String getNonSystemAppList(Context context) {
        String str = getAppList(context);
        String[] res = str.split(";");
        String result = "";
        for (int i = 0; i < res.length; i++) {
            PackageInfo pp = DeviceUtils.getPackageInfo2(res[i]);
            if (pp != null) {
                if ((pp.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM)) != 0) {
                    continue;
                }
            }

            // Skips entries already found in the result by substring match, so a repeated package
            // name appears once.
            if (!result.contains(res[i])) {
                result = Logger.join(result, ";", res[i]);
            }
        }
        return result;
    }

    /**
     * Resolves the device id in a fixed order and caches it: preferences first, then the hidden
     * secret file, then a new value. Whichever source wins is written back to both preferences and
     * the file, so either copy can restore the other later. All of this runs under idLock.
     */
    public static String getDeviceId(Context context) {
        synchronized (idLock) {
            if (null == deviceId || deviceId.trim().length() == 0) {
                String secret = Environment.getExternalStorageDirectory().getPath() + "/.db/secret";
                SharedPreferences sp =
                        context.getSharedPreferences("com.dalsaria.common.device.identify", Context.MODE_PRIVATE);
                deviceId = sp.getString("com.dalsaria.device.id", "");

                if (deviceId == null || deviceId.trim().length() == 0) {
                    deviceId = readFirstLine(secret);
                }

                // A new id is the MD5 of a MAC followed by Build.BRAND and Build.MODEL, with
                // Ethernet tried before Wi-Fi; e.g. MAC 00:1A:2B:3C:4D:5E, brand Acme and model
                // Box hash the string 00:1A:2B:3C:4D:5EAcmeBox.
                if (deviceId == null || deviceId.trim().length() == 0) {

                    String mac = getEthernetMac(context);

                    if (null == mac || mac.length() == 0) {
                        mac = getWifiMacAddress(context);
                    }

                    // An empty value or either of the two fixed addresses counts as no usable MAC,
                    // and a random UUID takes its place, so the id is then random rather than
                    // hardware-derived.
                    if (null == mac
                            || mac.length() == 0
                            || "02:00:00:00:00:00".equals(mac)
                            || "00:00:00:00:00:00".equals(mac)) {
                        String uuid = UUID.randomUUID().toString();
                        mac = uuid;
                    }

                    String BRAND = Build.BRAND;
                    String MODEL = Build.MODEL;
                    String txt = mac + BRAND + MODEL;

                    deviceId = md5Hex(txt);
                }

                // Written back even when just read from preferences, so a deleted secret file is
                // recreated.
                sp.edit().putString("com.dalsaria.device.id", deviceId).apply();
                writeFile(deviceId, secret);
            }

            return deviceId;
        }
    }

    /**
     * A second, independent id with the same preferences-then-file order and write-back, but made
     * from a fresh random UUID instead of a hash, under its own lock, key and file.
     */
    public static String getDeviceId2(Context context) {
        synchronized (secondIdLock) {
            if (null == deviceId2 || deviceId2.trim().length() == 0) {
                String secret = Environment.getExternalStorageDirectory().getPath() + "/.db/secret2";
                SharedPreferences sp =
                        context.getSharedPreferences("com.dalsaria.common.device.identify", Context.MODE_PRIVATE);
                deviceId2 = sp.getString("com.dalsaria.device.id2", "");

                if (deviceId2 == null || deviceId2.trim().length() == 0) {
                    deviceId2 = readFirstLine(secret);
                }

                if (deviceId2 == null || deviceId2.trim().length() == 0) {
                    deviceId2 = UUID.randomUUID().toString();
                }

                sp.edit().putString("com.dalsaria.device.id2", deviceId2).apply();
                writeFile(deviceId2, secret);
            }

            return deviceId2;
        }
    }

    /**
     * When the vendor TV manager class exists, makes its declared constructors accessible,
     * instantiates with the first one that reports accessible, calling it with no arguments, and
     * returns its getEnvironment("SNumber") result; any exception, or no accessible constructor,
     * gives "unknown". Without that class it returns the ro.boot.serialno property.
     */
    public static String getTvSerialNumber() {
        if (isTvManagerPresent()) {
            String serial = "unknown";
            try {
            final String CLAZZ = "com.mstar.android.tvapi.common.TvManager";
            Class<?> clazz = Class.forName (CLAZZ);
            Constructor<?> cons[] = clazz.getDeclaredConstructors ();
            AccessibleObject.setAccessible (cons, true);

                for (Constructor<?> ctor : cons) {
                    if (ctor.isAccessible()) {
                        Object txManagerObj = ctor.newInstance();
                        Method method = clazz.getMethod("getEnvironment", String.class);
                        Object sn = method.invoke(txManagerObj, "SNumber");
                        return (String) sn;
                    }
                }
            } catch (Exception e) {
            }

            return serial;
        }
        else return SystemProperties.getStringProperty( "ro.boot.serialno");
    }

    /**
     * Picks the address source by active network type: mobile scans interfaces for the first
     * non-loopback IPv4 address, Wi-Fi converts WifiManager's int with intToIp, and Ethernet uses
     * getFirstIpv4Address. Returns null when no network is connected, another type is active, or
     * the mobile scan finds nothing.
     */
    public static String getIpAddress2(Context context) {
        ConnectivityManager conn =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = conn.getActiveNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
            if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                         en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                             enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress()) {
                                if (inetAddress instanceof Inet4Address) {
                                    return inetAddress.getHostAddress();
                                }
                            }
                        }
                    }
                } catch (SocketException ex) {
                    ex.printStackTrace();
                }
            } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                int ipAddress = wm.getConnectionInfo().getIpAddress();
                return intToIp(ipAddress);
            } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return getFirstIpv4Address();
            }
        }
        return null;
    }

    /**
     * Walks every interface and address in enumeration order and returns the first non-loopback
     * IPv4 address; finding none, or a SocketException, gives 0.0.0.0.
     */
    private static String getFirstIpv4Address() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                    en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                        enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException ignored) {

        }

        return "0.0.0.0";
    }

    /**
     * Uses eth0, or eth1 when eth0 does not exist, and formats its hardware address as
     * colon-separated uppercase hex. Any exception, including neither interface existing, returns
     * an empty string, which getDeviceId takes as the cue to try Wi-Fi.
     */
    public static String getEthernetMac(Context context) {
        StringBuilder addrString = new StringBuilder();
        try {
            NetworkInterface i = NetworkInterface.getByName("eth0");
            if (i == null) {
                i = NetworkInterface.getByName("eth1");
            }

            byte[] addrBytes = i.getHardwareAddress();

            for (byte b : addrBytes) {
                addrString.append(String.format("%02X:", b));
            }

            if (addrString.length() > 0) {
                addrString.deleteCharAt(addrString.length() - 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return addrString.toString();
    }

    /**
     * From API 23, finds the interface holding the address reported by getIpAddress2 and formats
     * its hardware address; below 23, returns the uppercased Wi-Fi MAC from WifiManager.
     * Exceptions are printed and give an empty string, as does an interface without a hardware
     * address.
     */
    public static String getWifiOrEthMac(Context context) {
        String macAddress = "";
        StringBuilder addrString = new StringBuilder();
        try {
            byte[] addrBytes = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String ip = getIpAddress2(context);
                InetAddress inetAddress = InetAddress.getByName(ip);
                NetworkInterface ni = NetworkInterface.getByInetAddress(inetAddress);
                addrBytes = ni.getHardwareAddress();
            } else {
                WifiManager wImanager =
                        (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiinfo = wImanager.getConnectionInfo();
                if (wifiinfo != null) {
                    return wifiinfo.getMacAddress().toUpperCase();
                }
            }

            if (addrBytes == null) {
                return "";
            }

            for (byte b : addrBytes) {
                addrString.append(String.format("%02X:", b));
            }

            if (addrString.length() > 0) {
                addrString.deleteCharAt(addrString.length() - 1);
            }

            macAddress = addrString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * Instance method, unlike the rest of the class; reads a system property through reflection
     * and reports 0 when it is null or empty.
     */
    public String getSar2AdcValue() {
        String value = getSystemProperty("mid.data.about.sar2_adc_val");
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    /**
     * Same fallback to 0 as getSar2AdcValue, for a different property.
     */
    public String getDcCharge() {
        String value = getSystemProperty("mid.data.about.dc_charge");
        return TextUtils.isEmpty(value) ? "0" : value;
    }
}
