/*
 * Builds a new NetSingleWallpaperPresenter on each get call. It passes the view from viewProvider
 * to the constructor, then runs the members injector so repository is set before the presenter is
 * returned. create is a static shorthand for the constructor.
 */
package app.wallpaper.net;

import app.mvp.view.BasePresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NetSingleWallpaperPresenter_Factory
    implements Factory<NetSingleWallpaperPresenter> {
  private final MembersInjector<NetSingleWallpaperPresenter> membersInjector;

  private final Provider<BasePresenterView> viewProvider;

  public NetSingleWallpaperPresenter_Factory(
      MembersInjector<NetSingleWallpaperPresenter> membersInjector,
      Provider<BasePresenterView> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public NetSingleWallpaperPresenter get() {
    // Injection happens after construction, so repository is null inside the constructor and can
    // be used only once this returns.
    return MembersInjectors.injectMembers(
        membersInjector, new NetSingleWallpaperPresenter(viewProvider.get()));
  }

  public static Factory<NetSingleWallpaperPresenter> create(
      MembersInjector<NetSingleWallpaperPresenter> membersInjector,
      Provider<BasePresenterView> viewProvider) {
    return new NetSingleWallpaperPresenter_Factory(membersInjector, viewProvider);
  }
}
