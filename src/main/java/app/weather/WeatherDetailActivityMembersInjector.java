/*
 * Dagger members injector that fills the weather activity's presenter field from a provider,
 * either through an instance made by create or through the static injectPresenter helper.
 */
package app.weather;

import com.jalmezo.aslauncher.ui.main.weather.WeatherDetailActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherDetailActivityMembersInjector implements MembersInjector<WeatherDetailActivity> {
    private final Provider<WeatherDetailPresenter> presenterProvider;

    public WeatherDetailActivityMembersInjector(Provider<WeatherDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WeatherDetailActivity> create(Provider<WeatherDetailPresenter> presenterProvider) {
        return new WeatherDetailActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WeatherDetailActivity instance) {
        // A null activity fails with a NullPointerException before the provider is asked for a
        // presenter.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    /**
     * Unlike injectMembers, this helper does not check the activity for null.
     */
    public static void injectPresenter(WeatherDetailActivity instance, Provider<WeatherDetailPresenter> presenter) {
        instance.presenter = presenter.get();
    }
}
