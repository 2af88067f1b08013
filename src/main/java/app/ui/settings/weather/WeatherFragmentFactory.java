package app.ui.settings.weather;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.preference.base.FragmentFactory;

/**
 * Stateless singleton. The args bundle is ignored and null is passed on to newInstance.
 */
public final class WeatherFragmentFactory implements FragmentFactory {
    public static final WeatherFragmentFactory INSTANCE = new WeatherFragmentFactory();

    @Override
    public final Fragment create(String pref, Bundle args) {
        return WeatherConfigFragment.Companion.newInstance(pref, null);
    }
}
