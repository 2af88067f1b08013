/*
 * Checks which API and statistics hosts ApiConfig returns for each combination of its static
 * flags, and that app resources load under Robolectric.
 */
package app.config.url;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.mobox.launcher.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiConfigTest {

    @After
    public void reset() {
        // The flags are static, so after every test they go back to test mode off and both primary
        // hosts off, the state the first assertions expect.
        ApiConfig.setTestMode(false);
        ApiConfig.disablePrimaryApi();
        ApiConfig.disablePrimaryStat();
    }

    @Test
    public void hostChoiceFollowsFlagsAndTestModeWinsForApiOnly() {
        assertEquals("https://fallback-api.example/v1/core/config/", ApiConfig.buildApiUrl(ApiConfig.ConfigApi.CONFIG));
        assertEquals("https://stats-fallback.example", ApiConfig.getStatBase());

        ApiConfig.enablePrimaryApi();
        ApiConfig.enablePrimaryStat();
        assertEquals("https://primary-api.example", ApiConfig.getApiBase());
        assertEquals("https://stats-primary.example", ApiConfig.getStatBase());

        // Test mode switches only the API host; the statistics host stays on the primary that was
        // enabled above.
        ApiConfig.setTestMode(true);
        assertEquals("https://test-api.example", ApiConfig.getApiBase());
        assertEquals("https://stats-primary.example", ApiConfig.getStatBase());
    }

    @Test
    public void resourceApkIsReadByRobolectric() {
        // This fails if the app's resources are not available to the Robolectric run, even with a
        // plain Application.
        assertEquals("Launcher", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
