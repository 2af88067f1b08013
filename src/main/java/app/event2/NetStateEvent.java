/*
 * Serializable event carrying a network state flag in a public field.
 */
package app.event2;

import java.io.Serializable;

public class NetStateEvent implements Serializable {
    public boolean netState;

    public NetStateEvent(boolean netState) {
        this.netState = netState;
    }

    /**
     * Leaves netState false.
     */
    public NetStateEvent() {
    }


    public boolean isNetState() {
        return this.netState;
    }
}
