/*
 * Interface for objects that expose a key and a value, both typed as Object.
 */
package app.model.image;

/**
 * 键值对
 */
public interface KeyValuePair {
    public Object getKey();

    public Object getValue();
}
