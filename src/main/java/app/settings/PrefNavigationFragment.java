package app.settings;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceFragmentCompat;

public abstract class PrefNavigationFragment extends androidx.leanback.preference.LeanbackSettingsFragmentCompat {
    @Override
    public boolean onPreferenceDisplayDialog(@NonNull PreferenceFragmentCompat caller, Preference preference) {
        return super.onPreferenceDisplayDialog(caller, preference);
    }

    /**
     * Builds the target fragment from the preference and gives it the caller as target with
     * request code 0. Preference fragments and dialogs go through startPreferenceFragment, all
     * others through startImmersiveFragment. Always returns true, so the click counts as handled.
     */
    @Override
    public final boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference preference) {
        Fragment fragment = Fragment.instantiate(getActivity(), preference.getFragment(), preference.getExtras());
        fragment.setTargetFragment(caller, 0);
        if ((fragment instanceof PreferenceFragmentCompat) || (fragment instanceof androidx.preference.PreferenceDialogFragmentCompat)) {
            startPreferenceFragment(fragment);
        } else {
            startImmersiveFragment(fragment);
        }
        return true;
    }

    /**
     * Always false, so this class never handles screen navigation itself.
     */
    @Override
    public final boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen preferenceScreen) {
        return false;
    }
}
