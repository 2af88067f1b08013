package app.settings;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import b.b.j0;
import b.z.m;

public abstract class PrefNavigationFragment extends b.s.g.l {
    @Override
    public boolean r(@j0 m caller, Preference preference) {
        return super.r(caller, preference);
    }

    /**
     * Builds the target fragment from the preference and gives it the caller as target with
     * request code 0. Fragments of type m or b.z.k go through K, all others through I. Always
     * returns true, so the click counts as handled.
     */
    @Override
    public final boolean w(m caller, Preference preference) {
        Fragment fragment = Fragment.instantiate(getActivity(), preference.p(), preference.n());
        fragment.setTargetFragment(caller, 0);
        if ((fragment instanceof m) || (fragment instanceof b.z.k)) {
            K(fragment);
        } else {
            I(fragment);
        }
        return true;
    }

    /**
     * Always false, so this class never handles screen navigation itself.
     */
    @Override
    public final boolean x(m caller, PreferenceScreen preferenceScreen) {
        return false;
    }
}
