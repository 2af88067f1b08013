/*
 * Formats counts for display, switching to units of ten thousand above 9999, and strips every
 * non-digit character from a string.
 */
package app.util;

import java.math.BigDecimal;

/**
 * 数字相关格式化工具类
 */
public class NumberFormatUtil {
    /**
     * 设置数字的显示格式: 数字转换成字符串，并且自动设置单位，默认单位是"万"
     */
    public static String formatCount(int number) {
        String showNum = "";
        // Zero and negative numbers give an empty string.
        if (number > 0) {
            if (number < 10000) {
                showNum = number + "";
            } else {
                BigDecimal bg = new BigDecimal(number / 10000.0);
                // Truncates to whole ten-thousands: 15800 gives 1.58, which is cut down to 1.5,
                // and intValue then gives 1, so the result is 1万+.
                showNum = bg.setScale(1, BigDecimal.ROUND_DOWN).intValue() + "万+";
            }
        }
        return showNum;
    }

    /**
     * 设置数字的显示格式: 数字转换成字符串，并且自动设置单位，默认单位是"万"
     */
    public static String formatCountString(String numberStr) {
        String showNum = "";
        try {
            int number = Integer.parseInt(numberStr);
            if (number > 0) {
                if (number < 10000) {
                    showNum = number + "";
                } else {
                    BigDecimal bg = new BigDecimal(number / 10000.0);
                    showNum = bg.setScale(1, BigDecimal.ROUND_DOWN).intValue() + "万+";
                }
            }
        } catch (Throwable e) {
            // A non-numeric or null string returns null, unlike the empty string returned for zero
            // or negative values.
            showNum = null;
        }
        return showNum;
    }

    /**
     * 提取数字字符串中的所有数字
     */
    public static String extractDigits(String src) {
        String result = "";
        if (src != null && !"".equals(src)) {
            for (int i = 0; i < src.length(); i++) {
                // 48 to 57 are the ASCII codes for 0 to 9, so "a1b2" gives "12".
                if (src.charAt(i) >= 48 && src.charAt(i) <= 57) {
                    result += src.charAt(i);
                }
            }
        }
        return result;
    }
}
