/*
 * Formats a number of seconds as a clock-style string in GMT. For example, 3725 seconds with
 * TIME_PATTERN gives 01:02:05 whatever the device's time zone.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Description:时间格式化工具类
 */
public class DateFormatter {
    public static String TIME_PATTERN = "HH:mm:ss";

    private static SimpleDateFormat formatter;

    public static String formatSeconds(int seconds, String pattern) {
        Date date = new Date(seconds * 1000);
        formatter = new SimpleDateFormat(pattern);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formatter.format(date);
    }
}
