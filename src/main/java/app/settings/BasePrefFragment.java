/*
 * Base for Leanback preference screens that listen to a SettingsHost while they are resumed.
 * onResume registers the fragment with the callback fragment when that fragment is a SettingsHost,
 * and onPause unregisters it, so host callbacks can arrive only between those two calls. Once the
 * view is created, the title text is right-aligned when shouldAlignRight returns true. Most other
 * lifecycle overrides only call super.
 */
package app.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceScreen;

import app.settings.config.FeatureFlags;
import app.settings.config.SettingsHost;

import com.mobox.launcher.R;

public abstract class BasePrefFragment extends androidx.leanback.preference.LeanbackPreferenceFragmentCompat implements SettingsHost.Listener {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onPause() {
        super.onPause();
        // The instanceof check also covers a null callback fragment or one that is not a host; in
        // both cases nothing is unregistered. The lint suppression is there because
        // getCallbackFragment is restricted API.
        if (getCallbackFragment() instanceof SettingsHost) {
            ((SettingsHost) getCallbackFragment()).unregisterListener(this);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onResume() {
        super.onResume();
        if (getCallbackFragment() instanceof SettingsHost) {
            ((SettingsHost) getCallbackFragment()).registerListener(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setPreferenceScreen(PreferenceScreen preferenceScreen) {
        super.setPreferenceScreen(preferenceScreen);
    }

    @Override
    public void s(boolean z) {
    }

    /**
     * The default rank is 100. Subclasses may override it; MainSettingsFragment returns 10000.
     */
    public int getPriority() {
        return 100;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView textView;
        // Returns early when there is no view or the layout has no TextView with id R.id.title.
        // The assignment inside the condition looks the title up only once.
        if (view == null || (textView = (TextView) view.findViewById(R.id.title)) == null) {
            return;
        }
        if (shouldAlignRight()) {
            // Gravity.RIGHT
            textView.setGravity(5);
        }
    }

    /**
     * Returns true when FeatureFlags says not to follow the layout direction, or when the
     * configuration's layout direction is right-to-left (value 1). With the flag on, a
     * left-to-right configuration therefore keeps the title's default gravity.
     */
    public boolean shouldAlignRight() {
        return !FeatureFlags.followsLayoutDirection()
                || getResources().getConfiguration().getLayoutDirection() == 1;
    }
}
