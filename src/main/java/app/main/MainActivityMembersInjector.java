/*
 * Fills the presenter field of MainActivity from a Provider of MainPresenter2. It can do this
 * through an instance built by create and then injectMembers, or through the static
 * injectPresenter. Each injection calls the provider's get again, so whether two activities share
 * one presenter depends on that provider.
 */
package app.main;

import com.jalmezo.aslauncher.ui.main.MainActivity;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
    private final Provider<MainPresenter2> presenterProvider;

    public MainActivityMembersInjector(Provider<MainPresenter2> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<MainActivity> create(Provider<MainPresenter2> provider) {
        return new MainActivityMembersInjector(provider);
    }

    public static void injectPresenter(MainActivity mainActivity, Provider<MainPresenter2> provider) {
        mainActivity.presenter = provider.get();
    }

    @Override
    public void injectMembers(MainActivity mainActivity) {
        // A null activity fails here with a NullPointerException before the provider is ever asked
        // for a presenter.
        Objects.requireNonNull(mainActivity, "Cannot inject members into a null reference");
        mainActivity.presenter = this.presenterProvider.get();
    }
}
