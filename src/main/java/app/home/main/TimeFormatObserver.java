/*
 * Refreshes the home clock through MainFragment.refreshTime whenever a time-changed event arrives
 * with its flag set; events with the flag cleared are ignored.
 */
package app.home.main;

import app.receiver.TimeChangedEvent;
import c.n.d.rx.SubscriptionManager;

public class TimeFormatObserver extends SubscriptionManager<TimeChangedEvent>.ResponseSubscriber<TimeChangedEvent> {
    private final MainFragment mainFragment;

    public TimeFormatObserver(MainFragment proxy, SubscriptionManager manager) {
        manager.super();
        mainFragment = proxy;
    }

    @Override
    public void handleValue(TimeChangedEvent response) {
        if (response.getFlag()) {
            boolean b = response.getFlag();
            MainFragment.refreshTime(mainFragment);
        }
    }
}
