/*
 * Builds a new MainPresenter2 on every get call. It first constructs the presenter with the view
 * from viewProvider. It then passes it to MembersInjectors.injectMembers to fill the repository
 * fields, which happens after the constructor, so the constructor cannot use them.
 */
package app.main;

import app.mvp.view.BasePresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainPresenter2> {
    private final MembersInjector<MainPresenter2> membersInjector;
    private final Provider<BasePresenterView> viewProvider;

    public MainPresenterFactory(MembersInjector<MainPresenter2> membersInjector, Provider<BasePresenterView> provider) {
        this.membersInjector = membersInjector;
        this.viewProvider = provider;
    }

    public static Factory<MainPresenter2> create(MembersInjector<MainPresenter2> membersInjector, Provider<BasePresenterView> provider) {
        return new MainPresenterFactory(membersInjector, provider);
    }

    @Override
    public MainPresenter2 get() {
        return MembersInjectors.injectMembers(this.membersInjector, new MainPresenter2(this.viewProvider.get()));
    }
}
