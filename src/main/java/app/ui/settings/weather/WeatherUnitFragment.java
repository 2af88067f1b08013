/*
 * Two-entry unit picker that marks the active choice by appending a checked suffix to its title.
 * The flag config_weather_temp_unit in AppPrefs, 1 by default, decides which entry is marked: 1
 * marks the key_weather_unit_0 entry, and 0 marks key_weather_unit_1. Clicking an entry rewrites
 * both titles and stores the matching flag.
 */
package app.ui.settings.weather;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;

import app.prefs.AppPrefs;
import app.settings.PrefController;
import app.settings.PrefControllerFragment;
import app.sysinfo.StringUtils;
import app.util.ResourceUtils;

import com.mobox.launcher.R;

import java.util.List;

public class WeatherUnitFragment extends PrefControllerFragment {

    /**
     * Looked up in onCreatePreferences and reused by handleUnitClick to retitle entries.
     */
    public Preference unitZeroPreference;
    public Preference unitOnePreference;
    private static final String KEY_UNIT_0 = "key_weather_unit_0";
    private static final String KEY_UNIT_1 = "key_weather_unit_1";

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // Every path of the helper returns true, so the base class never sees a click from this
        // screen.
        if (handleUnitClick(preference)) {
            return true;
        }
        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(getPreferencesResId(), null);
        // The resource must contain both keys, since the titles below are set without null checks.
        unitZeroPreference = findPreference(KEY_UNIT_0);
        unitOnePreference = findPreference(KEY_UNIT_1);

        // Example: with no stored flag the default 1 applies. The unit-0 entry gets the
        // config_weather_unit_1 string plus the checked suffix, and the other gets plain
        // config_weather_unit_0.
        if (isConfigEnabled("config_weather_temp_unit")) {
            unitZeroPreference.setTitle(ResourceUtils.getString(R.string.config_weather_unit_1) + ResourceUtils.getString(R.string.config_weather_city_checked));
            unitOnePreference.setTitle(ResourceUtils.getString(R.string.config_weather_unit_0));
        } else {
            unitOnePreference.setTitle(ResourceUtils.getString(R.string.config_weather_unit_0) + ResourceUtils.getString(R.string.config_weather_city_checked));
            unitZeroPreference.setTitle(ResourceUtils.getString(R.string.config_weather_unit_1));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getPriority() {
        return 10002;
    }

    @Override
    public int getPreferencesResId() {
        return R.xml.settings_weather_unit_prefs;
    }

    @Override
    public List<PrefController> createControllers(Context context) {
        return null;
    }

    private boolean handleUnitClick(Preference preference) {
        String key = preference.getKey();
        if (StringUtils.isEmpty(key)) {
            return true;
        }

        key.hashCode();
        // Each branch retitles both entries, not just the clicked one, so exactly one carries the
        // suffix. It then stores the flag that onCreatePreferences reads back.
        if (key.equals(KEY_UNIT_0)) {
            unitZeroPreference.setTitle(ResourceUtils.getString(R.string.config_weather_unit_1) + ResourceUtils.getString(R.string.config_weather_city_checked));
            unitOnePreference.setTitle(ResourceUtils.getString(R.string.config_weather_unit_0));
            AppPrefs.getInstance().putInt("config_weather_temp_unit", 1);
            return true;
        } else if (key.equals(KEY_UNIT_1)) {
            unitOnePreference.setTitle(ResourceUtils.getString(R.string.config_weather_unit_0) + ResourceUtils.getString(R.string.config_weather_city_checked));
            unitZeroPreference.setTitle(ResourceUtils.getString(R.string.config_weather_unit_1));
            AppPrefs.getInstance().putInt("config_weather_temp_unit", 0);
            return true;
        }
        return true;
    }

    private boolean isConfigEnabled(String key) {
        // Same reading rule as the settings screen: only 1 is enabled, and an unset key defaults
        // to 1.
        return AppPrefs.getInstance().getIntOrDefault(key, 1) == 1;
    }
}
