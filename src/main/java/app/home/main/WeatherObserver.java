/*
 * Treats every non-null event of this type as a trigger to re-request weather from MainFragment's
 * presenter. The event's contents are never read; only its arrival matters, and nothing happens if
 * the presenter is null.
 */
package app.home.main;

import app.receiver.PlaceholderEvent;
import c.n.d.rx.SubscriptionManager;

import com.jalmezo.aslauncher.ui.main.fragment.mainfragment.MainPresenter;

public class WeatherObserver extends SubscriptionManager<PlaceholderEvent>.ResponseSubscriber<PlaceholderEvent> {
    private final MainFragment mainFragment;

    public WeatherObserver(MainFragment proxy, SubscriptionManager manager) {
        manager.super();
        mainFragment = proxy;
    }

    @Override
    public void handleValue(PlaceholderEvent response) {
        if (response != null) {
            MainPresenter presenter = mainFragment.presenter3;
            if (null != presenter) {
                presenter.requestWeatherInfo();
            }
        }

    }
}
