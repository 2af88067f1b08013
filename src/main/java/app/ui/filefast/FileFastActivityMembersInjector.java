/*
 * Dagger members injector that gives the transmission activity a FileFastPresenter from the stored
 * provider. FileFastRefreshTask later reads that presenter field, so injection must happen before
 * the task runs.
 */
package app.ui.filefast;

import com.jalmezo.aslauncher.ui.filefast.FileFastTransmissionActivity;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class FileFastActivityMembersInjector implements MembersInjector<FileFastTransmissionActivity> {
    private final Provider<FileFastPresenter> presenterProvider;

    public FileFastActivityMembersInjector(Provider<FileFastPresenter> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<FileFastTransmissionActivity> create(Provider<FileFastPresenter> provider) {
        return new FileFastActivityMembersInjector(provider);
    }

    /**
     * Static form for callers that hold the provider; it does no null check on the activity.
     */
    public static void injectPresenter(FileFastTransmissionActivity fileFastTransmissionActivity, Provider<FileFastPresenter> provider) {
        fileFastTransmissionActivity.presenter = provider.get();
    }

    @Override
    public void injectMembers(FileFastTransmissionActivity fileFastTransmissionActivity) {
        // Rejects a null activity before the provider is consulted.
        Objects.requireNonNull(fileFastTransmissionActivity, "Cannot inject members into a null reference");
        fileFastTransmissionActivity.presenter = this.presenterProvider.get();
    }
}
