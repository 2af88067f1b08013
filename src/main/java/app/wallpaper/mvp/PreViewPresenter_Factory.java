/*
 * Dagger factory that returns a newly built and injected PreViewPresenter on each get() call.
 */
package app.wallpaper.mvp;

import app.mvp.view.BasePresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PreViewPresenter from the view provider, then hands it to
 * MembersInjectors.injectMembers together with the members injector.
 */
public final class PreViewPresenter_Factory implements Factory<PreViewPresenter> {
    private final MembersInjector<PreViewPresenter> membersInjector;

    private final Provider<BasePresenterView> viewProvider;

    public PreViewPresenter_Factory(MembersInjector<PreViewPresenter> membersInjector, Provider<BasePresenterView> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    @Override
    public PreViewPresenter get() {
        // The constructor casts the provided view to PreViewContract.View2, and repository stays
        // null until injectMembers runs, so the presenter is ready only once this line returns.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new PreViewPresenter(viewProvider.get()));
    }

    /**
     * Static form of the constructor; nothing is built until get() is called.
     */
    public static Factory<PreViewPresenter> create(MembersInjector<PreViewPresenter> membersInjector, Provider<BasePresenterView> viewProvider) {
        return new PreViewPresenter_Factory(membersInjector, viewProvider);
    }
}
