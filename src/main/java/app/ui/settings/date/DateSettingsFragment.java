/*
 * Date settings page that lets the base class build the screen from settings_date_prefs and then
 * registers itself as click and change listener on the display_date, display_time and display_week
 * entries. A change to display_time writes the system 12/24-hour setting, and every change is
 * accepted so the preference keeps its new value.
 */
package app.ui.settings.date;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import androidx.preference.Preference;

import app.settings.PrefController;
import app.settings.PrefControllerFragment;

import com.mobox.launcher.R;

import java.util.List;

public class DateSettingsFragment
        extends PrefControllerFragment
        implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    private final String dateKey = "display_date";
    private final String timeKey = "display_time";
    private final String weekKey = "display_week";


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Runs before the lookups below so that findPreference can find the inflated entries.
        super.onCreatePreferences(savedInstanceState, rootKey);
        // A key missing from the XML gives null and is skipped, so the other two entries still get
        // listeners.
        Preference datePr = findPreference(dateKey);
        if (datePr != null) {
            datePr.setOnPreferenceClickListener(this);
            datePr.setOnPreferenceChangeListener(this);
        }
        Preference timePr = findPreference(timeKey);
        if (timePr != null) {
            timePr.setOnPreferenceClickListener(this);
            timePr.setOnPreferenceChangeListener(this);
        }
        Preference weekPr = findPreference(weekKey);
        if (weekPr != null) {
            weekPr.setOnPreferenceClickListener(this);
            weekPr.setOnPreferenceChangeListener(this);
        }

    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        final String key = preference.getKey();
        // For display_time, a newValue equal to Boolean.TRUE writes "24" to
        // Settings.System.TIME_12_24, and any other value, including null, writes "12". Writing
        // system settings needs the WRITE_SETTINGS permission, or putString throws
        // SecurityException.
        if (key.equals(dateKey)) {

        } else if (key.equals(timeKey)) {
            // The home clock reads the system 12/24-hour setting.
            Settings.System.putString(getContext().getContentResolver(), Settings.System.TIME_12_24,
                    Boolean.TRUE.equals(newValue) ? "24" : "12");
        } else if (key.equals(weekKey)) {

        }
        getPreferenceManager().findPreference("date_preview");
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returning true ends click handling here, so the fragment's onPreferenceTreeClick is not
        // consulted for these three entries.
        return true;
    }

    @Override
    public int getPreferencesResId() {
        return R.xml.settings_date_prefs;
    }

    @Override
    public List<PrefController> createControllers(Context context) {
        return null;
    }

}
