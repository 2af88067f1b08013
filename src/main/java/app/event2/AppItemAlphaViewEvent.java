/*
 * Serializable event with a click position, a deep flag and a data-changed flag, all public and
 * settable.
 */
package app.event2;

import java.io.Serializable;

public class AppItemAlphaViewEvent implements Serializable {
    public int position;
    public boolean isDeep;
    public boolean isDataChange;

    /**
     * Sets only the data-changed flag; position stays 0 and isDeep stays false.
     */
    public AppItemAlphaViewEvent(boolean dataChanged) {
        this.isDataChange = dataChanged;
    }

    /**
     * Sets position and the deep flag; isDataChange stays false.
     */
    public AppItemAlphaViewEvent(boolean deep, int clickPosition) {
        this.position = clickPosition;
        this.isDeep = deep;
    }


    public int getPosition() {
        return this.position;
    }

    public boolean isDataChange() {
        return this.isDataChange;
    }

    public boolean isDeep() {
        return this.isDeep;
    }

    public void setDataChange(boolean dataChange) {
        this.isDataChange = dataChange;
    }

    public void setDeep(boolean deep) {
        this.isDeep = deep;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "AppItemAlphaViewEvent{position=" + this.position + ", isDeep=" + this.isDeep + ", isDataChange=" + this.isDataChange + '}';
    }
}
