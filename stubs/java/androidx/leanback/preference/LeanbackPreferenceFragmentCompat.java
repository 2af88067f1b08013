/*
 * Stand-in for androidx.leanback:leanback-preference's LeanbackPreferenceFragmentCompat (not served
 * here). A PreferenceFragmentCompat with the screen title above the list, whose callbacks go to the
 * parent fragment (the LeanbackSettingsFragmentCompat hosting it), as in the library.
 */
package androidx.leanback.preference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

public abstract class LeanbackPreferenceFragmentCompat extends PreferenceFragmentCompat {
    private TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The stub builds a plain vertical layout with a title TextView, whereas the library
        // inflates its own styled leanback layout.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(inflater.getContext());
        titleView.setId(android.R.id.title);
        root.addView(titleView);
        root.addView(super.onCreateView(inflater, root, savedInstanceState),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        updateTitle();
        return root;
    }

    @Override
    public void setPreferenceScreen(PreferenceScreen preferenceScreen) {
        super.setPreferenceScreen(preferenceScreen);
        updateTitle();
    }

    private void updateTitle() {
        PreferenceScreen screen = getPreferenceScreen();
        if (titleView != null) {
            titleView.setText(screen == null ? null : screen.getTitle());
        }
    }

    @Override
    public Fragment getCallbackFragment() {
        return getParentFragment();
    }
}
