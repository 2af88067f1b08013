/*
 * Static accessors for platform typefaces: the default and fallback both return Typeface.DEFAULT,
 * and bold returns Typeface.DEFAULT_BOLD, with instantiation blocked.
 */
package app.font;

import android.graphics.Typeface;

/**
 * <p>
 * description：字体工具类
 * </p>
 */

public final class FontUtil {

    private FontUtil() {

    }

    /**
     * 字体
     *
     * @return typeface
     */
    public static Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }

    public static Typeface getFallbackTypeface() {
        return Typeface.DEFAULT;
    }

    /**
     * bold字体
     *
     * @return typeface
     */
    public static Typeface getBoldTypeface() {
        return Typeface.DEFAULT_BOLD;
    }


}
