/*
 * Shows three on/off switches for the weather, clean and ad cards. Each switch is backed by an
 * integer preference where 1 means shown and a missing key counts as 1. A tap flips the stored
 * value and redraws every switch from preferences. If the card became hidden, the tap also reports
 * a hide event. It then posts a CardInfo carrying the card name and its new state on the event
 * bus. Leaving with back logs one event for each card that is off.
 */
package com.jalmezo.aslauncher.ui.config.card;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.receiver.CardInfo;
import app.event.EventTracker;
import app.device.info.ReportEvent;
import app.util.ResourceUtils;
import app.report.EventReporter;
import c.n.d.rx.EventBus;
import app.prefs.AppPrefs;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.ui.base.BaseActivity;
import com.jalmezo.aslauncher.ui.config.view.ConfigItemView;
import com.jalmezo.aslauncher.ui.config.view.ConfigToggleItemView;

public class CardConfigActivity2 extends BaseActivity implements ConfigItemView.OnConfigItemViewSwitchListener {

    public ConfigToggleItemView weatherToggle;
    public ConfigToggleItemView cleanToggle;
    public ConfigToggleItemView adToggle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_card);
        weatherToggle = findViewById(R.id.activity_config_card_weather);
        cleanToggle = findViewById(R.id.activity_config_card_clean);
        adToggle = findViewById(R.id.activity_config_card_ad);

        weatherToggle.setOnConfigItemViewSwitchListener(this);
        cleanToggle.setOnConfigItemViewSwitchListener(this);
        adToggle.setOnConfigItemViewSwitchListener(this);
        // Sets titles and checked states from preferences, so the screen opens showing earlier
        // choices.
        refreshToggles();
    }

    private void refreshToggles() {
        // Only a stored value of exactly 1 checks a switch; 0 or any other number leaves it
        // unchecked.
        int weather = AppPrefs.getInstance().getIntOrDefault("config_card_weather", 1);
        weatherToggle.setTitle(ResourceUtils.getString(R.string.config_card_weather));
        weatherToggle.setToggleChecked(weather == 1);

        int clean = AppPrefs.getInstance().getIntOrDefault("config_card_clean", 1);
        cleanToggle.setTitle(ResourceUtils.getString(R.string.config_card_clean));
        cleanToggle.setToggleChecked(clean == 1);

        int ad = AppPrefs.getInstance().getIntOrDefault("config_card_ad", 1);
        adToggle.setTitle(ResourceUtils.getString(R.string.config_card_ad));
        adToggle.setToggleChecked(ad == 1);
    }

    @Override
    public void onShowRetry(String message) {

    }

    @Override
    public void onConfigItemViewSwitch(View view) {
        onToggleClicked(view);
    }

    private void onToggleClicked(View view) {
        // Views are matched by identity against the three fields, and a view that is none of them
        // does nothing. Each branch writes the preference before reading it back, so toggleState
        // is the new state, not the old one.
        if (view == adToggle) {
            flipCardSetting("config_card_ad");
            refreshToggles();
            boolean toggleState = isCardEnabled("config_card_ad");
            if (!toggleState) {
                EventReporter.getInstance().report(ReportEvent.create()
                        .putParam("func_type", "hide_recommend")
                        .setEventSuffix("special_func")
                        .markShow());
            }
            // Posted on every flip, whether on or off, so bus subscribers learn the new state
            // either way.
            EventBus.getInstance().post(new CardInfo("ad", toggleState));
        } else if (view == cleanToggle) {
            flipCardSetting("config_card_clean");
            refreshToggles();
            boolean toggleState = isCardEnabled("config_card_clean");
            if (!toggleState) {
                EventReporter.getInstance().report(ReportEvent.create()
                        .putParam("func_type", "hide_memory")
                        .setEventSuffix("special_func")
                        .markShow());
            }
            EventBus.getInstance().post(new CardInfo("clean", toggleState));
        } else if (view == weatherToggle) {
            flipCardSetting("config_card_weather");
            refreshToggles();
            boolean toggleState = isCardEnabled("config_card_weather");
            if (!toggleState) {
                EventReporter.getInstance().report(ReportEvent.create()
                        .putParam("func_type", "hide_weather")
                        .setEventSuffix("special_func")
                        .markShow());
            }
            EventBus.getInstance().post(new CardInfo("weather", toggleState));
        }
    }

    private boolean isCardEnabled(String cardKey) {
        return AppPrefs.getInstance().getIntOrDefault(cardKey, 1) == 1;
    }

    // Switches the stored value between 1 (shown) and 0 (hidden)
    private void flipCardSetting(String cardKey) {
        int val = AppPrefs.getInstance().getIntOrDefault(cardKey, 1);
        // Worked: 1 becomes (1+1)%2 = 0 and 0 becomes 1. Any other stored number also lands on 0
        // or 1, e.g. 2 becomes 1.
        val = (val + 1) % 2;
        AppPrefs.getInstance().putInt(cardKey, val);
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs before anything is logged. The events read preferences, not
        // the switch views, so they record the saved state.
        super.onBackPressed();
        boolean adToggle = isCardEnabled("config_card_ad");
        boolean weatherToggle = isCardEnabled("config_card_weather");
        boolean cleanToggle = isCardEnabled("config_card_clean");

        // Only cards that end up off are logged, once per leave, however many times they were
        // flipped.
        if (!adToggle) {
            EventTracker.onEvent("Card_AD_Off");
        }
        if (!weatherToggle) {
            EventTracker.onEvent("Card_Weather_Off");
        }
        if (!cleanToggle) {
            EventTracker.onEvent("Card_Cache_Off");
        }
    }

}
