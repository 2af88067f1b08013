/*
 * Converts dp to whole pixels using the density of the application's display.
 */
package app.shape;

import base.core.app.util.Utils;

public class DisplayUtils {

    /** Density-independent pixels to pixels, rounded: 1 dp is 2 px at xhdpi. */
    public static int dpToPx(float dp) {
        // At density 1.5, 3 dp is 4.5 px, which rounds to 5.
        return Math.round(dp * Utils.getApp().getResources().getDisplayMetrics().density);
    }
}
