/*
 * Dagger members injector that sets the public storage field of TransmissionSetPresenterImpl from
 * a FileStore provider. TransmissionSetPresenterFactory runs it right after constructing the
 * presenter.
 */
package app.ui.udisk.transmission;

import app.api.FileStore;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TransmissionSetPresenterMembersInjector implements MembersInjector<TransmissionSetPresenterImpl> {
    private final Provider<FileStore> storageProvider;

    public TransmissionSetPresenterMembersInjector(Provider<FileStore> provider) {
        this.storageProvider = provider;
    }

    public static MembersInjector<TransmissionSetPresenterImpl> create(Provider<FileStore> provider) {
        return new TransmissionSetPresenterMembersInjector(provider);
    }

    /**
     * Sets the field without a null check, calling get on the provider passed in.
     */
    public static void injectStorage(TransmissionSetPresenterImpl transmissionSetPresenterImpl, Provider<FileStore> provider) {
        transmissionSetPresenterImpl.storage = provider.get();
    }

    @Override
    public void injectMembers(TransmissionSetPresenterImpl transmissionSetPresenterImpl) {
        // A null target fails fast with this message before the provider is asked for a FileStore.
        Objects.requireNonNull(transmissionSetPresenterImpl, "Cannot inject members into a null reference");
        transmissionSetPresenterImpl.storage = this.storageProvider.get();
    }
}
