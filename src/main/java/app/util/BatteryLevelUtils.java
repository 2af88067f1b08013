/*
 * Maps a battery percentage to one of six icon levels by testing thresholds from high to low.
 */
package app.util;

/**
 * Buckets a battery percentage for the status-bar icon: 1 full (over 80), 2 four bars (61-80),
 * 3 three (41-60), 4 two (21-40), 5 one (6-20), 6 empty (5 or less).
 */
public class BatteryLevelUtils {

    public static int getLevel(int percent) {
        if (percent > 80) {
            return 1;
        } else if (percent > 60) {
            return 2;
        } else if (percent > 40) {
            return 3;
        } else if (percent > 20) {
            return 4;
        } else if (percent > 5) {
            // Inputs outside 0-100 still map: above 100 gives 1, and zero or negative gives 6. At
            // the edges, 21 gives 4 and 20 gives 5.
            return 5;
        }
        return 6;
    }
}
