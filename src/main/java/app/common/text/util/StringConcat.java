/*
 * Joins two strings; a null argument appears as the text "null".
 */
package app.common.text.util;

public class StringConcat {

    /** first followed by second: ("/sdcard/Download", "/") gives "/sdcard/Download/". */
    public static String concat(String first, String second) {
        return first + second;
    }
}
