/*
 * Dagger members injector that sets Video2WallpaperPresenter's repository field to a FileStore
 * from its provider. injectMembers throws NullPointerException for a null presenter, while the
 * static injectRepository assigns without that check. The presenter factory runs this injector
 * right after the constructor.
 */
package app.wallpaper.video2;

import app.api.FileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Video2WallpaperPresenterInjector implements MembersInjector<Video2WallpaperPresenter> {
  private final Provider<FileStore> repositoryProvider;

  public Video2WallpaperPresenterInjector(Provider<FileStore> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<Video2WallpaperPresenter> create(
      Provider<FileStore> repositoryProvider) {
    return new Video2WallpaperPresenterInjector(repositoryProvider);
  }

  public static void injectRepository(Video2WallpaperPresenter instance,
      Provider<FileStore> repositoryProvider) {
    instance.repository = repositoryProvider.get();
  }

  @Override
  public void injectMembers(Video2WallpaperPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
