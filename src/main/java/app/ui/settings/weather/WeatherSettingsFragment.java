/*
 * Settings screen backed by integer flags in AppPrefs, where only 1 counts as enabled and a
 * missing key reads as 1. On creation it loads the preference XML, checks the auto-location switch
 * from its flag, disables manual location while auto is on, and wires the unit list to write
 * config_weather_temp_unit. Clicking the auto switch toggles its flag and re-syncs both the switch
 * and the manual entry, keeping them mutually exclusive.
 */
package app.ui.settings.weather;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import app.prefs.AppPrefs;
import app.settings.PrefController;
import app.settings.PrefControllerFragment;
import app.sysinfo.StringUtils;

import com.mobox.launcher.R;
import com.piece.tv.settings.preference.XSwitchPreference;

import java.util.List;

public class WeatherSettingsFragment extends PrefControllerFragment {

    private static final String KEY_LOCAL_AUTO = "key_weather_local_auto";
    private static final String KEY_LOCAL_MANUAL = "key_weather_local_manual";
    private static final String KEY_UNIT = "key_weather_unit";

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // The helper returns true only for an empty key, so every other click, including the
        // handled auto switch, still reaches the base class.
        if (handleLocalAutoClick(preference)) {
            return true;
        }
        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(getPreferencesResId(), null);

        Preference autoPreference = findPreference(KEY_LOCAL_AUTO);
        if (autoPreference != null) {
            syncSwitch(autoPreference, "config_weather_local_auto");
        }
        Preference manualPreference = findPreference(KEY_LOCAL_MANUAL);
        // Manual entry is disabled at start only when the auto flag is 1. Otherwise it keeps its
        // XML default.
        if (manualPreference != null && isConfigEnabled("config_weather_local_auto")) {
            manualPreference.setEnabled(false);
        }

        final Preference unitPreference = findPreference(KEY_UNIT);
        if (unitPreference != null) {
            int currentUnit;
            // A stored flag of 1, or no flag at all, gives currentUnit 1; any other value gives 0.
            boolean isCelsius = isConfigEnabled("config_weather_temp_unit");
            if (isCelsius) {
                currentUnit = 1;
            } else {
                currentUnit = 0;
            }

            if (unitPreference instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) unitPreference;
                // Writes the flag from the chosen entry value: "1" selects index 0 and stores 1,
                // and "0" selects index 1 and stores 0. Any other or null value is still accepted,
                // but nothing is written. Returning true lets the list keep the new value.
                listPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if (newValue != null) {
                            if (newValue.equals("1")) {
                                ((ListPreference) unitPreference).setValueIndex(0);
                                AppPrefs.getInstance().putInt("config_weather_temp_unit", 1);
                                return true;
                            } else if (newValue.equals("0")) {
                                ((ListPreference) unitPreference).setValueIndex(1);
                                AppPrefs.getInstance().putInt("config_weather_temp_unit", 0);
                                return true;
                            }
                        }
                        return true;
                    }
                });
                // The list entries are ordered opposite to the stored flag
                listPreference.setValueIndex(1 ^ currentUnit);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getPriority() {
        // Same priority value as WeatherUnitFragment.
        return 10002;
    }

    @Override
    public int getPreferencesResId() {
        return R.xml.settings_weather_prefs;
    }

    @Override
    public List<PrefController> createControllers(Context context) {
        return null;
    }

    private boolean handleLocalAutoClick(Preference preference) {
        String key = preference.getKey();
        // A key that StringUtils treats as empty consumes the click with no further action.
        if (StringUtils.isEmpty(key)) {
            return true;
        }

        key.hashCode();
        if (key.equals(KEY_LOCAL_AUTO)) {
            // Toggle first, then sync, so the switch shows the new flag. Example: a stored 1
            // becomes 0, the switch unchecks and the manual entry is enabled.
            toggleConfig("config_weather_local_auto");
            syncSwitch(preference, "config_weather_local_auto");
            boolean autoEnabled = isConfigEnabled("config_weather_local_auto");
            Preference manualPreference = findPreference(KEY_LOCAL_MANUAL);
            if (manualPreference != null) {
                manualPreference.setEnabled(!autoEnabled);
            }
            // Returns false even after handling, so the base class also processes the click.
            return false;
        }
        return false;
    }

    private boolean isConfigEnabled(String key) {
        return AppPrefs.getInstance().getIntOrDefault(key, 1) == 1;
    }

    // Flips the 0/1 flag stored under the given key
    private void toggleConfig(String key) {
        int value = AppPrefs.getInstance().getIntOrDefault(key, 1);
        // Maps 1 to 0 and 0 to 1. Any other stored value v becomes (v + 1) % 2, so 2 becomes 1.
        value = (value + 1) % 2;
        AppPrefs.getInstance().putInt(key, value);
    }

    private void syncSwitch(Preference preference, String key) {
        // Only an XSwitchPreference is updated, and a missing key shows it checked.
        if (preference instanceof XSwitchPreference) {
            int value = AppPrefs.getInstance().getIntOrDefault(key, 1);
            ((XSwitchPreference) preference).setChecked(value == 1);
        }
    }
}
