/*
 * Dagger factory that builds a WallpaperPresenter from the provided view, then runs the members
 * injector on it so repository is set before return. Each get call makes a new presenter.
 */
package app.screensaver;

import app.mvp.view.BasePresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WallpaperPresenterFactory implements Factory<WallpaperPresenter> {

    private final MembersInjector<WallpaperPresenter> membersInjector;
    private final Provider<BasePresenterView> viewProvider;

    public WallpaperPresenterFactory(MembersInjector<WallpaperPresenter> membersInjector,
            Provider<BasePresenterView> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    @Override
    public WallpaperPresenter get() {
        // MembersInjectors.injectMembers runs the injector on the new object and returns that same
        // object.
        return MembersInjectors.injectMembers(membersInjector, new WallpaperPresenter(viewProvider.get()));
    }

    public static Factory<WallpaperPresenter> create(
            MembersInjector<WallpaperPresenter> membersInjector,
            Provider<BasePresenterView> viewProvider) {
        return new WallpaperPresenterFactory(membersInjector, viewProvider);
    }
}
