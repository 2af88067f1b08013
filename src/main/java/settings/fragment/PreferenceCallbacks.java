package settings.fragment;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import b.b.j0;
import b.z.m;

/**
 * Overrides two host callbacks; screen starts are left unhandled and fragment creation stays with
 * the parent.
 */
public abstract class PreferenceCallbacks extends app.settings.config.SettingsHost {

    @Override
    public boolean onPreferenceStartScreen(m preferenceFragment, PreferenceScreen preferenceScreen) {
        // Returning false leaves handling of the nested preference screen to the caller.
        return false;
    }

    @Override
    public Fragment createFragmentForPreference(@j0 Fragment fragment, Preference preference) {
        return super.createFragmentForPreference(fragment, preference);
    }
}
