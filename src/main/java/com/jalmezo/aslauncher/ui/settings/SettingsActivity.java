/*
 * Settings screen whose only content is the weather settings fragment, which the factory's
 * settings fragment provider creates by class name with no arguments.
 */
package com.jalmezo.aslauncher.ui.settings;

import androidx.fragment.app.Fragment;

import app.ui.settings.WeatherSettingsFragment;

import app.settings.BaseSettingsActivity;
import app.settings.factory.AppFactory;

@Deprecated
public class SettingsActivity extends BaseSettingsActivity {

    @Override
    public Fragment createFragment() {
        return AppFactory.getFactory(this).getSettingsFragmentProvider().newFragment(WeatherSettingsFragment.class.getName(), null);
    }

}
