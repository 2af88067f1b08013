/*
 * Fills the appInfoRepository field of an AppListPresenter with a WeatherApi taken from a
 * provider. injectMembers rejects a null target with a NullPointerException, while the static
 * injectConfig sets the field without that check. Each call asks the provider anew.
 */
package app.home.inject;

import app.api.WeatherApi;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class HomeMembersInjector implements MembersInjector<AppListPresenter> {
    private final Provider<WeatherApi> configProvider;

    public HomeMembersInjector(Provider<WeatherApi> configProvider) {
        this.configProvider = configProvider;
    }

    public static MembersInjector<AppListPresenter> create(Provider<WeatherApi> configProvider) {
        return new HomeMembersInjector(configProvider);
    }

    public static void injectConfig(AppListPresenter instance, Provider<WeatherApi> provider) {
        instance.appInfoRepository = provider.get();
    }

    @Override
    public void injectMembers(AppListPresenter instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.appInfoRepository = this.configProvider.get();
    }
}
