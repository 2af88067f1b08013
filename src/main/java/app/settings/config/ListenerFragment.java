package app.settings.config;

import android.annotation.SuppressLint;

/**
 * Registers with a SettingsHost only while resumed, so the host never holds a paused fragment.
 */
public abstract class ListenerFragment extends b.s.g.i_2 {

    @SuppressLint("RestrictedApi")
    @Override
    public void onPause() {
        super.onPause();

        // Hosts of any other type are skipped without error.
        if (K() instanceof SettingsHost) {
            SettingsHost host = (SettingsHost) K();
            host.unregisterFragment(this);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onResume() {
        super.onResume();

        if (K() instanceof SettingsHost) {
            SettingsHost host = (SettingsHost) K();
            host.registerFragment(this);
        }
    }

}
