/*
 * Dagger factory for Video2WallpaperPresenter. Each get() builds a new presenter with the view
 * from viewProvider, then runs the members injector on it so the repository field is set before
 * the instance is returned. create wraps the same two dependencies in a new factory.
 */
package app.wallpaper.video2;

import app.mvp.view.BasePresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class Video2WallpaperPresenterFactory implements Factory<Video2WallpaperPresenter> {
  private final MembersInjector<Video2WallpaperPresenter> membersInjector;

  private final Provider<BasePresenterView> viewProvider;

  public Video2WallpaperPresenterFactory(
      MembersInjector<Video2WallpaperPresenter> membersInjector,
      Provider<BasePresenterView> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public Video2WallpaperPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new Video2WallpaperPresenter(viewProvider.get()));
  }

  public static Factory<Video2WallpaperPresenter> create(
      MembersInjector<Video2WallpaperPresenter> membersInjector,
      Provider<BasePresenterView> viewProvider) {
    return new Video2WallpaperPresenterFactory(membersInjector, viewProvider);
  }
}
