/*
 * Reports a one-panel layout and the shared SettingsFragmentFactory. It also builds host fragments
 * whose arguments carry a screen class name and its extras, which are read back when the first
 * screen is requested.
 */
package com.piece.tv.settings.overlay;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.settings.FragmentFactory;
import app.settings.factory.AppFactory;
import app.settings.factory.SettingsFragmentFactory;

import settings.fragment.PreferenceCallbacks;

/**
 * One-panel settings: each settings screen slides in over the current screen, inside a host that
 * opens the screen named by class and the screens its preferences lead to.
 */
public class FeatureFactoryImpl extends AppFactory {

    @Override
    public boolean isTwoPanelLayout() {
        return false;
    }

    @Override
    public FragmentFactory getSettingsFragmentProvider() {
        return SettingsFragmentFactory.instance;
    }

    /**
     * Must be created through newFragment, because onPreferenceStartInitialScreen calls
     * requireArguments, which throws if no arguments were set.
     */
    public static class SettingsFragments extends PreferenceCallbacks {
        private static final String ARG_FRAGMENT = "settings_fragment";
        private static final String ARG_EXTRAS = "settings_extras";

        public static Fragment newFragment(String className, Bundle extras) {
            Bundle args = new Bundle();
            args.putString(ARG_FRAGMENT, className);
            args.putBundle(ARG_EXTRAS, extras);
            SettingsFragments fragment = new SettingsFragments();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onPreferenceStartInitialScreen() {
            // Instantiates by name through the child manager's FragmentFactory and the context
            // class loader; an unknown class name makes instantiate throw. The stored extras
            // become the new screen's arguments, or null if newFragment got null.
            Fragment fragment = getChildFragmentManager().getFragmentFactory()
                    .instantiate(requireContext().getClassLoader(), requireArguments().getString(ARG_FRAGMENT));
            fragment.setArguments(requireArguments().getBundle(ARG_EXTRAS));
            startPreferenceFragment(fragment);
        }
    }
}
