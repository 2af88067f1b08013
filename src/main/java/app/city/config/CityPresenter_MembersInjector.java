/*
 * Dagger members injector that fills CityPresenter.repository with a WeatherApi from the given
 * provider, either through injectMembers or the static injectRepository.
 */
package app.city.config;

import app.api.WeatherApi;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CityPresenter_MembersInjector implements MembersInjector<CityPresenter> {

    private final Provider<WeatherApi> repositoryProvider;

    public CityPresenter_MembersInjector(Provider<WeatherApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<CityPresenter> create(Provider<WeatherApi> repositoryProvider) {
        return new CityPresenter_MembersInjector(repositoryProvider);
    }

    public static void injectRepository(CityPresenter instance, Provider<WeatherApi> repositoryProvider) {
        instance.repository = repositoryProvider.get();
    }

    @Override
    public void injectMembers(CityPresenter instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Each call asks the provider again, so whether presenters share one WeatherApi depends on
        // the provider's scope.
        instance.repository = repositoryProvider.get();
    }
}
