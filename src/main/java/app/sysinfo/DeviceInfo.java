/*
 * Collects device facts: model, brand, OS release, storage sizes, network kind, CPU name and
 * memory total, plus a helper that turns byte counts into text. getTotalExternalStorage,
 * getCpuModel and getNetworkType catch every failure and return -1, null or "0" instead of
 * throwing. Memory works differently. loadMemTotal calls runCommandAndParse, which runs a shell
 * command on a new thread, filters its output into a map and passes that map to a callback on the
 * same thread. The callback stores the result in the static memTotal, so getMemTotal returns the
 * empty string until that thread has finished.
 */
package app.sysinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class DeviceInfo {

    private DeviceInfo() {
    }

    private static final String tag = "f";

    public static String getTag() {
        return tag;
    }

    /**
     * Shared memory-total text such as 3724MB; it stays empty until loadMemTotal's callback sets
     * it from the worker thread.
     */
    private static String memTotal = "";

    public static String setMemTotal(String memTotal) {
        DeviceInfo.memTotal = memTotal;
        return memTotal;
    }

    // device model
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    // device brand
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    // os version
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    // SD card available
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    // total size of the data partition in bytes
    public static long getTotalInternalStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Both counts are widened to long before multiplying, so 1,000,000 blocks of 4096 bytes
        // give 4,096,000,000 instead of wrapping at the int limit.
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    // total external storage size in bytes, -1 if not mounted or on error
    public static long getTotalExternalStorage() {
        // Stays -1 when storage is not mounted or when anything below throws, because every
        // Throwable is swallowed.
        long total = -1;
        try {
            if (isExternalStorageMounted()) {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long totalBlocks = stat.getBlockCount();
                total = totalBlocks * blockSize;
            }
        } catch (Throwable e) {
        }
        return total;
    }

    /**
     * Scales the block size by 1/2^30 before multiplying: 262144 free blocks of 4096 bytes give
     * 1.0, and a null StatFs gives 0.
     */
    private static float getAvailableGb(StatFs stat) {
        float availableGb = 0;
        if (stat != null) {
            float blocks = stat.getAvailableBlocks();
            float gb = 1024.0f * 1024.0f * 1024.0f;
            float sub = stat.getBlockSize() / gb;
            availableGb = sub * blocks;
        }
        return availableGb;
    }

    public static String getCpuModel() {
        BufferedReader br = null;
        InputStreamReader inputStreamReader = null;
        FileInputStream fileInputStream = null;
        String cpuModel = null;
        try {
            File cpuInfo = new File("/proc/cpuinfo");
            fileInputStream = new FileInputStream(cpuInfo);
            inputStreamReader = new InputStreamReader(fileInputStream, "utf-8");
            br = new BufferedReader(inputStreamReader);
            String line = br.readLine();
            // Only the first line is read, and the text after its first colon plus whitespace is
            // returned, so "Processor : AArch64 rev 4" yields "AArch64 rev 4". If the line has no
            // such colon, the array index fails and the catch returns null.
            cpuModel = line.split(":\\s+", 2)[1];
            return cpuModel;
        } catch (Throwable e) {
            return null;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * The thresholds 1024 and 1048576 pick the unit, always with two decimals: 1536 gives 1.50KB
     * and 5242880 gives 5.00MB. There is no larger unit, so 2 GiB prints 2048.00MB.
     */
    public static String formatSize(long sizeByte) {
        DecimalFormat df = new DecimalFormat("#0.00");
        String fileSizeString = "";
        if (sizeByte < 1024) {
            fileSizeString = df.format((double) sizeByte) + "B";
        } else if (sizeByte < 1048576) {
            fileSizeString = df.format((double) sizeByte / 1024) + "KB";
        } else {
            fileSizeString = df.format((double) sizeByte / 1048576) + "MB";
        }
        return fileSizeString;
    }

    /**
     * Returns "0" when there is no active network or a step throws, "1" for Wi-Fi, and "2" for any
     * other active type.
     */
    public static String getNetworkType(Context context) {
        String result = "0";
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            int type = -1;
            if (null != networkInfo) {
                type = networkInfo.getType();
                if (type == ConnectivityManager.TYPE_WIFI) {
                    result = "1";
                } else {
                    result = "2";
                }
            }
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * Receives null when running or awaiting the command throws IOException or
     * InterruptedException, and is called on the worker thread.
     */
    public interface InfoCallback {
        void onResult(Map<String, String> map);
    }

    public enum InfoType {
        cpu,
        mem
    }

    /**
     * Returns at once. A new thread runs the command, waits for it to exit, then reads its whole
     * output, splitting the kept lines on colons into a HashMap where a repeated key keeps its
     * last value.
     */
    public static void runCommandAndParse(final String command, final InfoCallback callback, final InfoType type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Process process = null;
                BufferedReader bufferedReader = null;
                try {
                    process = Runtime.getRuntime().exec(command);
                    process.waitFor();
                    bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
                    Map<String, String> infoMap = new HashMap<>();
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        if (type == InfoType.cpu) {
                            // Per-core lines "processor : 0" to "processor : 7" collapse into one
                            // entry, with the key trimmed to processor and the value left
                            // untrimmed as " 7".
                            if (line.contains("Processor")
                                    ||
                                    line.contains("processor")) {
                                String[] keyValArr = line.split(":");
                                infoMap.put(keyValArr[0].trim(), keyValArr[1]);
                            }
                        } else if (type == InfoType.mem) {
                            if (line.contains("MemTotal") || line.contains("MemFree")) {
                                String[] keyValArr = line.split(":");
                                String val = keyValArr[1];
                                try {
                                    String lower = val.toLowerCase(java.util.Locale.CHINA);
                                    // Lowercasing lets kB and KB both match. The cut ends before
                                    // the space that precedes the unit, then KiB become MiB by
                                    // integer division: "  3814144 kB" gives 3814144 / 1024 =
                                    // 3724.
                                    int end = lower.lastIndexOf("kb") - 1;
                                    String intVal = lower.substring(0, end);
                                    val = String.valueOf((Integer.parseInt(intVal.trim())) / 1024);
                                } catch (NumberFormatException e) {
                                    val = "δ֪";
                                    DeviceInfo.getTag();
                                }
                                keyValArr[1] = val;
                                infoMap.put(keyValArr[0].trim(), keyValArr[1]);
                            }
                        }
                    }
                    if (null != callback) {
                        callback.onResult(infoMap);
                    }
                } catch (IOException e) {
                    DeviceInfo.getTag();
                    if (null != callback) {
                        callback.onResult(null);
                    }
                } catch (InterruptedException e) {
                    DeviceInfo.getTag();
                    if (null != callback) {
                        callback.onResult(null);
                    }
                } finally {
                    if (null != bufferedReader) {
                        try {
                            bufferedReader.close();
                        } catch (IOException e) {
                            DeviceInfo.getTag();
                        }
                    }
                    // exitValue throws only while the process is still running, as after an
                    // interrupted waitFor, and only then is the process destroyed.
                    if (null != process) {
                        try {
                            process.exitValue();
                        } catch (IllegalThreadStateException e) {
                            DeviceInfo.getTag();
                            process.destroy();
                        }
                    }
                }
            }
        }).start();
    }

    public static String getMemTotal() {
        return memTotal;
    }

    public static void loadMemTotal() {
        // Runs after loadMemTotal has returned. The MemTotal entry gets an MB suffix, for example
        // 3724MB, and a null map leaves the old value in place.
        runCommandAndParse("cat /proc/meminfo", new InfoCallback() {
            @Override
            public void onResult(Map<String, String> map) {
                if (null != map) {
                    try {
                        String memTotal = map.get("MemTotal") + "MB";
                        DeviceInfo.setMemTotal(memTotal);
                    } catch (Throwable e) {
                        DeviceInfo.getTag();
                    }
                }

            }
        }, InfoType.mem);
    }
}
