/*
 * Dagger members injector that fills FavoriteLocalRepository.favoriteStore from a FileInfoDao
 * provider, either through an instance built by create or through the static injectFavorite
 * helper.
 */
package app.repository;

import app.dao.api.FileInfoDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteLocalRepositoryMembersInjector implements MembersInjector<FavoriteLocalRepository> {
  private final Provider<FileInfoDao> favoriteProvider;

  public FavoriteLocalRepositoryMembersInjector(Provider<FileInfoDao> favoriteProvider) {
    this.favoriteProvider = favoriteProvider;
  }

  public static MembersInjector<FavoriteLocalRepository> create(Provider<FileInfoDao> favoriteProvider) {
    return new FavoriteLocalRepositoryMembersInjector(favoriteProvider);
  }

  @Override
  public void injectMembers(FavoriteLocalRepository instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called again on each injection, so whether repositories share one DAO depends on
    // the provider's scoping.
    instance.favoriteStore = favoriteProvider.get();
  }

  public static void injectFavorite(FavoriteLocalRepository instance,
      Provider<FileInfoDao> favoriteProvider) {
    instance.favoriteStore = favoriteProvider.get();
  }
}
