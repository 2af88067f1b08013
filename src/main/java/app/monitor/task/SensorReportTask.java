/*
 * Every 3000 ms, reads two system properties, treating empty values as "0", copies them into one
 * reused BatteryStatusEvent and posts it on the EventBus.
 */
package app.monitor.task;

import app.receiver.BatteryStatusEvent;
import c.n.d.rx.EventBus;
import app.sysinfo.StringUtils;
import app.sysinfo.SystemProperties;

public class SensorReportTask extends ScheduledTask
{
    private static final int INTERVAL = 3000;
    /**
     * One instance is changed and posted again on each pass, so subscribers that keep a reference
     * see later values.
     */
    private BatteryStatusEvent batteryEvent;
    
    public SensorReportTask() {
        this.batteryEvent = new BatteryStatusEvent(-1, "");
    }
    
    @Override
    public long getInterval() {
        return 3000L;
    }
    
    @Override
    public void run() {
        String stringProperty;
        if (StringUtils.isEmpty(stringProperty = SystemProperties.getStringProperty("mid.data.about.sar2_adc_val"))) {
            stringProperty = "0";
        }
        String s;
        if (StringUtils.isEmpty(s = SystemProperties.getStringProperty("mid.data.about.dc_charge"))) {
            s = "0";
        }
        // A non-numeric charge value throws here, before super.run is reached, which ends the
        // repeating cycle.
        this.batteryEvent.setChargeStatus(Integer.parseInt(s));
        this.batteryEvent.setBatterystatus(stringProperty);
        EventBus.getInstance().post(this.batteryEvent);
        super.run();
    }
}
