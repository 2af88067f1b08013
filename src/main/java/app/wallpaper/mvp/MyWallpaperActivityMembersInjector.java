/*
 * Sets the presenter field of a wallpaper activity from a Provider, either through an injector
 * instance or through the static helper.
 */
package app.wallpaper.mvp;

import com.jalmezo.aslauncher.ui.wallpaper.MyWallpaperActivity;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class MyWallpaperActivityMembersInjector implements MembersInjector<MyWallpaperActivity> {
    private final Provider<MyWallpaperPresenter> presenterProvider;

    public MyWallpaperActivityMembersInjector(Provider<MyWallpaperPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MyWallpaperActivity instance) {
        // A null activity fails here with a NullPointerException; the static injectPresenter below
        // has no such check.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Each call asks the provider again, so whether activities share one presenter depends on
        // how the provider is bound.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<MyWallpaperActivity> create(Provider<MyWallpaperPresenter> presenterProvider) {
        return new MyWallpaperActivityMembersInjector(presenterProvider);
    }

    public static void injectPresenter(MyWallpaperActivity instance, Provider<MyWallpaperPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
