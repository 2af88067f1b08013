/*
 * Dagger factory that builds a DownloadPresenter in two steps. It first constructs the presenter
 * with the view from the provider, then runs the members injector to set its repository field.
 * Each get() returns a new presenter.
 */
package app.ui.download;

import app.mvp.view.BasePresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DownloadPresenterFactory implements Factory<DownloadPresenter> {
    private final MembersInjector<DownloadPresenter> membersInjector;
    /**
     * Despite its name, this supplies the view passed to the presenter constructor, not the
     * repository.
     */
    private final Provider<BasePresenterView> repositoryProvider;

    public DownloadPresenterFactory(MembersInjector<DownloadPresenter> membersInjector2, Provider<BasePresenterView> provider) {
        this.membersInjector = membersInjector2;
        this.repositoryProvider = provider;
    }

    public static Factory<DownloadPresenter> create(MembersInjector<DownloadPresenter> membersInjector2, Provider<BasePresenterView> provider) {
        return new DownloadPresenterFactory(membersInjector2, provider);
    }

    @Override
    public DownloadPresenter get() {
        // Injection runs after construction, so the constructor cannot use repository.
        return MembersInjectors.injectMembers(this.membersInjector, new DownloadPresenter(this.repositoryProvider.get()));
    }
}
