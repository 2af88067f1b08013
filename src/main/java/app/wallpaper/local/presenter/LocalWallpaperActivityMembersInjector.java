/*
 * Dagger members injector that fills the presenter field of the single-wallpaper activity from a
 * provider. injectMembers rejects a null activity with a NullPointerException that carries a
 * message. The static injectPresenter sets the same field without that check. Each call asks the
 * provider for a value.
 */
package app.wallpaper.local.presenter;

import com.jalmezo.aslauncher.ui.wallpaper.local.MyLocalSingleWallpaperActivity;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class LocalWallpaperActivityMembersInjector implements MembersInjector<MyLocalSingleWallpaperActivity> {
    private final Provider<LocalWallpaperPresenter> presenterProvider;

    public LocalWallpaperActivityMembersInjector(Provider<LocalWallpaperPresenter> presenter) {
        this.presenterProvider = presenter;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(MyLocalSingleWallpaperActivity instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter = this.presenterProvider.get();
    }

    public static MembersInjector<MyLocalSingleWallpaperActivity> create(Provider<LocalWallpaperPresenter> presenter) {
        return new LocalWallpaperActivityMembersInjector(presenter);
    }

    public static void injectPresenter(MyLocalSingleWallpaperActivity instance, Provider<LocalWallpaperPresenter> presenter) {
        instance.presenter = presenter.get();
    }
}
