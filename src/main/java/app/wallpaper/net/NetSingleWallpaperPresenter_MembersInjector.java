/*
 * Sets the FileStore field of a NetSingleWallpaperPresenter from a Provider. This is done either
 * through an instance made by create and its injectMembers, or through the static
 * injectRepository. Every call fetches a value from the provider, and only injectMembers rejects a
 * null target.
 */
package app.wallpaper.net;

import app.api.FileStore;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class NetSingleWallpaperPresenter_MembersInjector
    implements MembersInjector<NetSingleWallpaperPresenter> {
  private final Provider<FileStore> repositoryProvider;

  public NetSingleWallpaperPresenter_MembersInjector(Provider<FileStore> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<NetSingleWallpaperPresenter> create(
      Provider<FileStore> repositoryProvider) {
    return new NetSingleWallpaperPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(NetSingleWallpaperPresenter instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.repository = repositoryProvider.get();
  }

  public static void injectRepository(NetSingleWallpaperPresenter instance,
      Provider<FileStore> repositoryProvider) {
    instance.repository = repositoryProvider.get();
  }
}
