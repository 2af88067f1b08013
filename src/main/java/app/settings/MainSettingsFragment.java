/*
 * Top-level settings screen. It inflates R.xml.main_settings and reports a priority of 10000,
 * against the base default of 100. It supplies no controllers; PrefControllerFragment turns the
 * null list into an empty set, so no summary or visibility updates run.
 */
package app.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;

import com.mobox.launcher.R;

import java.util.List;

public class MainSettingsFragment extends PrefControllerFragment {

    public static MainSettingsFragment newInstance() {
        return new MainSettingsFragment();
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        // This override replaces the parent's version, so updateControllers is not called here.
        // The null root key inflates the whole XML tree.
        setPreferencesFromResource(R.xml.main_settings, null);
    }

    @Override
    public int getPriority() {
        return 10000;
    }

    @Override
    public int getPreferencesResId() {
        return R.xml.main_settings;
    }

    @Override
    public List<PrefController> createControllers(Context context) {
        return null;
    }
}
