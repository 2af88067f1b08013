/*
 * Dagger members injector that sets ScreenSaverPresenter.repository from a FileStore provider,
 * asking the provider again on every injection. injectMembers rejects a null presenter, while the
 * static injectRepository assigns without that check.
 */
package app.screensaver;

import app.api.FileStore;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ScreenSaverPresenterMembersInjector implements MembersInjector<ScreenSaverPresenter> {

    private final Provider<FileStore> repositoryProvider;

    public ScreenSaverPresenterMembersInjector(Provider<FileStore> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<ScreenSaverPresenter> create(Provider<FileStore> repositoryProvider) {
        return new ScreenSaverPresenterMembersInjector(repositoryProvider);
    }

    public static void injectRepository(ScreenSaverPresenter instance, Provider<FileStore> repositoryProvider) {
        instance.repository = repositoryProvider.get();
    }

    @Override
    public void injectMembers(ScreenSaverPresenter instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // This must run before loadScreenSaver, which calls repository.getNext() directly.
        instance.repository = repositoryProvider.get();
    }
}
