/*
 * Fills the presenter field of a MultiWallpaperActivity with a MultiWallpaperPresenter taken from
 * the supplied Provider. Either build an instance through create and call injectMembers, or call
 * the static injectPresenter directly. Both ask the provider for a presenter on every call.
 */
package app.wallpaper.multi;

import com.jalmezo.aslauncher.ui.wallpaper.multi.MultiWallpaperActivity;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class MultiWallpaperActivityInjector
    implements MembersInjector<MultiWallpaperActivity> {
  private final Provider<MultiWallpaperPresenter> presenterProvider;

  public MultiWallpaperActivityInjector(Provider<MultiWallpaperPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MultiWallpaperActivity> create(
      Provider<MultiWallpaperPresenter> presenterProvider) {
    return new MultiWallpaperActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MultiWallpaperActivity instance) {
    // Fails with a NullPointerException before the provider is asked, so a null activity never
    // causes a presenter to be created.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(MultiWallpaperActivity instance,
      Provider<MultiWallpaperPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
