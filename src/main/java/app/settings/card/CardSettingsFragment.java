/*
 * Settings screen with three card switches, for the weather, ad and clean cards, each backed by an
 * int in AppPrefs where 1 means shown and a missing value counts as 1. On creation each switch is
 * set from its stored value; a click flips the stored value, re-syncs the switch, reports a hide
 * event when the card was turned off and posts a CardInfo with the new state on the EventBus.
 * onStop logs each card that is off.
 */
package app.settings.card;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;

import c.n.d.rx.EventBus;
import app.config3.LogUtil;
import app.device.info.ReportEvent;
import app.prefs.AppPrefs;
import app.receiver.CardInfo;
import app.report.EventReporter;
import app.settings.PrefController;
import app.settings.PrefControllerFragment;
import app.sysinfo.StringUtils;

import com.mobox.launcher.R;
import com.piece.tv.settings.preference.XSwitchPreference;

import java.util.List;

public class CardSettingsFragment extends PrefControllerFragment {
    /**
     * Preference keys from the XML resource; each maps to an AppPrefs key of the form
     * config_card_* used below.
     */
    private static final String KEY_CARD_AD = "key_card_ad";
    private static final String KEY_CARD_WEATHER = "key_card_weather";
    private static final String KEY_CARD_CLEAN = "key_card_clean";

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        // rootKey is ignored, so the whole resource is loaded.
        setPreferencesFromResource(getPreferencesResId(), null);

        // A key missing from the resource yields null and that switch is simply not synced.
        Preference p = findPreference(KEY_CARD_WEATHER);
        if(p != null)
            syncCardSwitch(p,"config_card_weather");

        p = findPreference(KEY_CARD_AD);
        if(p != null)
            syncCardSwitch(p,"config_card_ad");

        p = findPreference(KEY_CARD_CLEAN);
        if(p != null)
            syncCardSwitch(p,"config_card_clean");
    }

    @Override
    public boolean onPreferenceTreeClick(@NonNull Preference preference) {
        // Every click on this screen goes through toggleCardSwitch, which returns true so the
        // click counts as handled.
        return toggleCardSwitch(preference);
    }

    private boolean toggleCardSwitch(Preference preference) {
        try{
            String key = preference.getKey();
            // A preference without a key changes nothing but is still reported as handled.
            if(StringUtils.isEmpty(key))
                return true;

            switch (key){
                case KEY_CARD_WEATHER:{
                    // Order matters: the stored value is flipped first, the switch is then set
                    // from storage, and enabled is read back afterwards so the report and the bus
                    // message carry the new state.
                    toggleCardConfig("config_card_weather");
                    syncCardSwitch(preference,"config_card_weather");

                    boolean enabled = isCardEnabled("config_card_weather");

                    // Only turning a card off is reported; turning it on sends just the bus
                    // message.
                    if(!enabled)
                        EventReporter.getInstance().report(
                                ReportEvent.create()
                                    .putParam("func_type","hide_weather")
                                    .setEventSuffix("special_func")
                                    .markClick()
                        );


                    EventBus.getInstance().post(new CardInfo("weather",enabled));
                    break;
                }
                case KEY_CARD_CLEAN:{
                    toggleCardConfig("config_card_clean");
                    syncCardSwitch(preference,"config_card_clean");

                    boolean enabled = isCardEnabled("config_card_clean");

                    if(!enabled)
                        EventReporter.getInstance().report(
                                ReportEvent.create()
                                        .putParam("func_type","hide_memory")
                                        .setEventSuffix("special_func")
                                        .markClick()
                        );

                    EventBus.getInstance().post(new CardInfo("clean",enabled));
                    break;
                }
                case KEY_CARD_AD:{
                    toggleCardConfig("config_card_ad");
                    syncCardSwitch(preference,"config_card_ad");

                    boolean enabled = isCardEnabled("config_card_ad");
                    if(!enabled)
                        EventReporter.getInstance().report(
                                ReportEvent.create()
                                        .putParam("func_type","hide_recommend")
                                        .setEventSuffix("special_func")
                                        .markClick()
                        );


                    EventBus.getInstance().post(new CardInfo("ad",enabled));

                    break;
                }
            }
        }catch (Exception e) {
        }

        // Also reached when any step above throws, since the exception is swallowed.
        return true;
    }


    private boolean isCardEnabled(String config){
        // Any stored value other than 1 counts as disabled.
        int enable = AppPrefs.getInstance().getIntOrDefault(config,1);
        return enable == 1;
    }

    private void toggleCardConfig(String key){
        int enable = AppPrefs.getInstance().getIntOrDefault(key,1);
        // Adding one and taking the remainder by 2 flips the flag: stored 1 (or missing) gives 2 %
        // 2 = 0, stored 0 gives 1 % 2 = 1.
        enable+=1;
        enable%=2;

        AppPrefs.getInstance().putInt(key,enable);
    }

    private void syncCardSwitch(Preference preference,String config){
        // Preferences that are not XSwitchPreference are left untouched.
        if(preference instanceof XSwitchPreference) {
            XSwitchPreference p = (XSwitchPreference) preference;
            int enable = AppPrefs.getInstance().getIntOrDefault(config,1);
            p.setChecked(enable == 1);
        }
    }

    @Override
    public List<PrefController> createControllers(Context context) {
        // Returns null: this screen builds no PrefController list.
        return null;
    }

    @Override
    public int getPriority() {
        return 10001;
    }

    @Override
    public int getPreferencesResId() {
        return R.xml.settings_card_prefs;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reads the stored flags as the screen stops and logs one line for each card that is
        // hidden.
        boolean cardAdOn = isCardEnabled("config_card_ad");
        boolean cardWeatherOn = isCardEnabled("config_card_weather");
        boolean cardTipsOn = isCardEnabled("config_card_clean");

        if(!cardAdOn) LogUtil.log("Card_AD_Off");

        if(!cardWeatherOn) LogUtil.log("Card_Weather_Off");

        if(!cardTipsOn) LogUtil.log("Card_Cache_Off");
    }
}
