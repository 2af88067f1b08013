/*
 * Fills the repository field of a MyWallpaperPresenter from a FileStore provider.
 */
package app.wallpaper.mvp;

import app.api.FileStore;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class MyWallpaperPresenter_MembersInjector implements MembersInjector<MyWallpaperPresenter> {
    private final Provider<FileStore> repositoryProvider;

    public MyWallpaperPresenter_MembersInjector(Provider<FileStore> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(MyWallpaperPresenter instance) {
        // Null presenters are rejected with a NullPointerException. injectRepository skips this
        // check and fails only at the field assignment.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Each injection asks the provider for a FileStore again.
        instance.repository = repositoryProvider.get();
    }

    public static MembersInjector<MyWallpaperPresenter> create(Provider<FileStore> repositoryProvider) {
        return new MyWallpaperPresenter_MembersInjector(repositoryProvider);
    }

    public static void injectRepository(MyWallpaperPresenter instance, Provider<FileStore> repositoryProvider) {
        instance.repository = repositoryProvider.get();
    }
}
