/*
 * Fills the presenter5 field of a SnapshotFragment with a RecommendPresenter from the supplied
 * Provider. Use either an instance made by create and its injectMembers, or the static
 * injectPresenter. Every call asks the provider for a presenter, so the fragment gets whatever the
 * provider hands out at that moment.
 */
package app.wallpaper.recommend.presenter;

import com.jalmezo.aslauncher.ui.wallpaper.mywallpaper.view.SnapshotFragment;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class SnapshotFragmentInjector implements MembersInjector<SnapshotFragment> {
    private final Provider<RecommendPresenter> presenterProvider;

    public SnapshotFragmentInjector(Provider<RecommendPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SnapshotFragment> create(
            Provider<RecommendPresenter> presenterProvider) {
        return new SnapshotFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SnapshotFragment instance) {
        // A null fragment fails here with NullPointerException before the provider is asked for a
        // presenter.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter5 = presenterProvider.get();
    }

    public static void injectPresenter(SnapshotFragment instance,
                                       Provider<RecommendPresenter> presenterProvider) {
        instance.presenter5 = presenterProvider.get();
    }
}
