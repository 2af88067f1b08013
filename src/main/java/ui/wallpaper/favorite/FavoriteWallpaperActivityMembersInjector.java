/*
 * Sets the presenter field of a FavoriteWallpaperActivity from a Dagger Provider. injectMembers
 * throws NullPointerException for a null activity before asking the provider, while the static
 * injectPresenter has no such check. Each call asks the provider again, so whether the same
 * presenter comes back depends on the provider.
 */
package ui.wallpaper.favorite;

import com.jalmezo.aslauncher.ui.wallpaper.favorite.FavoriteWallpaperActivity;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FavoriteWallpaperActivityMembersInjector implements MembersInjector<FavoriteWallpaperActivity> {
    private final Provider<FavoriteWallpaperPresenter> presenterProvider;

    public FavoriteWallpaperActivityMembersInjector(Provider<FavoriteWallpaperPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FavoriteWallpaperActivity> create(Provider<FavoriteWallpaperPresenter> presenterProvider) {
        return new FavoriteWallpaperActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FavoriteWallpaperActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(FavoriteWallpaperActivity instance, Provider<FavoriteWallpaperPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

}
