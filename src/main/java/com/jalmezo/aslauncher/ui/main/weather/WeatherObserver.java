/*
 * Subscriber that turns each non-null bus event into a new weather request on the activity; null
 * events are ignored.
 */
package com.jalmezo.aslauncher.ui.main.weather;

import app.receiver.PlaceholderEvent;
import c.n.d.rx.SubscriptionManager;

public class WeatherObserver extends SubscriptionManager<PlaceholderEvent>.ResponseSubscriber<PlaceholderEvent>{

    public final WeatherDetailActivity activity;

    public WeatherObserver(WeatherDetailActivity activity, SubscriptionManager<PlaceholderEvent> subscriptionManager) {
        // ResponseSubscriber is an inner class, so this super call binds it to the given manager
        // instance.
        subscriptionManager.super();
        this.activity = activity;
    }

    @Override
    public void handleValue(PlaceholderEvent value) {
        if(value!=null){
            WeatherDetailActivity.requestWeatherStatic(activity);
        }
    }
}
