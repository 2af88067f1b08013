package app.ad.data;

import java.io.Serializable;

/**
 * Pairs a display string with an int time value, plus a selection marker that starts at 0 and is
 * public as well as reachable through its getter and setter.
 */
public class TimeSlot implements Serializable {
    private String time;
    private int realTime;
    public int isSelect;

    public TimeSlot(String time,int realTime){
        this.time = time;
        this.realTime = realTime;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public int getRealTime() {
        return realTime;
    }

    public String getTime() {
        return time;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setRealTime(int realTime) {
        this.realTime = realTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
