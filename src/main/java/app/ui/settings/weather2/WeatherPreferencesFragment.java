package app.ui.settings.weather2;

import android.content.Context;

import app.settings.base.BasePreferenceFragment;
import app.settings.base.SettingsItem;

import com.mobox.launcher.R;

import java.util.List;

/**
 * Weather preferences page, built only from settings_weather_prefs.
 */
public class WeatherPreferencesFragment extends BasePreferenceFragment {

    @Override
    public int getPreferencesResId() {
        return R.xml.settings_weather_prefs;
    }

    @Override
    public List<SettingsItem> getSettingsItems(Context context) {
        return null;
    }

}
