/*
 * Dagger factory for MainPresenter. Each get() builds a new presenter around the view the provider
 * returns at that moment. It then hands the presenter to the members injector, so field injection
 * runs after construction and before the presenter is returned.
 */
package app.home.main;

import app.mvp.view.BasePresenterView;

import com.jalmezo.aslauncher.ui.main.fragment.mainfragment.MainPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainPresenter> {
    private final MembersInjector<MainPresenter> membersInjector;
    private final Provider<BasePresenterView> contractProvider;

    public MainPresenterFactory(MembersInjector<MainPresenter> membersInjector, Provider<BasePresenterView> contractProvider) {
        this.membersInjector = membersInjector;
        this.contractProvider = contractProvider;
    }

    /**
     * Static entry point that does the same as calling the constructor.
     */
    public static Factory<MainPresenter> create(MembersInjector<MainPresenter> membersInjector, Provider<BasePresenterView> provider) {
        return new MainPresenterFactory(membersInjector, provider);
    }

    @Override
    public MainPresenter get() {
        return MembersInjectors.injectMembers(this.membersInjector, new MainPresenter(this.contractProvider.get()));
    }
}
