/*
 * Dagger members injector that sets MainPresenter's mainInteractor field to a WeatherApi taken
 * from the provider. injectMembers fetches a fresh value on every call. The static
 * injectMainInteractor does the same with any provider passed in, without a null check.
 */
package app.home.main;

import app.api.WeatherApi;

import com.jalmezo.aslauncher.ui.main.fragment.mainfragment.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenterMembersInjector implements MembersInjector<MainPresenter> {
    private final Provider<WeatherApi> mainInteractorProvider;

    public MainPresenterMembersInjector(Provider<WeatherApi> mainInteractorProvider) {
        this.mainInteractorProvider = mainInteractorProvider;
    }

    public static MembersInjector<MainPresenter> create(Provider<WeatherApi> provider) {
        return new MainPresenterMembersInjector(provider);
    }

    public static void injectMainInteractor(MainPresenter presenter, Provider<WeatherApi> provider) {
        presenter.mainInteractor = provider.get();
    }

    @Override
    public void injectMembers(MainPresenter presenter) {
        // A null target fails fast with a NullPointerException instead of being skipped.
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            presenter.mainInteractor = this.mainInteractorProvider.get();
        }
    }
}
