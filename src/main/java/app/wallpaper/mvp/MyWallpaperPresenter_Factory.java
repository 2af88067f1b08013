/*
 * Dagger factory that produces a fully injected MyWallpaperPresenter on each get() call.
 */
package app.wallpaper.mvp;

import app.mvp.view.BasePresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MyWallpaperPresenter from the view provider, then hands it to
 * MembersInjectors.injectMembers together with the members injector.
 */
public final class MyWallpaperPresenter_Factory implements Factory<MyWallpaperPresenter> {
    private final MembersInjector<MyWallpaperPresenter> membersInjector;

    private final Provider<BasePresenterView> viewProvider;

    public MyWallpaperPresenter_Factory(MembersInjector<MyWallpaperPresenter> membersInjector, Provider<BasePresenterView> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    @Override
    public MyWallpaperPresenter get() {
        // The view comes from the provider again on each call, and the constructor casts it to
        // WallpaperContract.View2. The repository stays null until injectMembers fills it, which
        // happens before the presenter is returned.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new MyWallpaperPresenter(viewProvider.get()));
    }

    /**
     * Static form of the constructor; nothing is built until get() is called.
     */
    public static Factory<MyWallpaperPresenter> create(MembersInjector<MyWallpaperPresenter> membersInjector, Provider<BasePresenterView> viewProvider) {
        return new MyWallpaperPresenter_Factory(membersInjector, viewProvider);
    }
}
