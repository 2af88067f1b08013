/*
 * Dagger factory for CityPresenter: get builds a presenter with the view from viewProvider, then
 * runs the members injector to set its repository field.
 */
package app.city.config;

import app.mvp.view.BasePresenterView;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CityPresenter_Factory implements Factory<CityPresenter> {
    private final MembersInjector<CityPresenter> membersInjector;

    private final Provider<BasePresenterView> viewProvider;

    public CityPresenter_Factory(
            MembersInjector<CityPresenter> membersInjector, Provider<BasePresenterView> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    @Override
    public CityPresenter get() {
        // Field injection happens after construction, so repository is still null while the
        // constructor runs and cannot be used there.
        return MembersInjectors.injectMembers(membersInjector, new CityPresenter(viewProvider.get()));
    }

    public static Factory<CityPresenter> create(
            MembersInjector<CityPresenter> membersInjector, Provider<BasePresenterView> viewProvider) {
        return new CityPresenter_Factory(membersInjector, viewProvider);
    }
}
