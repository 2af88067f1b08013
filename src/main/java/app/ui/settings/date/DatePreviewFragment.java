/*
 * Date preview page that lets the base class build the screen from settings_date_preview_prefs. If
 * an entry keyed date_preview is present, it then reads the display_date, display_time and
 * display_week flags from the fragment's shared preferences.
 */
package app.ui.settings.date;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;

import app.settings.PrefController;
import app.settings.PrefControllerFragment;

import com.mobox.launcher.R;

import java.util.List;

/**
 * 预览日期页面
 */
public class DatePreviewFragment extends PrefControllerFragment {
    /**
     * These key strings match the preference keys used by DateSettingsFragment.
     */
    private final String dateKey = "display_date";
    private final String timeKey = "display_time";
    private final String weekKey = "display_week";


    public DatePreviewFragment() {
    }

    /**
     * Reads false both when the key is absent and when the lookup throws; any exception is
     * swallowed.
     */
    private boolean readBoolean(String key) {
        try {
            return getPreferenceManager().getSharedPreferences().getBoolean(key, false);
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // findPreference can only see entries already on the screen, so the base call runs first.
        super.onCreatePreferences(savedInstanceState, rootKey);
        Preference pr = findPreference("date_preview");
        if (pr != null) {
            final boolean displayDate = readBoolean(dateKey);
            final boolean displayTime = readBoolean(timeKey);
            final boolean displayWeek = readBoolean(weekKey);
        }
    }

    @Override
    public int getPreferencesResId() {
        return R.xml.settings_date_preview_prefs;
    }

    @Override
    public List<PrefController> createControllers(Context context) {
        return null;
    }


}
