/*
 * Stand-in for androidx.leanback:leanback-preference's LeanbackSettingsFragmentCompat (not served
 * here). Hosts the preference fragments in a child container (each next screen goes on the back
 * stack), immersive fragments in a second container above it, shows list/edit-text preference
 * dialogs, and pops the back stack on the BACK key, as in the library.
 */
package androidx.leanback.preference;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.EditTextPreference;
import androidx.preference.EditTextPreferenceDialogFragmentCompat;
import androidx.preference.ListPreference;
import androidx.preference.ListPreferenceDialogFragmentCompat;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.MultiSelectListPreferenceDialogFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

public abstract class LeanbackSettingsFragmentCompat extends Fragment
        implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback,
        PreferenceFragmentCompat.OnPreferenceStartScreenCallback,
        PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback {
    private static final String PREFERENCE_FRAGMENT_TAG =
            "androidx.leanback.preference.LeanbackSettingsFragment.PREFERENCE_FRAGMENT";
    private static final String DIALOG_TAG = "androidx.leanback.preference.LeanbackSettingsFragment.DIALOG";
    private int preferenceContainerId;
    private int dialogContainerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (isResumed() && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP
                        && getChildFragmentManager().popBackStackImmediate()) {
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
        preferenceContainerId = addContainer(root, savedInstanceState, "preferenceContainerId");
        dialogContainerId = addContainer(root, savedInstanceState, "dialogContainerId");
        return root;
    }

    // The ids are kept across re-creation, so restored child fragments find their containers.
    private static int addContainer(FrameLayout root, Bundle state, String key) {
        FrameLayout child = new FrameLayout(root.getContext());
        // The library takes both container ids from its own layout resource; this stub generates
        // them and saves them in the state bundle.
        child.setId(state != null && state.getInt(key) != 0 ? state.getInt(key) : View.generateViewId());
        root.addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return child.getId();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("preferenceContainerId", preferenceContainerId);
        outState.putInt("dialogContainerId", dialogContainerId);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            onPreferenceStartInitialScreen();
        }
    }

    @Override
    public boolean onPreferenceDisplayDialog(@NonNull PreferenceFragmentCompat caller, Preference pref) {
        if (caller == null) {
            throw new IllegalArgumentException("Cannot display dialog for preference " + pref
                    + ", Caller must not be null!");
        }
        final DialogFragment f;
        // The library shows list, multi-select and edit-text preferences as leanback fragments
        // pushed with startPreferenceFragment. This stub shows the plain androidx.preference
        // dialog fragments as pop-up dialogs on the caller's fragment manager instead.
        if (pref instanceof ListPreference) {
            f = ListPreferenceDialogFragmentCompat.newInstance(pref.getKey());
        } else if (pref instanceof MultiSelectListPreference) {
            f = MultiSelectListPreferenceDialogFragmentCompat.newInstance(pref.getKey());
        } else if (pref instanceof EditTextPreference) {
            f = EditTextPreferenceDialogFragmentCompat.newInstance(pref.getKey());
        } else {
            return false;
        }
        f.setTargetFragment(caller, 0);
        f.show(caller.getParentFragmentManager(), DIALOG_TAG);
        return true;
    }

    /** Called once the view exists (not on re-creation): start the first screen here. */
    public abstract void onPreferenceStartInitialScreen();

    public void startPreferenceFragment(@NonNull Fragment fragment) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (fm.findFragmentByTag(PREFERENCE_FRAGMENT_TAG) != null) {
            transaction.addToBackStack(null)
                    .replace(preferenceContainerId, fragment, PREFERENCE_FRAGMENT_TAG);
        } else {
            transaction.add(preferenceContainerId, fragment, PREFERENCE_FRAGMENT_TAG);
        }
        transaction.commit();
    }

    public void startImmersiveFragment(@NonNull Fragment fragment) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment preferenceFragment = fm.findFragmentByTag(PREFERENCE_FRAGMENT_TAG);
        if (preferenceFragment != null && !preferenceFragment.isHidden()) {
            transaction.hide(preferenceFragment);
        }
        transaction.add(dialogContainerId, fragment).addToBackStack(null).commit();
    }
}
