/*
 * Dagger members injector that fills Video2WallpaperActivity's presenter field from a Provider of
 * Video2WallpaperPresenter. injectMembers rejects a null activity with NullPointerException before
 * assigning. The static injectRepository does the same assignment without that check. Each
 * injection calls provider.get() once, so whether activities share a presenter depends on the
 * provider's binding.
 */
package app.wallpaper.video2;

import com.jalmezo.aslauncher.ui.wallpaper.video2.Video2WallpaperActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Video2WallpaperActivityInjector implements MembersInjector<Video2WallpaperActivity> {
  private final Provider<Video2WallpaperPresenter> repositoryProvider;

  public Video2WallpaperActivityInjector(Provider<Video2WallpaperPresenter> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<Video2WallpaperActivity> create(
      Provider<Video2WallpaperPresenter> repositoryProvider) {
    return new Video2WallpaperActivityInjector(repositoryProvider);
  }

  public static void injectRepository(Video2WallpaperActivity instance,
      Provider<Video2WallpaperPresenter> repositoryProvider) {
    instance.presenter = repositoryProvider.get();
  }

  @Override
  public void injectMembers(Video2WallpaperActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = repositoryProvider.get();
  }
}
