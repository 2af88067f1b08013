/*
 * Dagger members injector that sets a presenter's WeatherApi field from a provider, through
 * injectMembers or the static injectModel helper.
 */
package app.weather;

import app.api.WeatherApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherDetailPresenterMembersInjector implements MembersInjector<WeatherDetailPresenter> {

    private final Provider<WeatherApi> modelProvider;

    public WeatherDetailPresenterMembersInjector(Provider<WeatherApi> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static MembersInjector<WeatherDetailPresenter> create(Provider<WeatherApi> modelProvider) {
        return new WeatherDetailPresenterMembersInjector(modelProvider);
    }

    @Override
    public void injectMembers(WeatherDetailPresenter instance) {
        // A null instance fails with a NullPointerException before the provider is asked for an
        // API.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.model = this.modelProvider.get();
        }
    }

    /**
     * Unlike injectMembers, this helper does not check the presenter for null.
     */
    public static void injectModel(WeatherDetailPresenter instance, Provider<WeatherApi> model) {
        instance.model = model.get();
    }
}
