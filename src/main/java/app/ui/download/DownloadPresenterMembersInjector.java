/*
 * Dagger members injector that sets DownloadPresenter's public repository field from a Provider of
 * WeatherApi after construction. The factory calls it on each new presenter, so repository stays
 * null until this runs.
 */
package app.ui.download;

import app.api.WeatherApi;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class DownloadPresenterMembersInjector implements MembersInjector<DownloadPresenter> {
    private final Provider<WeatherApi> repositoryProvider;

    public DownloadPresenterMembersInjector(Provider<WeatherApi> provider) {
        this.repositoryProvider = provider;
    }

    public static MembersInjector<DownloadPresenter> create(Provider<WeatherApi> provider) {
        return new DownloadPresenterMembersInjector(provider);
    }

    /**
     * Static form that takes the provider directly and skips the null check that injectMembers
     * performs.
     */
    public static void injectRepository(DownloadPresenter downloadPresenter, Provider<WeatherApi> provider) {
        downloadPresenter.repository = provider.get();
    }

    @Override
    public void injectMembers(DownloadPresenter downloadPresenter) {
        Objects.requireNonNull(downloadPresenter, "Cannot inject members into a null reference");
        downloadPresenter.repository = this.repositoryProvider.get();
    }
}
