/*
 * Creates an AppListPresenter on each get() call by building one around the BasePresenterView from
 * the provider. It then runs the members injector over that presenter and returns the injected
 * instance. Nothing is cached, so every call yields a new presenter and asks both providers again.
 */
package app.home.inject;

import app.mvp.view.BasePresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InjectedHomeFactory implements Factory<AppListPresenter> {
    private final MembersInjector<AppListPresenter> membersInjector;
    private final Provider<BasePresenterView> provider;

    public InjectedHomeFactory(MembersInjector<AppListPresenter> membersInjector, Provider<BasePresenterView> provider) {
        this.membersInjector = membersInjector;
        this.provider = provider;
    }

    public static Factory<AppListPresenter> create(MembersInjector<AppListPresenter> membersInjector, Provider<BasePresenterView> provider) {
        return new InjectedHomeFactory(membersInjector, provider);
    }

    @Override
    public AppListPresenter get() {
        return MembersInjectors.injectMembers(this.membersInjector, new AppListPresenter(this.provider.get()));
    }
}
