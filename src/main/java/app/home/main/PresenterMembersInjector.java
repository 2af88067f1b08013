/*
 * Dagger members injector that fills MainFragment's presenter3 field from a MainPresenter
 * provider. It has to run before anything uses presenter3, such as AdListRequestConsumer, which
 * calls requestAdList on it. injectMembers rejects a null fragment, while the static
 * injectPresenter does no such check.
 */
package app.home.main;

import com.jalmezo.aslauncher.ui.main.fragment.mainfragment.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<MainFragment> {
    private final Provider<MainPresenter> presenterProvider;

    public PresenterMembersInjector(Provider<MainPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MainFragment> create(Provider<MainPresenter> provider) {
        return new PresenterMembersInjector(provider);
    }

    public static void injectPresenter(MainFragment fragment, Provider<MainPresenter> provider) {
        fragment.presenter3 = provider.get();
    }

    @Override
    public void injectMembers(MainFragment fragment) {
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            fragment.presenter3 = this.presenterProvider.get();
        }
    }
}
