/*
 * Checks AppConfig's pixel scaling against a 1920 by 1080 design, on screens set through the
 * shared singleton.
 */
package app.config;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConfigTest {

    /**
     * Writes the metrics into the singleton, so each test sets its own screen before it asserts.
     */
    private static AppConfig screen(int width, int height) {
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.widthPixels = width;
        metrics.heightPixels = height;
        AppConfig.getInstance().setDisplayMetrics(metrics);
        return AppConfig.getInstance();
    }

    @Test
    public void designPixelsScaleToA720pScreen() {
        AppConfig config = screen(1280, 720);
        assertEquals(1280, config.scaleWidth(1920));
        assertEquals(360, config.scaleHeight(540));
        // uniform sizes follow the shorter side: 30 * 720 / 1080
        assertEquals(20, config.scaleSize(30));
        // The inverse of the width scale: 640 * 1920 / 1280 = 960.
        assertEquals(960, config.toDesignWidth(640));
    }

    @Test
    public void reportedHeightWithoutBarsSnapsToTheStandardHeight() {
        // Heights of 672 and 1008 are scaled as if they were 720 and 1080, so 1080 design pixels
        // map to the full standard height.
        assertEquals(720, screen(1280, 672).scaleHeight(1080));
        assertEquals(1080, screen(1920, 1008).scaleHeight(1080));
    }
}
