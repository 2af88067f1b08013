package app.main;

import app.mvp.view.BasePresenterView;

import d.g_2;
import d.l.e_2;
import d.l.j;

import javax.inject.Provider;

/**
 * Builds the presenter with its view, then fills its injected fields.
 */
public final class MainPresenterFactory implements e_2<MainPresenter2> {
    private final g_2<MainPresenter2> membersInjector;
    private final Provider<BasePresenterView> viewProvider;

    public MainPresenterFactory(g_2<MainPresenter2> membersInjector, Provider<BasePresenterView> provider) {
        this.membersInjector = membersInjector;
        this.viewProvider = provider;
    }

    public static e_2<MainPresenter2> create(g_2<MainPresenter2> membersInjector, Provider<BasePresenterView> provider) {
        return new MainPresenterFactory(membersInjector, provider);
    }

    @Override
    public MainPresenter2 get() {
        // Constructor injection comes first; the repository fields are set only after that, so
        // they are null during the constructor.
        return j.b(this.membersInjector, new MainPresenter2(this.viewProvider.get()));
    }
}
