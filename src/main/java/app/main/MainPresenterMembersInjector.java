/*
 * Sets the two repository fields of MainPresenter2 from their providers. MainPresenterFactory runs
 * it right after constructing a presenter. The static injectConfigRepository and
 * injectAppRepository each set one field by themselves.
 */
package app.main;

import app.api.FileStore;
import app.api.WeatherApi;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class MainPresenterMembersInjector implements MembersInjector<MainPresenter2> {
    private final Provider<WeatherApi> appRepositoryProvider;
    private final Provider<FileStore> configRepositoryProvider;

    /**
     * The parameter order is fixed: the first provider feeds appRepository and the second feeds
     * configRepository, so swapping them at a call site would not compile, because the types
     * differ.
     */
    public MainPresenterMembersInjector(Provider<WeatherApi> provider, Provider<FileStore> provider2) {
        this.appRepositoryProvider = provider;
        this.configRepositoryProvider = provider2;
    }

    public static MembersInjector<MainPresenter2> create(Provider<WeatherApi> provider, Provider<FileStore> provider2) {
        return new MainPresenterMembersInjector(provider, provider2);
    }

    public static void injectConfigRepository(MainPresenter2 mainPresenter, Provider<FileStore> provider) {
        mainPresenter.configRepository = provider.get();
    }

    public static void injectAppRepository(MainPresenter2 mainPresenter, Provider<WeatherApi> provider) {
        mainPresenter.appRepository = provider.get();
    }

    @Override
    public void injectMembers(MainPresenter2 mainPresenter) {
        // A null presenter fails here before either provider is called.
        Objects.requireNonNull(mainPresenter, "Cannot inject members into a null reference");
        // Each provider's get is called on every injection, so each presenter gets whatever
        // instance that provider returns at that moment.
        mainPresenter.appRepository = this.appRepositoryProvider.get();
        mainPresenter.configRepository = this.configRepositoryProvider.get();
    }
}
