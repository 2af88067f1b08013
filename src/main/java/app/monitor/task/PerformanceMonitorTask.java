/*
 * Every 1200000 ms (twenty minutes), reports memory, disk and, when available, CPU usage as
 * sys_performance events. Memory figures come from ProcessCleaner and disk and CPU figures from
 * DeviceInfo2, each usage sent as a one-decimal percentage string.
 */
package app.monitor.task;

import android.text.format.Formatter;

import androidx.annotation.RequiresApi;

import process.clean.ProcessCleaner;
import app.util.DeviceInfo2;
import app.report.EventReporter;
import app.device.info.ReportEvent;

import com.jalmezo.aslauncher.application.ASApplication;

public class PerformanceMonitorTask extends ScheduledTask
{
    private static final int INTERVAL = 1200000;
    private static final String TAG;
    public ProcessCleaner performanceInfo;
    
    static {
        TAG = PerformanceMonitorTask.class.getSimpleName();
    }
    
    public PerformanceMonitorTask() {
        this.performanceInfo = new ProcessCleaner(ASApplication.instance);
    }
    
    @Override
    public long getInterval() {
        return 1200000L;
    }
    
    @RequiresApi(api = 19)
    @Override
    public void run() {
        // Android's Formatter turns the total into a readable size, and the ratio is scaled to
        // percent, so 0.4231 becomes "42.3 %". This report sits outside the try block below.
        EventReporter.getInstance().report(ReportEvent.create().putParam("monitor_option", "menory").putParam("total", Formatter.formatFileSize(ASApplication.instance, this.performanceInfo.getMemoryInfo().totalMem)).putParam("used", String.format("%.1f%s", this.performanceInfo.getMemoryUsageRatio() * 100.0f, " %")).setEventSuffix("sys_performance").setAction("performance"));
        try {
            // Letters are stripped before parsing, so "32 GB" becomes 32. The ratio holds only
            // when total and free share a unit: 32 and 8 give (32 - 8) / 32 * 100 = "75.0 %".
            final double double1 = Double.parseDouble(DeviceInfo2.getInternalStorageTotal(ASApplication.instance).replaceAll("[a-zA-Z]", "").trim());
            final double double2 = Double.parseDouble(DeviceInfo2.getInternalFreeSpace(ASApplication.instance).replaceAll("[a-zA-Z]", "").trim());
            EventReporter.getInstance().report(ReportEvent.create().putParam("monitor_option", "disk").putParam("total", DeviceInfo2.getInternalStorageTotal(ASApplication.instance)).putParam("used", String.format("%.1f%s", (double1 - double2) / double1 * 100.0, " %")).setEventSuffix("sys_performance").setAction("performance"));
            // The CPU report is skipped while the total delta is zero or less.
            if (DeviceInfo2.getCpuTotalDelta() > 0.0) {
                EventReporter.getInstance().report(ReportEvent.create().putParam("monitor_option", "cpu").putParam("total", "" + DeviceInfo2.getCpuTotalDelta()).putParam("used", String.format("%.1f%s", DeviceInfo2.getProcessCpuUsage(), " %")).setEventSuffix("sys_performance").setAction("performance"));
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        // Still reached after a caught disk or CPU failure, so those errors do not stop
        // rescheduling.
        super.run();
    }
}
