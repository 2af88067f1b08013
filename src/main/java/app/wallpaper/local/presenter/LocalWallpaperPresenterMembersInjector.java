/*
 * Dagger members injector that sets the presenter's fileManager and cacheManager fields from their
 * providers. injectMembers throws a NullPointerException with a message for a null presenter. The
 * two static helpers each set one field without that check. Every assignment pulls a value from
 * its provider at call time.
 */
package app.wallpaper.local.presenter;

import app.api.FileStore;
import app.api.MessageStore;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class LocalWallpaperPresenterMembersInjector implements MembersInjector<LocalWallpaperPresenter> {
    private final Provider<MessageStore> cacheManagerProvider;
    private final Provider<FileStore> fileManagerProvider;

    /**
     * Takes the file store provider first and the message store provider second, the reverse of
     * the field declaration order. create uses the same parameter order.
     */
    public LocalWallpaperPresenterMembersInjector(Provider<FileStore> fileManager, Provider<MessageStore> cacheManager) {
        this.fileManagerProvider = fileManager;
        this.cacheManagerProvider = cacheManager;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(LocalWallpaperPresenter instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.fileManager = this.fileManagerProvider.get();
        instance.cacheManager = this.cacheManagerProvider.get();
    }

    public static MembersInjector<LocalWallpaperPresenter> create(Provider<FileStore> fileManager, Provider<MessageStore> cacheManager) {
        return new LocalWallpaperPresenterMembersInjector(fileManager, cacheManager);
    }

    public static void injectCacheManager(LocalWallpaperPresenter instance, Provider<MessageStore> cacheManager) {
        instance.cacheManager = cacheManager.get();
    }

    public static void injectFileManager(LocalWallpaperPresenter instance, Provider<FileStore> fileManager) {
        instance.fileManager = fileManager.get();
    }
}
