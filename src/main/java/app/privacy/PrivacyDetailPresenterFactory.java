/*
 * Dagger factory that builds a new PrivacyDetailPresenter on each get, passing the view from the
 * provider to the constructor and then running the members injector on the result.
 */
package app.privacy;

import app.mvp.view.BasePresenterView;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PrivacyDetailPresenterFactory implements Factory<PrivacyDetailPresenter> {

    private final MembersInjector<PrivacyDetailPresenter> membersInjector;
    /**
     * Supplies the BasePresenterView passed to each new presenter's constructor.
     */
    private final Provider<BasePresenterView> repositoryProvider;

    public PrivacyDetailPresenterFactory(MembersInjector<PrivacyDetailPresenter> membersInjector,
                                          Provider<BasePresenterView> repositoryProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
    }

    public PrivacyDetailPresenter get() {
        // Construction happens before member injection, so injected fields are not yet set inside
        // the constructor.
        return MembersInjectors.injectMembers(this.membersInjector, new PrivacyDetailPresenter(this.repositoryProvider.get()));
    }

    public static Factory<PrivacyDetailPresenter> create(MembersInjector<PrivacyDetailPresenter> membersInjector, Provider<BasePresenterView> repositoryProvider) {
        return new PrivacyDetailPresenterFactory(membersInjector, repositoryProvider);
    }
}
