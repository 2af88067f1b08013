/*
 * Sets the repository field of a FavoriteWallpaperPresenter from a FileStore Provider.
 * injectMembers throws NullPointerException for a null presenter before asking the provider, while
 * the static injectRepository skips that check. Each call asks the provider again.
 */
package ui.wallpaper.favorite;

import app.api.FileStore;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FavoriteWallpaperPresenterMembersInjector implements MembersInjector<FavoriteWallpaperPresenter> {
    private final Provider<FileStore> repositoryProvider;

    public FavoriteWallpaperPresenterMembersInjector(Provider<FileStore> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<FavoriteWallpaperPresenter> create(Provider<FileStore> repositoryProvider) {
        return  new FavoriteWallpaperPresenterMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(FavoriteWallpaperPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.repository = repositoryProvider.get();
    }

    public static void injectRepository(FavoriteWallpaperPresenter instance, Provider<FileStore> repositoryProvider) {
        instance.repository = repositoryProvider.get();
    }

}
