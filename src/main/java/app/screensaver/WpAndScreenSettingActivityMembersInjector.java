/*
 * Dagger members injector that fills WpAndScreenSettingActivity.presenter with a
 * WallpaperPresenter from the provider, asking the provider again on every injection. create wraps
 * a provider. injectMembers rejects a null activity, while the static injectPresenter does the
 * same assignment with a caller-supplied provider and no null check.
 */
package app.screensaver;

import com.jalmezo.aslauncher.ui.screensaver.WpAndScreenSettingActivity;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class WpAndScreenSettingActivityMembersInjector implements MembersInjector<WpAndScreenSettingActivity> {

    private final Provider<WallpaperPresenter> presenterProvider;

    public WpAndScreenSettingActivityMembersInjector(Provider<WallpaperPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WpAndScreenSettingActivity> create(Provider<WallpaperPresenter> presenterProvider) {
        return new WpAndScreenSettingActivityMembersInjector(presenterProvider);
    }

    public static void injectPresenter(WpAndScreenSettingActivity instance, Provider<WallpaperPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    @Override
    public void injectMembers(WpAndScreenSettingActivity instance) {
        // Throws NullPointerException with this message before the provider is asked for anything.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter = presenterProvider.get();
    }
}
