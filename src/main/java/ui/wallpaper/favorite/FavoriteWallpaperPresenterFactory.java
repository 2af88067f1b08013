/*
 * Builds a FavoriteWallpaperPresenter for Dagger in two steps. The constructor receives the view
 * taken from viewProvider, and then membersInjector fills in the injected fields. Each get()
 * creates a new presenter.
 */
package ui.wallpaper.favorite;

import app.mvp.view.BasePresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FavoriteWallpaperPresenterFactory implements Factory<FavoriteWallpaperPresenter> {
    private final MembersInjector<FavoriteWallpaperPresenter> membersInjector;
    private final Provider<BasePresenterView> viewProvider;

    public FavoriteWallpaperPresenterFactory(MembersInjector<FavoriteWallpaperPresenter> membersInjector, Provider<BasePresenterView> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    public static Factory<FavoriteWallpaperPresenter> create(MembersInjector<FavoriteWallpaperPresenter> membersInjector, Provider<BasePresenterView> viewProvider) {
        return new FavoriteWallpaperPresenterFactory(membersInjector, viewProvider);
    }

    @Override
    public FavoriteWallpaperPresenter get() {
        // Injection runs after construction, so the injected fields are not yet set while the
        // constructor runs.
        return MembersInjectors.injectMembers(membersInjector, new FavoriteWallpaperPresenter(viewProvider.get()));
    }

}
