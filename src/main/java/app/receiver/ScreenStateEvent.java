/*
 * Serializable event whose flag is true for screen on and false for screen off.
 */
package app.receiver;

import java.io.Serializable;

public class ScreenStateEvent implements Serializable {

    public boolean isScreenOn = true;

    public ScreenStateEvent(boolean isScreenOn) {
        this.isScreenOn = isScreenOn;
    }

}
