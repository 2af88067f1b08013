/*
 * Dagger factory that creates a FileFastPresenter with the view from viewProvider, whose context
 * the constructor reads. It then runs the members injector to set fileRepository. Each get()
 * returns a new presenter.
 */
package app.ui.filefast;

import app.mvp.view.BasePresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FileFastPresenterFactory implements Factory<FileFastPresenter> {
    private final MembersInjector<FileFastPresenter> membersInjector;
    private final Provider<BasePresenterView> viewProvider;

    public FileFastPresenterFactory(MembersInjector<FileFastPresenter> membersInjector2, Provider<BasePresenterView> provider) {
        this.membersInjector = membersInjector2;
        this.viewProvider = provider;
    }

    public static Factory<FileFastPresenter> create(MembersInjector<FileFastPresenter> membersInjector2, Provider<BasePresenterView> provider) {
        return new FileFastPresenterFactory(membersInjector2, provider);
    }

    @Override
    public FileFastPresenter get() {
        // Injection follows construction, so the presenter constructor must not touch
        // fileRepository.
        return MembersInjectors.injectMembers(this.membersInjector, new FileFastPresenter(this.viewProvider.get()));
    }
}
