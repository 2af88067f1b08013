/*
 * Applies card on/off configuration to the home card pager. A non-null CardInfo is dispatched on
 * its cardType. Opening the ad or weather card asks the presenter for fresh data instead of adding
 * a widget here, while opening the clean card adds its widget directly. Closing any of the three
 * removes its widget, and unknown types are ignored.
 */
package app.home.main;

import app.receiver.CardInfo;
import c.n.d.rx.SubscriptionManager;

import com.jalmezo.aslauncher.ui.main.fragment.mainfragment.MainPresenter;

public class CardConfigObserver extends SubscriptionManager<CardInfo>.ResponseSubscriber<CardInfo> {
    private final MainFragment mainFragment;

    public CardConfigObserver(MainFragment proxy, SubscriptionManager manager) {
        manager.super();
        mainFragment = proxy;
    }


    @Override
    public void handleValue(CardInfo response) {
        if (response != null) {
            // Matching is exact and case-sensitive, so a value such as "Weather" falls to default
            // and changes nothing.
            switch (response.cardType) {
                case "ad":
                    if (response.isOpen) {
                        MainPresenter presenter = mainFragment.presenter3;
                        if (null != presenter) {
                            presenter.requestAdList();
                        }
                    } else {
                        // cardPager is set only once the fragment's views are bound, so it is
                        // checked before each widget change.
                        if (null != mainFragment.cardPager) {
                            mainFragment.cardPager.removeAdCardWidget();
                        }
                    }
                    break;
                case "weather":
                    if (response.isOpen) {
                        MainPresenter presenter = mainFragment.presenter3;
                        if (null != presenter) {
                            presenter.requestWeatherInfo();
                        }
                    } else {
                        if (null != mainFragment.cardPager) {
                            mainFragment.cardPager.removeWeatherCardWidget();
                        }
                    }
                    break;
                case "clean":
                    if (response.isOpen) {
                        // Enabling here adds the clean card without the custom-TV test that
                        // showCleanCard applies.
                        if (null != mainFragment.cardPager) {
                            mainFragment.cardPager.setCleanWidget();
                        }
                    } else {
                        if (null != mainFragment.cardPager) {
                            mainFragment.cardPager.removeCleanCardWidget();
                        }
                    }
                    break;
                default:
                    break;

            }


        }
    }
}
