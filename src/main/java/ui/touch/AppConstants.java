/*
 * Shared constants for the touch package; PressScaleHelper uses DURATION_SHORT_MS both for each
 * scale step and as the click delay.
 */
package ui.touch;

import java.util.Locale;

import com.tv.util.function.Supplier;

public final class AppConstants {

    public static final boolean ENABLED = true;

    public static final int DURATION_SHORT_MS = 80;

    public static final int DIALOG_WIDTH = 400;

    public static final int DEFAULT_OFFSET = 0;

    public static final int ROW_HEIGHT = 56;

    public static final int PANEL_WIDTH = 290;

    public static final int PADDING = 60;

    public static final Supplier<Locale> DEFAULT_LOCALE_PROVIDER = Locale::getDefault;

    private AppConstants() {}
}
