/*
 * Dagger factory for the local wallpaper presenter. Each get() builds a new presenter around the
 * view from viewProvider. It then runs the members injector on it, so fileManager and cacheManager
 * are set before the instance is returned. create only wraps the constructor.
 */
package app.wallpaper.local.presenter;

import app.mvp.view.BasePresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocalWallpaperPresenterFactory implements Factory<LocalWallpaperPresenter> {
    private final MembersInjector<LocalWallpaperPresenter> membersInjector;
    private final Provider<BasePresenterView> viewProvider;

    public LocalWallpaperPresenterFactory(MembersInjector<LocalWallpaperPresenter> membersInjector, Provider<BasePresenterView> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    @Override
    public LocalWallpaperPresenter get() {
        // Construction comes first because the constructor needs only the view; the injected
        // fields are filled afterwards.
        return MembersInjectors.injectMembers(this.membersInjector, new LocalWallpaperPresenter(this.viewProvider.get()));
    }

    public static Factory<LocalWallpaperPresenter> create(MembersInjector<LocalWallpaperPresenter> membersInjector, Provider<BasePresenterView> viewProvider) {
        return new LocalWallpaperPresenterFactory(membersInjector, viewProvider);
    }
}
