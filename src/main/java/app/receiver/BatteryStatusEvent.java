/*
 * Mutable serializable event holding an integer charge status and a status string, which
 * BatteryReceiver copies from the broadcast extras.
 */
package app.receiver;

import java.io.Serializable;

public class BatteryStatusEvent implements Serializable {

    private int chargeStatus;
    private String batterystatus;

    /**
     * Stores both values as given; batterystatus may be null when the broadcast lacked that extra.
     */
    public BatteryStatusEvent(int chargeStatus, String batterystatus) {
        this.chargeStatus = chargeStatus;
        this.batterystatus = batterystatus;
    }

    public String getBatterystatus() {
        return batterystatus;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setBatterystatus(String batterystatus) {
        this.batterystatus = batterystatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }
}
