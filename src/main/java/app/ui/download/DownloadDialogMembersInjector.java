/*
 * Dagger members injector that sets the dialog activity's presenter field from a Provider of
 * DownloadPresenter. Each call takes a fresh get() from the provider, so whether the instance is
 * shared depends on that provider.
 */
package app.ui.download;

import com.jalmezo.aslauncher.ui.download.DownloadDialogShowActivity;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class DownloadDialogMembersInjector implements MembersInjector<DownloadDialogShowActivity> {
    private final Provider<DownloadPresenter> presenterProvider;

    public DownloadDialogMembersInjector(Provider<DownloadPresenter> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<DownloadDialogShowActivity> create(Provider<DownloadPresenter> provider) {
        return new DownloadDialogMembersInjector(provider);
    }

    /**
     * Static form for callers that hold the provider themselves. Unlike injectMembers, it does no
     * null check on the activity.
     */
    public static void injectPresenter(DownloadDialogShowActivity downloadDialogShowActivity, Provider<DownloadPresenter> provider) {
        downloadDialogShowActivity.presenter = provider.get();
    }

    @Override
    public void injectMembers(DownloadDialogShowActivity downloadDialogShowActivity) {
        // Fails with a NullPointerException before the provider is asked for a presenter.
        Objects.requireNonNull(downloadDialogShowActivity, "Cannot inject members into a null reference");
        downloadDialogShowActivity.presenter = this.presenterProvider.get();
    }
}
