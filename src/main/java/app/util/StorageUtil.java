/*
 * Answers questions about storage on an Android device: whether a USB mass-storage device is
 * attached, whether a directory accepts a real file write, and which volume paths exist or are
 * mounted. The volume queries call the hidden StorageManager methods getVolumePaths and
 * getVolumeState by reflection. Each reflective or I/O failure is caught and turned into a neutral
 * result (false, or whatever was collected so far) instead of being thrown. The methods keep no
 * state between calls.
 */
package app.util;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class StorageUtil {
    /**
     * Default keywords that listMountedVolumes matches against volume paths when no hints are
     * passed.
     */
    public static final String USB_HINT = "usb";
    public static final String SD_HINT = "sd";
    public static final String STORAGE_HINT = "storage";

    /**
     * Returns false for a null context or a missing USB service, otherwise true as soon as any
     * attached device qualifies.
     */
    public static boolean hasUsbMassStorage(Context ctx) {
        if (ctx == null) return false;
        UsbManager manager = (UsbManager) ctx.getSystemService(Context.USB_SERVICE);
        if (manager == null) return false;

        boolean isHasUsbMassStorage = false;

        Iterator<UsbDevice> deviceIterator = manager.getDeviceList().values().iterator();
        try {
            while (deviceIterator.hasNext()) {
                UsbDevice usbDevice = deviceIterator.next();
                String logUsbDeviceCounter = "DeviceName=" + usbDevice.getDeviceName() + "\n"
                        + "DeviceId=" + usbDevice.getDeviceId() + "\n"
                        + "VendorId=" + usbDevice.getVendorId() + "\n"
                        + "ProductId=" + usbDevice.getProductId() + "\n"
                        + "DeviceClass=" + usbDevice.getDeviceClass() + "\n";

                // Only devices whose class is 0 are inspected, and for them only the first
                // interface's class is read.
                if (usbDevice.getDeviceClass() == 0) {//00代表在USB接口描述符中指定设备类别
                    if (usbDevice.getInterfaceCount() > 0) {
                        UsbInterface anInterface = usbDevice.getInterface(0);
                        int interfaceClass = anInterface.getInterfaceClass();
                        String logUsbInterfaceCounter = "Interface.describeContents()=" + anInterface.describeContents() + "\n"
                                + "Interface.getEndpointCount()=" + anInterface.getEndpointCount() + "\n"
                                + "Interface.getId()=" + anInterface.getId() + "\n"
                                + "Interface.getInterfaceClass()=" + interfaceClass + "\n";
                        // Interface class 8 is the USB mass-storage class, so only such an
                        // interface sets the flag.
                        if (anInterface.getInterfaceClass() != 7 && interfaceClass == 8)
                            isHasUsbMassStorage = true;

                        logUsbInterfaceCounter = logUsbInterfaceCounter + "anInterface.getInterfaceProtocol()=" + anInterface.getInterfaceProtocol() + "\n"
                                + "anInterface.getInterfaceSubclass()=" + anInterface.getInterfaceSubclass() + "\n";
                    } else {
                        String logUsbInterfaceCounter = "usbDevice.getInterfaceCount=" + usbDevice.getInterfaceCount() + "\n";
                    }
                }
                String logDeviceInfoString = "DeviceProtocol=" + usbDevice.getDeviceProtocol() + "\n"
                        + "DeviceSubclass=" + usbDevice.getDeviceSubclass() + "\n";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isHasUsbMassStorage;
    }

    public static boolean isWritableDir(String path) {
        // An empty or null path falls back to the external storage root, and the probe always
        // works inside a "test" subdirectory, which is left in place afterwards.
        String saveDataDirPath = (TextUtils.isEmpty(path) ? Environment.getExternalStorageDirectory().toString() : path) + File.separator + "test";
        File saveDir = new File(saveDataDirPath);
        if (!saveDir.isDirectory()) {
            if (!saveDir.mkdirs()) return false;
        }

        String fileTestPath = saveDataDirPath + File.separator + "dbmt.txt";
        File fileTest = new File(fileTestPath);
        try {
            // A leftover probe file that can't be deleted means the directory is reported as not
            // writable.
            if (fileTest.exists() && !fileTest.delete()) {
                return false;
            }

            if (!fileTest.createNewFile()) {
                return false;
            }

            //这里一定要添加有个流对流的写入操作
            OutputStream os = new FileOutputStream(fileTest);
            os.write("abcdefghi!@#$%^".getBytes());
            os.flush();
            os.close();

            fileTest.length();
            fileTest.delete();

            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 枚举挂载的使用外存路径
     * @param context 上下文
     * @param hints 路径关键字，为空时使用默认关键字
     * @return 已挂载的路径列表
     */
    public static List<String> listMountedVolumes(Context context, String ... hints) {
        List<String> volumes = new ArrayList<>();
        StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        Method getVolumePathsMethod;
        Method getVolumeStateMethod;
        try {
            // getVolumePaths is not public API, so it is looked up by name, and any lookup or call
            // failure lands in the catch below.
            getVolumePathsMethod = StorageManager.class.getMethod("getVolumePaths");
            String[] paths = null;
            paths = (String[]) getVolumePathsMethod.invoke(mStorageManager);
            // 未指定关键字时使用默认关键字
            if (hints == null || hints.length == 0) hints = new String[]{USB_HINT, SD_HINT, STORAGE_HINT};
            for (String path : paths) {
                getVolumeStateMethod = StorageManager.class.getMethod("getVolumeState", String.class);
                // A path must be mounted and must not contain "emulated", which leaves out the
                // built-in shared storage.
                if (((String) getVolumeStateMethod.invoke(mStorageManager, path)).equals(Environment.MEDIA_MOUNTED) && !path.contains("emulated")) {
                    // A path is added once for each hint it matches, so with the defaults
                    // "/storage/usbdisk" matches both "usb" and "storage" and appears twice in the
                    // result.
                    for (String h : hints) {
                        // An empty hint matches every mounted path.
                        if (TextUtils.isEmpty(h)) {
                            volumes.add(path);
                        } else {
                            // Matching ignores case on both sides, so the hint "USB" matches
                            // "/mnt/usb1".
                            if (path.toLowerCase().contains(h.toLowerCase())) {
                                volumes.add(path);
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return volumes;
    }

    /** Every storage volume path the system knows, mounted or not; empty when it can't be read. */
    public static Set<String> getVolumePaths(Context context) {
        // The HashSet drops duplicate paths from the array.
        Set<String> paths = new HashSet<>();
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            String[] all = (String[]) StorageManager.class.getMethod("getVolumePaths").invoke(storageManager);
            // The null check keeps a null answer from the hidden method from failing in
            // Arrays.asList.
            if (all != null) {
                paths.addAll(Arrays.asList(all));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paths;
    }

    /** The primary (built-in) shared storage, such as /storage/emulated/0. */
    public static String getPrimaryStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
