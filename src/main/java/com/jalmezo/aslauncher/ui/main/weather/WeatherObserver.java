package com.jalmezo.aslauncher.ui.main.weather;

import lib.launcher.app.common.util.event.WeatherRefreshEvent;
import c.n.d.rx.SubscriptionManager;

public class WeatherObserver extends SubscriptionManager<WeatherRefreshEvent>.ResponseSubscriber<WeatherRefreshEvent>{

    public final WeatherDetailActivity activity;

    public WeatherObserver(WeatherDetailActivity activity, SubscriptionManager<WeatherRefreshEvent> subscriptionManager) {
        subscriptionManager.super();
        this.activity = activity;
    }

    @Override
    public void handleValue(WeatherRefreshEvent value) {
        // Null events are ignored; any other event makes the activity request fresh weather.
        if(value!=null){
            WeatherDetailActivity.requestWeatherStatic(activity);
        }
    }
}
