/*
 * Settings page that names settings_about_prefs as its XML and returns null from
 * createControllers; all other behavior is inherited from PrefControllerFragment.
 */
package app.ui.settings.about;

import android.content.Context;

import app.settings.PrefController;
import app.settings.PrefControllerFragment;

import com.mobox.launcher.R;

import java.util.List;

public class AboutSettingsFragment extends PrefControllerFragment {


    @Override
    public int getPreferencesResId() {
        return R.xml.settings_about_prefs;
    }

    @Override
    public List<PrefController> createControllers(Context context) {
        return null;
    }
}
