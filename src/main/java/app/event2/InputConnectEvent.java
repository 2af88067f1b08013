/*
 * Serializable event telling whether an input, named by its id string, is connected; the accessors
 * named InputId read and write the inputID field.
 */
package app.event2;

import java.io.Serializable;

public class InputConnectEvent implements Serializable {
    public boolean isConnect;
    public String inputID;

    public InputConnectEvent(boolean isConnect, String inputID) {
        this.isConnect = isConnect;
        this.inputID = inputID;
    }

    public String getInputId() {
        return this.inputID;
    }

    public boolean isConnect() {
        return this.isConnect;
    }

    public void setConnect(boolean connect) {
        this.isConnect = connect;
    }

    public void setInputId(String inputId) {
        this.inputID = inputId;
    }
}
