package app.privacy;

import com.launcher.support.mvp.view.BasePresenterView;

import d.g_2;

import d.l.e_2;
import d.l.j;

import javax.inject.Provider;

/**
 * Creates PrivacyDetailPresenter from the view provider, then runs member injection on it.
 */
public final class PrivacyDetailPresenterFactory implements e_2<PrivacyDetailPresenter> {

    private final g_2<PrivacyDetailPresenter> membersInjector;
    /**
     * Despite its name, this provider supplies the view given to the presenter.
     */
    private final Provider<BasePresenterView> repositoryProvider;

    public PrivacyDetailPresenterFactory(g_2<PrivacyDetailPresenter> membersInjector,
                                          Provider<BasePresenterView> repositoryProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
    }

    public PrivacyDetailPresenter get() {
        // Construction comes first, so injected fields are not yet set inside the constructor.
        return j.b(this.membersInjector, new PrivacyDetailPresenter(this.repositoryProvider.get()));
    }

    public static e_2<PrivacyDetailPresenter> create(g_2<PrivacyDetailPresenter> membersInjector, Provider<BasePresenterView> repositoryProvider) {
        return new PrivacyDetailPresenterFactory(membersInjector, repositoryProvider);
    }
}
