/*
 * Serializable event carrying one int count in a public, mutable field.
 */
package app.event2;

import java.io.Serializable;

public class AddNumEvent implements Serializable {
    public int addNum;

    public AddNumEvent(int addNum) {
        this.addNum = addNum;
    }
}
