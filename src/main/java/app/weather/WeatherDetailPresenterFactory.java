/*
 * Dagger factory that builds a new WeatherDetailPresenter on each get, passing the view from the
 * provider to its constructor and then injecting its fields.
 */
package app.weather;

import app.mvp.view.BasePresenterView;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WeatherDetailPresenterFactory implements Factory<WeatherDetailPresenter> {

    private final MembersInjector<WeatherDetailPresenter> membersInjector;
    /**
     * Supplies the view handed to each new presenter.
     */
    private final Provider<BasePresenterView> viewProvider;

    public WeatherDetailPresenterFactory(MembersInjector<WeatherDetailPresenter> membersInjector,
                                         Provider<BasePresenterView> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    public WeatherDetailPresenter get() {
        // The members injector runs after construction, so the fields it sets are not yet set
        // inside the constructor.
        return MembersInjectors.injectMembers(this.membersInjector, new WeatherDetailPresenter(this.viewProvider.get()));
    }

    public static Factory<WeatherDetailPresenter> create(MembersInjector<WeatherDetailPresenter> membersInjector, Provider<BasePresenterView> viewProvider) {
        return new WeatherDetailPresenterFactory(membersInjector, viewProvider);
    }
}
