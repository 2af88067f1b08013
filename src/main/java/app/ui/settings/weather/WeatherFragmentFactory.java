/*
 * FragmentFactory whose only work is to delegate newFragment to
 * FeatureFactoryImpl.SettingsFragments, with the preference name unchanged.
 */
package app.ui.settings.weather;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.settings.FragmentFactory;

import com.piece.tv.settings.overlay.FeatureFactoryImpl;

/**
 * Stateless singleton. The args bundle is passed on to newFragment.
 */
public final class WeatherFragmentFactory implements FragmentFactory {
    public static final WeatherFragmentFactory INSTANCE = new WeatherFragmentFactory();

    @Override
    public final Fragment newFragment(String pref, Bundle args) {
        // Whatever the delegate returns is returned unchanged.
        return FeatureFactoryImpl.SettingsFragments.newFragment(pref, args);
    }
}
