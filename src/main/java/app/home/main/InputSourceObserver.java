/*
 * Forwards each non-null input-connect event to MainFragment.updateInputSource, which maps the
 * input id to an HDMI, AV or VGA card and updates that card's connection state.
 */
package app.home.main;

import app.event2.InputConnectEvent;
import c.n.d.rx.SubscriptionManager;

public class InputSourceObserver extends SubscriptionManager<InputConnectEvent>.ResponseSubscriber<InputConnectEvent> {
    private final MainFragment mainFragment;

    public InputSourceObserver(MainFragment proxy, SubscriptionManager manager) {
        manager.super();
        mainFragment = proxy;
    }

    @Override
    public void handleValue(InputConnectEvent response) {
        if (response != null) {
            MainFragment.updateInputSource(mainFragment, response);
        }
    }
}
