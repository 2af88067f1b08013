/*
 * Preference screen whose entries are driven by PrefController objects. onAttach collects the
 * subclass's controllers into a set. onCreatePreferences inflates getPreferencesResId and lets
 * each controller show or hide its preference and attach its listener. onResume refreshes the
 * summaries of available controllers, and clicks are offered to each controller before the default
 * handling. The order matters: the controllers gathered in onAttach must exist before
 * onCreatePreferences runs, or updateControllers finds none.
 */
package app.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import androidx.annotation.XmlRes;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class PrefControllerFragment extends BasePrefFragment {
    private static final String TAG = "PrefControllerFrag";
    /**
     * Because this is a HashSet, controllers that are equal collapse into one entry. Iteration
     * order, which decides which controller gets the first chance at a click, is unspecified.
     */
    private final Set<PrefController> controllers = new HashSet<>();

    @XmlRes
    public abstract int getPreferencesResId();

    private void updateControllers() {
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        // Iterates over a copy, so a controller that changes the set while it is being added
        // cannot disturb the loop.
        for (PrefController prefController : new ArrayList<>(this.controllers)) {
            prefController.addToScreen(preferenceScreen);
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        Iterator<PrefController> it = new ArrayList<>(this.controllers).iterator();
        while (it.hasNext()) {
            if (it.next().handlePreferenceTreeClick(preference)) {
                return true;
            }
        }
        return super.onPreferenceTreeClick(preference);
    }

    public void refreshControllers() {
        Iterator<PrefController> it = new ArrayList<>(this.controllers).iterator();
        PreferenceGroup preferenceGroup = getPreferenceScreen();
        while (it.hasNext()) {
            PrefController prefController = it.next();
            // Unavailable controllers are skipped, as are controllers whose key is missing from
            // the screen.
            if (prefController.isAvailable()) {
                Preference preference = preferenceGroup.findPreference(prefController.getKey());
                if (preference == null) {
                    prefController.getClass().getSimpleName();
                } else {
                    prefController.refreshPreference(preference);
                }
            }
        }
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        // The null root key inflates the full resource before the controllers adjust visibility.
        setPreferencesFromResource(getPreferencesResId(), null);
        updateControllers();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        List<PrefController> createdControllers = createControllers(context);
        // A null list from createControllers is treated as no controllers.
        if (createdControllers == null) {
            createdControllers = new ArrayList<>();
        }
        this.controllers.addAll(createdControllers);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // SimplePreferenceComparisonCallback lets the preference list compare rows by content when
        // the screen changes, so a refresh can update existing rows instead of rebuilding them.
        getPreferenceManager().setPreferenceComparisonCallback(new PreferenceManager.SimplePreferenceComparisonCallback());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshControllers();
    }

    public abstract List<PrefController> createControllers(Context context);
}
