/*
 * Receives ad list events and hands each non-null event's ad beans to
 * MainFragment.showRecommendations, which renders the first bean or removes the ad card.
 */
package app.home.main;

import app.receiver.AdInfoEvent;
import c.n.d.rx.SubscriptionManager;

public class AdListObserver extends SubscriptionManager<AdInfoEvent>.ResponseSubscriber<AdInfoEvent> {
    private final MainFragment mainFragment;

    public AdListObserver(MainFragment proxy, SubscriptionManager manager) {
        manager.super();
        mainFragment = proxy;
    }


    @Override
    public void handleValue(AdInfoEvent response) {
        if (response != null) {
            mainFragment.showRecommendations(response.getAdInfoBeans());


        }
    }
}
