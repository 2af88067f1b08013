/*
 * Dagger members injector for WallpaperRepository that fills its three injected fields from three
 * providers. injectMembers fills all three at once, and the static helpers fill one at a time.
 * favoriteProvider is the one that fills wallpaperStore, while configProvider feeds configStore
 * and cacheProvider feeds cacheStore.
 */
package app.repository;

import app.api2.ResponseDecoder;
import app.dao.api.HistoryItemDao;
import app.storage.FileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WallpaperRepositoryMembersInjector implements MembersInjector<WallpaperRepository> {
  private final Provider<ResponseDecoder> cacheProvider;

  private final Provider<FileStore> configProvider;

  private final Provider<HistoryItemDao> favoriteProvider;

  public WallpaperRepositoryMembersInjector(Provider<ResponseDecoder> cacheProvider,
      Provider<FileStore> configProvider, Provider<HistoryItemDao> favoriteProvider) {
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
    this.favoriteProvider = favoriteProvider;
  }

  public static MembersInjector<WallpaperRepository> create(Provider<ResponseDecoder> cacheProvider,
      Provider<FileStore> configProvider, Provider<HistoryItemDao> favoriteProvider) {
    return new WallpaperRepositoryMembersInjector(cacheProvider, configProvider, favoriteProvider);
  }

  @Override
  public void injectMembers(WallpaperRepository instance) {
    // A null instance fails before any provider is asked, so no get() is spent on it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cacheStore = cacheProvider.get();
    instance.configStore = configProvider.get();
    instance.wallpaperStore = favoriteProvider.get();
  }

  /**
   * The static helpers set one field each with no null check and call get() on every use, so a
   * null instance throws NullPointerException at the assignment.
   */
  public static void injectCache(WallpaperRepository instance, Provider<ResponseDecoder> cacheProvider) {
    instance.cacheStore = cacheProvider.get();
  }

  public static void injectConfig(WallpaperRepository instance, Provider<FileStore> configProvider) {
    instance.configStore = configProvider.get();
  }

  public static void injectFavorite(WallpaperRepository instance,
      Provider<HistoryItemDao> favoriteProvider) {
    instance.wallpaperStore = favoriteProvider.get();
  }
}
