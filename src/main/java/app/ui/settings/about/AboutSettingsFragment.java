package app.ui.settings.about;

import android.content.Context;

import app.settings.base.BasePreferenceFragment;
import app.settings.base.SettingsItem;

import com.mobox.launcher.R;

import java.util.List;

/**
 * About page, built only from settings_about_prefs.
 */
public class AboutSettingsFragment extends BasePreferenceFragment {


    @Override
    public int getPreferencesResId() {
        return R.xml.settings_about_prefs;
    }

    @Override
    public List<SettingsItem> getSettingsItems(Context context) {
        return null;
    }
}
