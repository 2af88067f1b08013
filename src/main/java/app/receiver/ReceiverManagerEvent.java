/*
 * Mutable event carrying a state value, a source label such as the TAG constants, a type from the
 * TYPE constants, and an objects field. NetworkReceiver posts it with the network type as state,
 * NET_WORK_TAG as label and type 0.
 */
package app.receiver;

import java.io.Serializable;
import java.util.Objects;

public class ReceiverManagerEvent implements Serializable {

    public static final String TIME_CHANGE_TAG = "TIME_CHANGE_RECEIVER";
    public static final String NET_WORK_TAG = "NET_WORK_RECEIVER";
    public static final String USB_MANAGER_TAG = "USB_MANAGER_RECEIVER";

    private int state;

    private String s;//每个地方的标签

    private int type;

    private Objects objects;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;


    /**
     * Shorter constructors leave the omitted fields at their defaults: label null, type 0
     * (TYPE_NONE), objects null.
     */
    public ReceiverManagerEvent(int state) {
        this.state = state;
    }

    public ReceiverManagerEvent(int state, String label) {
        this.state = state;
        this.s = label;
    }

    public ReceiverManagerEvent(int state, String label, int type) {
        this.state = state;
        this.s = label;
        this.type = type;
    }

    public ReceiverManagerEvent(int state, String label, int type, Objects objects) {
        this.state = state;
        this.s = label;
        this.type = type;
        this.objects = objects;
    }

    public Objects getObjects() {
        return objects;
    }

    public String getLabel() {
        return s;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public void setObjects(Objects objects) {
        this.objects = objects;
    }

    public void setLabel(String label) {
        this.s = label;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * For example, state 1 with NET_WORK_TAG and type 0 prints ReceiverManagerEvent{state=1,
     * s='NET_WORK_RECEIVER', type=0, objects=null}; a null label prints as s='null'.
     */
    @Override
    public String toString() {
        return "ReceiverManagerEvent{" +
                "state=" + state +
                ", s='" + s + '\'' +
                ", type=" + type +
                ", objects=" + objects +
                '}';
    }
}
