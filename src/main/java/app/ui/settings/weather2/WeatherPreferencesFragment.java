/*
 * Settings page that names settings_weather_prefs as its XML and returns null from
 * createControllers; all other behavior comes from PrefControllerFragment.
 */
package app.ui.settings.weather2;

import android.content.Context;

import app.settings.PrefController;
import app.settings.PrefControllerFragment;

import com.mobox.launcher.R;

import java.util.List;

public class WeatherPreferencesFragment extends PrefControllerFragment {

    @Override
    public int getPreferencesResId() {
        return R.xml.settings_weather_prefs;
    }

    @Override
    public List<PrefController> createControllers(Context context) {
        return null;
    }

}
