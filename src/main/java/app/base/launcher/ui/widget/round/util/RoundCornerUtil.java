/*
 * Turns a radius in design units into a screen radius through AppConfig.scaleSize, and hands it
 * with an on/off flag to ViewOutlines; roundDefault first picks which radius to use.
 */
package app.base.launcher.ui.widget.round.util;

import android.view.View;

import app.base.launcher.ui.widget.round.RoundCornerView;
import app.config.AppConfig;
import bribevo.layout.ViewOutlines;

/**
 * Clips views to a rounded rectangle through their outline. Radii are in design units and scaled
 * to the screen.
 */
public final class RoundCornerUtil {
    /**
     * Used when the view sets no radius of its own.
     */
    public static final int DEFAULT_RADIUS = 12;

    private RoundCornerUtil() {
    }

    /**
     * Rounds with the view's own radius when it is a RoundCornerView with one set (0 or more),
     * otherwise with DEFAULT_RADIUS.
     */
    public static void roundDefault(View view) {
        // A negative radius from the view, such as -1, keeps this default; 0 is honoured and turns
        // the clipping off.
        int radius = DEFAULT_RADIUS;
        if (view instanceof RoundCornerView && ((RoundCornerView) view).getRoundRadius() >= 0) {
            radius = ((RoundCornerView) view).getRoundRadius();
        }
        roundWithRadius(view, radius);
    }

    /**
     * A radius of 0 or less removes the clipping.
     */
    public static void roundWithRadius(View view, int radius) {
        // The flag comes from the unscaled radius. For example, 12 scales to 8 px on a 1280x720
        // screen and to 12 px on a 1920x1080 one.
        ViewOutlines.setRoundedOutline(view, radius > 0, AppConfig.getInstance().scaleSize(radius));
    }
}
