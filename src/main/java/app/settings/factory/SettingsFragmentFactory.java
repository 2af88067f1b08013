package app.settings.factory;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.settings.FragmentFactory;

import com.piece.tv.settings.overlay.FeatureFactoryImpl;

/**
 * Shared singleton; the factory keeps no state of its own.
 */
public final class SettingsFragmentFactory implements FragmentFactory {
    public static final SettingsFragmentFactory instance = new SettingsFragmentFactory();

    @Override
    public final Fragment newFragment(String key, Bundle data) {
        // The key selects the fragment and the data bundle is passed on to it.
        return FeatureFactoryImpl.SettingsFragments.newFragment(key, data);
    }

}
