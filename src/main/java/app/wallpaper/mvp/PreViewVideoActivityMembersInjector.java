package app.wallpaper.mvp;

import com.jalmezo.aslauncher.ui.wallpaper.PreViewVideoActivity;

import d.g_2;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Sets a PreViewPresenter on PreViewVideoActivity, the same presenter type that PreViewActivity
 * uses.
 */
public final class PreViewVideoActivityMembersInjector implements g_2<PreViewVideoActivity> {
    private final Provider<PreViewPresenter> presenterProvider;

    public PreViewVideoActivityMembersInjector(Provider<PreViewPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void d(PreViewVideoActivity instance) {
        // Fails at once on null, before the provider is asked for anything.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter = presenterProvider.get();
    }

    public static g_2<PreViewVideoActivity> create(Provider<PreViewPresenter> presenterProvider) {
        return new PreViewVideoActivityMembersInjector(presenterProvider);
    }

    /**
     * This static form does no null check on the instance.
     */
    public static void injectPresenter(PreViewVideoActivity instance, Provider<PreViewPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
