/*
 * Fills the presenter field of a NetSingleWallpaperActivity with a NetSingleWallpaperPresenter
 * from the supplied Provider. Use either an instance made by create and its injectMembers, or the
 * static injectPresenter. The provider is asked for a presenter on every call.
 */
package app.wallpaper.net;

import com.jalmezo.aslauncher.ui.wallpaper.net.NetSingleWallpaperActivity;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class NetSingleWallpaperActivityInjector
    implements MembersInjector<NetSingleWallpaperActivity> {
  private final Provider<NetSingleWallpaperPresenter> presenterProvider;

  public NetSingleWallpaperActivityInjector(
      Provider<NetSingleWallpaperPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NetSingleWallpaperActivity> create(
      Provider<NetSingleWallpaperPresenter> presenterProvider) {
    return new NetSingleWallpaperActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NetSingleWallpaperActivity instance) {
    // Throws NullPointerException with this message before the provider is consulted, so a null
    // activity never triggers presenter creation.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(NetSingleWallpaperActivity instance,
      Provider<NetSingleWallpaperPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
