package app.ui.settings.date;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;

import app.settings.base.BasePreferenceFragment;
import app.settings.base.SettingsItem;

import com.mobox.launcher.R;

import java.util.List;

/**
 * Date settings page that listens to the date, time and week display toggles.
 */
public class DateSettingsFragment
        extends BasePreferenceFragment
        implements Preference.d_2, Preference.c_2 {

    /**
     * These keys must match the keys in settings_date_prefs and the ones read by
     * DatePreviewFragment.
     */
    private final String dateKey = "display_date";
    private final String timeKey = "display_time";
    private final String weekKey = "display_week";


    @Override
    public void V(Bundle savedInstanceState, String rootKey) {
        super.V(savedInstanceState, rootKey);
        // Each lookup is null-checked, so a key missing from the XML just goes without listeners.
        Preference datePr = j(dateKey);
        if (datePr != null) {
            datePr.Q0(this);
            datePr.P0(this);
        }
        Preference timePr = j(timeKey);
        if (timePr != null) {
            timePr.Q0(this);
            timePr.P0(this);
        }
        Preference weekPr = j(weekKey);
        if (weekPr != null) {
            weekPr.Q0(this);
            weekPr.P0(this);
        }

    }

    /**
     * Accepts every change. Whichever key changed, it then looks up the date_preview preference by
     * key.
     */
    @Override
    public boolean u(Preference preference, Object newValue) {
        final String key = preference.t();
        if (key.equals(dateKey)) {

        } else if (key.equals(timeKey)) {

        } else if (key.equals(weekKey)) {

        }
        N().b("date_preview");
        // Returning true lets the new value be stored.
        return true;
    }

    @Override
    public boolean v(Preference preference) {
        return true;
    }

    @Override
    public int getPreferencesResId() {
        return R.xml.settings_date_prefs;
    }

    @Override
    public List<SettingsItem> getSettingsItems(Context context) {
        return null;
    }

}
