/*
 * Assigns a PreViewPresenter from a provider to a preview activity's presenter field, through
 * injectMembers or the static injectPresenter.
 */
package app.wallpaper.mvp;

import com.jalmezo.aslauncher.ui.wallpaper.PreViewActivity;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class PreViewActivityMembersInjector implements MembersInjector<PreViewActivity> {
    private final Provider<PreViewPresenter> presenterProvider;

    public PreViewActivityMembersInjector(Provider<PreViewPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PreViewActivity instance) {
        // Rejects a null activity with a NullPointerException before the provider is touched;
        // injectPresenter has no such guard.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<PreViewActivity> create(Provider<PreViewPresenter> presenterProvider) {
        return new PreViewActivityMembersInjector(presenterProvider);
    }

    /**
     * Gets a fresh value from the provider on every call, just as injectMembers does.
     */
    public static void injectPresenter(PreViewActivity instance, Provider<PreViewPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
