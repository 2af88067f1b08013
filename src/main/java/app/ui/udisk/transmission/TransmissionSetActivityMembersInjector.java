/*
 * Dagger members injector for UTransmissionSetActivity that fills its importer field with a
 * TransmissionSetPresenterImpl taken from the provider. The instance method checks the target for
 * null first. The static injectPresenter makes the same assignment without that check, calling get
 * on whichever provider it is given.
 */
package app.ui.udisk.transmission;

import com.jalmezo.aslauncher.ui.udisk.UTransmissionSetActivity;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TransmissionSetActivityMembersInjector implements MembersInjector<UTransmissionSetActivity> {
    private final Provider<TransmissionSetPresenterImpl> presenterProvider;

    public TransmissionSetActivityMembersInjector(Provider<TransmissionSetPresenterImpl> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<UTransmissionSetActivity> create(Provider<TransmissionSetPresenterImpl> provider) {
        return new TransmissionSetActivityMembersInjector(provider);
    }

    public static void injectPresenter(UTransmissionSetActivity transmissionSetActivity, Provider<TransmissionSetPresenterImpl> provider) {
        transmissionSetActivity.importer = provider.get();
    }

    @Override
    public void injectMembers(UTransmissionSetActivity transmissionSetActivity) {
        // A null activity throws NullPointerException with this message before the provider is
        // asked for a presenter.
        Objects.requireNonNull(transmissionSetActivity, "Cannot inject members into a null reference");
        transmissionSetActivity.importer = this.presenterProvider.get();
    }
}
