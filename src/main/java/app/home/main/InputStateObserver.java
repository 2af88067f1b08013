/*
 * Refreshes the network tab icon when a receiver event of type 0 or 3 arrives. It passes the tab's
 * current focus state, so the focused or normal icon set is chosen to match.
 */
package app.home.main;

import app.receiver.ReceiverManagerEvent;
import c.n.d.rx.SubscriptionManager;

public class InputStateObserver extends SubscriptionManager<ReceiverManagerEvent>.ResponseSubscriber<ReceiverManagerEvent> {
    private final MainFragment mainFragment;

    public InputStateObserver(MainFragment proxy, SubscriptionManager manager) {
        manager.super();
        mainFragment = proxy;
    }


    @Override
    public void handleValue(ReceiverManagerEvent event) {
        if (event.getType() == 0
                || event.getType() == 3) {
            mainFragment.updateWifiIcon(mainFragment.wifiTab.hasFocus());
        }
    }
}
