/*
 * Turns battery status events into app-wide state and the home battery icon. Each non-null event
 * stores its charge status and parsed level on the application object, then asks MainFragment to
 * redraw the icon from the same two values.
 */
package app.home.main;

import app.receiver.BatteryStatusEvent;
import c.n.d.rx.SubscriptionManager;

import com.jalmezo.aslauncher.application.ASApplication;

public class BatteryObserver extends SubscriptionManager<BatteryStatusEvent>.ResponseSubscriber<BatteryStatusEvent>  {
    private final MainFragment mainFragment;

    public BatteryObserver(MainFragment proxy, SubscriptionManager manager) {
        manager.super();
        mainFragment = proxy;
    }

    @Override
    public void handleValue(BatteryStatusEvent response) {
        if (response != null) {


            String level = response.getBatterystatus();
            ASApplication.getInstance().setChargeStatus(response.getChargeStatus());
            // The status string must hold a plain decimal integer, because Integer.parseInt throws
            // NumberFormatException for anything else.
            ASApplication.getInstance().setBatteryLevel(Integer.parseInt(response.getBatterystatus()));
            mainFragment.updateBatteryIcon(response.getChargeStatus(), Integer.parseInt(response.getBatterystatus()));

        }
    }
    
}
