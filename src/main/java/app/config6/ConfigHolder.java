/*
 * Wraps a ValueHolder made at construction, so getValueHolder never returns null and setValue
 * writes straight through to it.
 */
package app.config6;

import app.config.value.ValueHolder;

public class ConfigHolder {

    private ValueHolder valueHolder;

    public ConfigHolder() {
        this.valueHolder = new ValueHolder();
    }

    public ValueHolder getValueHolder() {
        return valueHolder;
    }

    public void setValue(String value) {
        valueHolder.setValue(value);
    }
}
