/*
 * Mutable holder for a single Class reference, null until setType is called.
 */
package model;

public class TypeHolder {

    private Class type;

    public Class getType() {
        return type;
    }

    public void setType(Class type) {
        this.type = type;
    }
}
