/*
 * Builds a new MultiWallpaperPresenter on each get call. It passes the view from viewProvider to
 * the constructor, then runs the members injector so the repository field is set before the
 * presenter is returned. create is a static shorthand for the constructor.
 */
package app.wallpaper.multi;

import app.mvp.view.BasePresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MultiWallpaperPresenter_Factory implements Factory<MultiWallpaperPresenter> {
  private final MembersInjector<MultiWallpaperPresenter> membersInjector;

  private final Provider<BasePresenterView> viewProvider;

  public MultiWallpaperPresenter_Factory(
      MembersInjector<MultiWallpaperPresenter> membersInjector,
      Provider<BasePresenterView> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public MultiWallpaperPresenter get() {
    // The constructor runs before injection, so repository is still null inside the constructor
    // and is usable only after this call returns.
    return MembersInjectors.injectMembers(
        membersInjector, new MultiWallpaperPresenter(viewProvider.get()));
  }

  public static Factory<MultiWallpaperPresenter> create(
      MembersInjector<MultiWallpaperPresenter> membersInjector,
      Provider<BasePresenterView> viewProvider) {
    return new MultiWallpaperPresenter_Factory(membersInjector, viewProvider);
  }
}
