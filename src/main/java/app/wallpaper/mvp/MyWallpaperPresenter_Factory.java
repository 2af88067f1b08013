package app.wallpaper.mvp;

import app.mvp.view.BasePresenterView;

import d.g_2;
import d.l.e_2;

import javax.inject.Provider;

/**
 * Builds a MyWallpaperPresenter from the view provider, then hands it to d.l.j.b together with the
 * members injector.
 */
public final class MyWallpaperPresenter_Factory implements e_2<MyWallpaperPresenter> {
    private final g_2<MyWallpaperPresenter> membersInjector;

    private final Provider<BasePresenterView> viewProvider;

    public MyWallpaperPresenter_Factory(g_2<MyWallpaperPresenter> membersInjector, Provider<BasePresenterView> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    @Override
    public MyWallpaperPresenter get() {
        // The constructor takes only the view, while repository is set by the members injector.
        return d.l.j.b(membersInjector, new MyWallpaperPresenter(viewProvider.get()));
    }

    public static e_2<MyWallpaperPresenter> create(g_2<MyWallpaperPresenter> membersInjector, Provider<BasePresenterView> viewProvider) {
        return new MyWallpaperPresenter_Factory(membersInjector, viewProvider);
    }
}
