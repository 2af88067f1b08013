package bribevo.layout;

/**
 * Creates an object of the requested class.
 */
public interface ObjectCreator {
    /**
     * Returns Object, so the caller must cast the result to cls.
     */
    Object create(Class<?> cls);
}
