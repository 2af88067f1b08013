/*
 * Settings page that inflates the weather shell preference XML and then appends four generated
 * entries, each pointing at this same fragment class as its target. createControllers supplies
 * null instead of a controller list, and tree clicks go straight to the base class.
 */
package app.ui.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;

import app.settings.PrefController;
import app.settings.PrefControllerFragment;

import com.mobox.launcher.R;

import java.util.List;

public class CitySettingsFragment extends PrefControllerFragment {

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
        // Passes null rather than rootKey, so the whole resource is inflated as the root screen
        // whatever key was requested.
        setPreferencesFromResource(getPreferencesResId(), null);

        final int total = 4;
        // Builds entries titled city-0 to city-3 with keys key1-0 to key1-3 and appends them in
        // index order after the XML entries.
        for (int i = 0; i < total; i++) {
            Preference city = new Preference(getContext());
            city.setTitle("city-" + i);
            city.setKey("key1-" + i);
            city.setFragment(CitySettingsFragment.class.getCanonicalName());
            getPreferenceScreen().addPreference(city);
        }
    }

}
