/*
 * Weather settings page that inflates the same weather shell XML as CitySettingsFragment and
 * appends four generated entries whose target fragment is CitySettingsFragment. createControllers
 * supplies null, and tree clicks are passed to the base class.
 */
package app.ui.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;

import app.settings.PrefController;
import app.settings.PrefControllerFragment;

import com.mobox.launcher.R;

import java.util.List;

public class WeatherSettingsFragment extends PrefControllerFragment {

    @Override
    public int getPriority() {
        return 10000;
    }

    @Override
    public int getPreferencesResId() {
        return R.xml.settings_weather_shell;
    }

    @Override
    public List<PrefController> createControllers(Context context) {
        return null;
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        return super.onPreferenceTreeClick(preference);
    }


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Passes null rather than rootKey, so the whole resource becomes the root screen.
        setPreferencesFromResource(getPreferencesResId(), null);

        final int total = 4;
        // Entries are titled title-1-0 to title-1-3 but use the keys key1-0 to key1-3, the same
        // keys CitySettingsFragment gives its own entries.
        for (int i = 0; i < total; i++) {
            Preference city = new Preference(getContext());
            city.setTitle("title-1-" + i);
            city.setKey("key1-" + i);
            city.setFragment(CitySettingsFragment.class.getCanonicalName());
            getPreferenceScreen().addPreference(city);
        }
    }

}
