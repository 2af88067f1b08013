/*
 * Dagger members injector that sets WallpaperPresenter.repository from a FileStore provider,
 * asking the provider again on every injection. injectMembers rejects a null presenter, while the
 * static injectRepository assigns without that check.
 */
package app.screensaver;

import app.api.FileStore;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class WallpaperPresenterMembersInjector implements MembersInjector<WallpaperPresenter> {

    private final Provider<FileStore> repositoryProvider;

    public WallpaperPresenterMembersInjector(Provider<FileStore> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<WallpaperPresenter> create(Provider<FileStore> repositoryProvider) {
        return new WallpaperPresenterMembersInjector(repositoryProvider);
    }

    public static void injectRepository(WallpaperPresenter instance, Provider<FileStore> repositoryProvider) {
        instance.repository = repositoryProvider.get();
    }

    @Override
    public void injectMembers(WallpaperPresenter instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // This must run before loadWallpaper, which calls repository.getFirst() directly.
        instance.repository = repositoryProvider.get();
    }
}
