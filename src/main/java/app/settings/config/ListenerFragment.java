/*
 * Keeps a fragment registered as a listener with its callback fragment only while resumed, by
 * registering in onResume and unregistering in onPause.
 */
package app.settings.config;

import android.annotation.SuppressLint;

/**
 * If the callback fragment is not a SettingsHost, neither registration nor unregistration happens.
 */
public abstract class ListenerFragment extends androidx.leanback.preference.LeanbackPreferenceFragmentCompat implements SettingsHost.Listener {

    @SuppressLint("RestrictedApi")
    @Override
    public void onPause() {
        super.onPause();

        if (getCallbackFragment() instanceof SettingsHost) {
            SettingsHost host = (SettingsHost) getCallbackFragment();
            host.unregisterListener(this);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onResume() {
        super.onResume();

        if (getCallbackFragment() instanceof SettingsHost) {
            SettingsHost host = (SettingsHost) getCallbackFragment();
            host.registerListener(this);
        }
    }

}
