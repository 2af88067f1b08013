/*
 * Compares times of day by moving stored timestamps onto today's date in the default time zone,
 * then testing ranges that may run past midnight.
 */
package com.base.launcher.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Time-of-day helpers for schedules (such as the real-time screensaver's items) whose times are
 * stored as timestamps of which only the hour, minute and second count.
 */
public class TimeUtils {

    /** Today, at the local time of day of the given timestamp (milliseconds). */
    public static Date parseTime(long millis) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        // Keeps today's date and copies only hour, minute and second, so a timestamp at 22:30:15
        // on any day becomes today at 22:30:15.000.
        today.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        today.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        today.set(Calendar.SECOND, time.get(Calendar.SECOND));
        today.set(Calendar.MILLISECOND, 0);
        return today.getTime();
    }

    /**
     * Whether date falls in [start, end). An end before the start means the range runs over
     * midnight, so 22:00 to 06:00 holds 23:00 and 05:00.
     */
    public static boolean isBetween(Date date, Date start, Date end) {
        if (end.before(start)) {
            return !date.before(start) || date.before(end);
        }
        // When start equals end, both branches give an empty range and nothing matches.
        return !date.before(start) && date.before(end);
    }
}
