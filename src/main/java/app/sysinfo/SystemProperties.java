/*
 * Reads Android system properties by looking up android.os.SystemProperties through reflection on
 * each call, and turns every lookup or invocation failure into a default value.
 */
package app.sysinfo;

import java.lang.reflect.Method;

public class SystemProperties {

    /**
     * Returns 0 whenever the method lookup or call fails. This looks up getInt(String, int).
     */
    public static Integer getIntProperty(String key) {
        final Integer ret = 0;
        Method method = findSystemPropertiesMethod(
                "android.os.SystemProperties", "getInt", String.class, int.class);
        if (method == null) {
            return ret;
        } else {
            try {
                // Passing 0 as the second argument also makes it the value returned for an unset
                // key.
                return (Integer) method.invoke(null, key, ret);
            } catch (Exception e) {
            }
        }
        return ret;
    }

    /**
     * Any failure, such as a missing class or method, is swallowed and reported as null, which
     * both getters check first.
     */
    private static Method findSystemPropertiesMethod(String classType,
                                                     String methodName, Class<?>... parameters) {
        try {
            return Class.forName(classType).getMethod(methodName, parameters);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Falls back to the empty string when the get method cannot be found or its call throws.
     */
    public static String getStringProperty(String key) {
        final String ret = "";
        Method method = findSystemPropertiesMethod(
                "android.os.SystemProperties", "get", String.class);
        if (method == null) {
            return ret;
        } else {
            try {
                return (String) method.invoke(null, key);
            } catch (Exception e) {
            }
        }
        return ret;
    }

}
