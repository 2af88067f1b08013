/*
 * Sets the FileStore field of a MultiWallpaperPresenter from a Provider. This happens either
 * through an instance made by create and its injectMembers, or through the static
 * injectRepository. Each call fetches a value from the provider, and only injectMembers checks the
 * target for null.
 */
package app.wallpaper.multi;

import app.api.FileStore;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class MultiWallpaperPresenter_MembersInjector
    implements MembersInjector<MultiWallpaperPresenter> {
  private final Provider<FileStore> repositoryProvider;

  public MultiWallpaperPresenter_MembersInjector(Provider<FileStore> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MultiWallpaperPresenter> create(
      Provider<FileStore> repositoryProvider) {
    return new MultiWallpaperPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MultiWallpaperPresenter instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.repository = repositoryProvider.get();
  }

  public static void injectRepository(MultiWallpaperPresenter instance,
      Provider<FileStore> repositoryProvider) {
    instance.repository = repositoryProvider.get();
  }
}
