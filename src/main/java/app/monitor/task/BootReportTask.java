/*
 * Reports the current boot id as a boot_detail event and then calls flush on the reporter. It then
 * hands off to ScheduledTask.run, which in repeating mode posts the next pass 60000 ms (one
 * minute) later.
 */
package app.monitor.task;

import androidx.annotation.RequiresApi;

import app.report.BootInfo;
import app.report.EventReporter;
import app.device.info.ReportEvent;

public class BootReportTask extends ScheduledTask
{
    private static final int INTERVAL = 60000;
    private static final String TAG;
    
    static {
        TAG = BootReportTask.class.getSimpleName();
    }
    
    @Override
    public long getInterval() {
        return 60000L;
    }
    
    @RequiresApi(api = 19)
    @Override
    public void run() {
        EventReporter.getInstance().report(ReportEvent.create().putParam("devboot_id", BootInfo.getInstance().getBootId()).setEventSuffix("boot_detail").setAction("unknown"));
        EventReporter.getInstance().flush();
        super.run();
    }
}
