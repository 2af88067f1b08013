/*
 * Mutable holder for one string value, null until setValue is called.
 */
package app.config.value;

public class ValueHolder {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String v) {
        this.value = v;
    }

}
