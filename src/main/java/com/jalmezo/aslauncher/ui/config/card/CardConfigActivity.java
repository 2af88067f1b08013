/*
 * Builds the screen's content by asking the app factory's settings fragment provider for a new
 * card settings fragment, with no arguments.
 */
package com.jalmezo.aslauncher.ui.config.card;

import androidx.fragment.app.Fragment;

import app.settings.BaseSettingsActivity;
import app.settings.factory.AppFactory;
import app.settings.card.CardSettingsFragment;

public class CardConfigActivity extends BaseSettingsActivity {
    @Override
    public Fragment createFragment() {
        return AppFactory.getFactory(this).getSettingsFragmentProvider().newFragment(CardSettingsFragment.class.getName(), null);
    }
}
