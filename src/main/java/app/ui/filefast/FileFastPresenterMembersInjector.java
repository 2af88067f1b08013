/*
 * Dagger members injector that fills FileFastPresenter's public fileRepository field with a
 * MessageStore from the provider. refreshFiles and deleteFile both read that field, so this must
 * run before either is called.
 */
package app.ui.filefast;

import app.api.MessageStore;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class FileFastPresenterMembersInjector implements MembersInjector<FileFastPresenter> {
    private final Provider<MessageStore> repositoryProvider;

    public FileFastPresenterMembersInjector(Provider<MessageStore> provider) {
        this.repositoryProvider = provider;
    }

    public static MembersInjector<FileFastPresenter> create(Provider<MessageStore> provider) {
        return new FileFastPresenterMembersInjector(provider);
    }

    /**
     * Static form with the provider passed in, without the null check that injectMembers performs.
     */
    public static void injectRepository(FileFastPresenter fileFastPresenter, Provider<MessageStore> provider) {
        fileFastPresenter.fileRepository = provider.get();
    }

    @Override
    public void injectMembers(FileFastPresenter fileFastPresenter) {
        Objects.requireNonNull(fileFastPresenter, "Cannot inject members into a null reference");
        fileFastPresenter.fileRepository = this.repositoryProvider.get();
    }
}
