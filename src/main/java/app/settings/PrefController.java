/*
 * Base for objects that each manage one preference, located on a PreferenceScreen by getKey.
 * addToScreen shows the preference when isAvailable returns true and hides it otherwise. It also
 * registers the controller as the change listener when the controller implements
 * Preference.OnPreferenceChangeListener. refreshPreference later pushes getSummary into the
 * preference. Subclasses supply the key and the availability, and may override the summary and
 * click handling.
 */
package app.settings;

import android.content.Context;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

public abstract class PrefController {
    private static final String TAG = "AbstractPrefController";
    public final Context context;

    public PrefController(Context context) {
        this.context = context;
    }

    /**
     * A null summary leaves the existing text unchanged rather than clearing it. That is the
     * default behaviour, because getSummary returns null.
     */
    public void applySummary(Preference preference) {
        if (preference == null) {
            return;
        }
        CharSequence summary = getSummary();
        if (summary == null) {
            return;
        }
        preference.setSummary(summary);
    }

    public abstract String getKey();

    public CharSequence getSummary() {
        return null;
    }

    public abstract boolean isAvailable();

    /**
     * Returning true tells PrefControllerFragment that the click is consumed, so it stops offering
     * the click to other controllers.
     */
    public boolean handlePreferenceTreeClick(Preference preference) {
        return false;
    }

    public void addToScreen(PreferenceScreen preferenceScreen) {
        String key = getKey();
        // With an empty or null key nothing is shown, hidden or wired.
        if (TextUtils.isEmpty(key)) {
            getClass().getName();
        } else if (isAvailable()) {
            setPreferenceVisible(preferenceScreen, key, true);
            Preference preference = preferenceScreen.findPreference(key);
            if (preference != null && this instanceof Preference.OnPreferenceChangeListener) {
                preference.setOnPreferenceChangeListener((Preference.OnPreferenceChangeListener) this);
            }
        } else {
            setPreferenceVisible(preferenceScreen, key, false);
        }
    }

    /**
     * A key that is not in the group is ignored without error.
     */
    public final void setPreferenceVisible(PreferenceGroup preferenceGroup, String key, boolean visible) {
        Preference preference = preferenceGroup.findPreference(key);
        if (preference != null) {
            preference.setVisible(visible);
        }
    }

    public void refreshPreference(Preference preference) {
        applySummary(preference);
    }
}
