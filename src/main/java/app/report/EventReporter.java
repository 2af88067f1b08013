/*
 * Hands ReportEvents to upload tasks on background executors and attaches one shared DeviceInfo to
 * each. report drops null events, and drops every event while ASApplication.reportDisabled is set.
 * dispatch then picks a path by action: SHOW and LOCAL_INSTALL_APP events that are not reportable
 * are cached, and all others are uploaded at once. flush queues the batch upload on the executor
 * that receives cached events.
 */
package app.report;

import android.os.Build;

import androidx.annotation.RequiresApi;

import app.core.launcher.report.model.DeviceInfo;
import app.device.info.EventAction;
import app.device.info.ReportEvent;
import app.device2.DeviceUtils;
import app.sysinfo.StringUtils;
import app.upload.task.BatchUploadTask;
import app.upload.task.CacheUploadTask;
import app.upload.task.SingleUploadTask;
import app.upload.task.ThreadPoolManager;
import app.util.DeviceInfo2;

import com.jalmezo.aslauncher.application.ASApplication;

public class EventReporter {
    /**
     * Null until init, report or buildConfig runs; every upload task is handed this same object.
     */
    private DeviceInfo config;

    private EventReporter() {
    }

    public static class Holder {
        private static EventReporter instance = new EventReporter();

        private Holder() {
        }

        public static EventReporter getInstance() {
            return instance;
        }
    }

    public static EventReporter getInstance() {
        return Holder.getInstance();
    }

    private void dispatch(ReportEvent event) {
        // An empty action is rewritten to "unknown" on the event itself, so the event falls into
        // the default branch.
        if (StringUtils.isEmpty(event.getAction())) {
            event.setAction(EventAction.UNKNOWN);
        }

        String action = event.getAction();

        switch (action) {
            case EventAction.SHOW:
            case EventAction.LOCAL_INSTALL_APP:
                if (event.isReportable()) {
                    ThreadPoolManager.getInstance().getCachedExecutor().execute(new SingleUploadTask(config, event));
                } else {
                    // Only the id and the params JSON are cached; the action and the reportable
                    // flag are not carried over.
                    ThreadPoolManager.getInstance().getSingleExecutor().execute(new CacheUploadTask(config, event.getEventId(), event.toString()));
                }
                break;
            default:
                // The reportable flag is ignored here, so a disabled event with any other action
                // is still uploaded right away.
                ThreadPoolManager.getInstance().getCachedExecutor().execute(new SingleUploadTask(config, event));
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void init() {
        buildConfig();
    }

    /**
     * @param reportEvent 异步上报事件
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public synchronized void report(ReportEvent reportEvent) {
        // report is synchronized, so concurrent calls check and build config one at a time.
        if (reportEvent == null) {
            return;
        }

        if (ASApplication.reportDisabled) {
            return;
        }

        if (config == null) {
            buildConfig();
        }

        dispatch(reportEvent);
    }

    public void flush() {
        // Does not build config, so a flush before init or report gives the batch task a null
        // config.
        ThreadPoolManager.getInstance().getSingleExecutor()
                .execute(new BatchUploadTask(config));
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void buildConfig() {
        app.device2.DeviceInfo appInfo = app.device2.DeviceInfo.getShared();

        // Every call gathers fresh values, including the non-system package list and the CPU
        // serial. isWrite is "0" when external storage is writable and "1" otherwise, and apkType
        // is always "1".
        DeviceInfo.Builder builder = new DeviceInfo.Builder()
                .withBrand(DeviceInfo2.getBrand())
                .withAppname(DeviceUtils.getAppName())
                .withBu(DeviceUtils.getPlatform())
                .withChannel(appInfo.getChannel())
                .withDevUuid(DeviceInfo2.getDeviceId2(ASApplication.instance))
                .withDeviceid(DeviceInfo2.getDeviceId(ASApplication.instance))
                .withMac(DeviceInfo2.getEthernetMac(ASApplication.instance))
                .withWifimac(DeviceInfo2.getWifiMacAddress(ASApplication.instance))
                .withIp(DeviceInfo2.getIpAddress2(ASApplication.instance))
                .withUuid(DeviceInfo2.getOrCreateUuid(ASApplication.instance))
                .withVname(appInfo.getVersionName())
                .withVcode(appInfo.getVersionCode() + "")
                .withPackagename(ASApplication.getInstance().getPackageName())
                .withBluetoothmac(DeviceInfo2.getBluetoothMac())
                .withSn(DeviceInfo2.getSerial())
                .withOscode(DeviceInfo2.getSdkVersion() + "")
                .withOsversion(DeviceInfo2.getOsVersion())
                .withRomvername(DeviceInfo2.getRomVersionName())
                .withRomvercode(DeviceInfo2.getRomVersionCode())
                .withIsWrite(DeviceInfo2.isExternalStorageWritable() ? "0" : "1")
                .withCpuserial(DeviceInfo2.readCpuSerialShell())
                .withPackageList(DeviceInfo2.getNonSystemAppList(ASApplication.instance))
                .withRommodel(DeviceInfo2.getModel())
                .withRommodelnumber(DeviceInfo2.getProductModel())
                .withApkType("1")
                .withBoxfactory(DeviceInfo2.getManufacturer());

        // Replaces any previous config; tasks already queued keep the object they were given.
        config = builder.build();
    }
}
