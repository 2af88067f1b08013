/*
 * Supplies the video preview activity's presenter field from a PreViewPresenter provider, the same
 * presenter type that PreViewActivityMembersInjector supplies.
 */
package app.wallpaper.mvp;

import com.jalmezo.aslauncher.ui.wallpaper.PreViewVideoActivity;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class PreViewVideoActivityMembersInjector implements MembersInjector<PreViewVideoActivity> {
    private final Provider<PreViewPresenter> presenterProvider;

    public PreViewVideoActivityMembersInjector(Provider<PreViewPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PreViewVideoActivity instance) {
        // Null activities are refused with a NullPointerException before the provider is asked;
        // injectPresenter below skips that check.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<PreViewVideoActivity> create(Provider<PreViewPresenter> presenterProvider) {
        return new PreViewVideoActivityMembersInjector(presenterProvider);
    }

    public static void injectPresenter(PreViewVideoActivity instance, Provider<PreViewPresenter> presenterProvider) {
        // Every call asks the provider again rather than reusing a presenter it holds.
        instance.presenter = presenterProvider.get();
    }
}
