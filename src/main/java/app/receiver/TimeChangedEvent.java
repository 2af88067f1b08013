/*
 * Event holding one boolean flag; TimeReceiver always posts it with true.
 */
package app.receiver;

public class TimeChangedEvent {
    private boolean flag;

    public TimeChangedEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
