/*
 * Leanback settings host that turns a clicked preference's fragment name into a fragment and
 * notifies the registered listeners. It then shows the fragment either in the settings panel or
 * full screen, depending on the fragment's type.
 */
package app.settings.config;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.leanback.preference.LeanbackSettingsFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragmentCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Hosts the settings screens: a clicked preference that names a fragment opens it as the next
 * screen, and the screens resumed under this host (registered as listeners) are told when the
 * host moves on.
 */
public abstract class SettingsHost extends LeanbackSettingsFragmentCompat {

    public interface Listener {
        /**
         * Called with true when the host moves on to another screen.
         */
        void s(boolean z);
    }

    /**
     * A LinkedHashSet keeps one entry per listener and notifies in registration order, so
     * registering the same listener twice has no extra effect.
     */
    private final Set<Listener> listeners = new LinkedHashSet<>();

    public void registerListener(Listener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Builds the fragment the preference names, with the preference's extras as arguments and the
     * caller as target.
     */
    public Fragment createFragmentForPreference(@NonNull Fragment caller, Preference preference) {
        // preference.getFragment() supplies the class name, which the child fragment manager's
        // factory loads with the app's class loader; a class that cannot be found or built makes
        // this throw.
        Fragment fragment = getChildFragmentManager().getFragmentFactory()
                .instantiate(requireContext().getClassLoader(), preference.getFragment());
        fragment.setArguments(preference.getExtras());
        fragment.setTargetFragment(caller, 0);
        return fragment;
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference preference) {
        Fragment fragment = createFragmentForPreference(caller, preference);
        // A copy is walked so that a listener can unregister itself inside s without a
        // ConcurrentModificationException.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.s(true);
        }
        // Only preference pages and preference dialogs go to the settings panel; every other
        // fragment type takes the immersive path.
        if (fragment instanceof PreferenceFragmentCompat || fragment instanceof PreferenceDialogFragmentCompat) {
            startPreferenceFragment(fragment);
        } else {
            startImmersiveFragment(fragment);
        }
        // true tells the preference framework the click is handled, so it starts no navigation of
        // its own.
        return true;
    }
}
