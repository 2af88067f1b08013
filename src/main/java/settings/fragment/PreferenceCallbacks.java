/*
 * A settings host base that reports preference screens as not handled, by returning false, and
 * leaves fragment creation for a preference to the superclass. The class is abstract, so a
 * subclass is needed to use it.
 */
package settings.fragment;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceFragmentCompat;

public abstract class PreferenceCallbacks extends app.settings.config.SettingsHost {

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat preferenceFragment, PreferenceScreen preferenceScreen) {
        return false;
    }

    @Override
    public Fragment createFragmentForPreference(@NonNull Fragment fragment, Preference preference) {
        return super.createFragmentForPreference(fragment, preference);
    }
}
