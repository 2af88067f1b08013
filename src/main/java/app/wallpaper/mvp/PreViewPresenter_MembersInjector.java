/*
 * Sets the repository field of a PreViewPresenter from a FileStore provider.
 */
package app.wallpaper.mvp;

import app.api.FileStore;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class PreViewPresenter_MembersInjector implements MembersInjector<PreViewPresenter> {
    private final Provider<FileStore> repositoryProvider;

    public PreViewPresenter_MembersInjector(Provider<FileStore> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(PreViewPresenter instance) {
        // A null presenter fails here with a NullPointerException. The static injectRepository has
        // no guard and fails only at the field assignment.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // The provider is asked again on every injection.
        instance.repository = repositoryProvider.get();
    }

    public static MembersInjector<PreViewPresenter> create(Provider<FileStore> repositoryProvider) {
        return new PreViewPresenter_MembersInjector(repositoryProvider);
    }

    public static void injectRepository(PreViewPresenter instance, Provider<FileStore> repositoryProvider) {
        instance.repository = repositoryProvider.get();
    }
}
