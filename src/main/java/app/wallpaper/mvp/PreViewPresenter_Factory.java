package app.wallpaper.mvp;

import app.mvp.view.BasePresenterView;

import d.g_2;
import d.l.e_2;

import javax.inject.Provider;

/**
 * Builds a PreViewPresenter from the view provider, then hands it to d.l.j.b together with the
 * members injector.
 */
public final class PreViewPresenter_Factory implements e_2<PreViewPresenter> {
    private final g_2<PreViewPresenter> membersInjector;

    private final Provider<BasePresenterView> viewProvider;

    public PreViewPresenter_Factory(g_2<PreViewPresenter> membersInjector, Provider<BasePresenterView> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    @Override
    public PreViewPresenter get() {
        // The constructor takes only the view, while repository is set by the members injector.
        return d.l.j.b(membersInjector, new PreViewPresenter(viewProvider.get()));
    }

    public static e_2<PreViewPresenter> create(g_2<PreViewPresenter> membersInjector, Provider<BasePresenterView> viewProvider) {
        return new PreViewPresenter_Factory(membersInjector, viewProvider);
    }
}
