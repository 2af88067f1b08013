/*
 * Dagger members injector that fills ScreenSaverActivity.presenter with a value from the
 * ScreenSaverPresenter provider, asking the provider again on every injection. create wraps a
 * provider. injectMembers rejects a null activity, while the static injectPresenter does the same
 * assignment with a caller-supplied provider and no null check.
 */
package app.screensaver;

import com.jalmezo.aslauncher.ui.screensaver.ScreenSaverActivity;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ScreenSaverActivityMembersInjector implements MembersInjector<ScreenSaverActivity> {

    private final Provider<ScreenSaverPresenter> presenterProvider;

    public ScreenSaverActivityMembersInjector(Provider<ScreenSaverPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ScreenSaverActivity> create(Provider<ScreenSaverPresenter> presenterProvider) {
        return new ScreenSaverActivityMembersInjector(presenterProvider);
    }

    public static void injectPresenter(ScreenSaverActivity instance, Provider<ScreenSaverPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    @Override
    public void injectMembers(ScreenSaverActivity instance) {
        // Throws NullPointerException with this message before the provider is asked for anything.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter = presenterProvider.get();
    }
}
