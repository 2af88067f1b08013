/*
 * Returns the first non-null element whose class, or whose direct superclass, is exactly clazz;
 * otherwise it returns null, including when iteration throws, such as on a null array.
 */
package app.reflect;

public class ObjectFinder {

    public static <T> Object findInstance(Object[] objects, Class<T> clazz) {
        try {
            for (Object object : objects) {
                if (null != object && (object.getClass() == clazz || object.getClass().getSuperclass() == clazz)) {
                    return object;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

}
