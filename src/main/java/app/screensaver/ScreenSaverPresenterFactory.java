/*
 * Dagger factory that builds a ScreenSaverPresenter from the provided view, then runs the members
 * injector on it so repository is set before the presenter is returned. Each get call makes a new
 * presenter.
 */
package app.screensaver;

import app.mvp.view.BasePresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ScreenSaverPresenterFactory implements Factory<ScreenSaverPresenter> {

    private final MembersInjector<ScreenSaverPresenter> membersInjector;
    /**
     * Supplies the BasePresenterView handed to the ScreenSaverPresenter constructor.
     */
    private final Provider<BasePresenterView> presenterProvider;

    public ScreenSaverPresenterFactory(MembersInjector<ScreenSaverPresenter> membersInjector,
            Provider<BasePresenterView> presenterProvider) {
        this.membersInjector = membersInjector;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ScreenSaverPresenter get() {
        // MembersInjectors.injectMembers runs the injector on the new object and returns that same
        // object.
        return MembersInjectors.injectMembers(membersInjector, new ScreenSaverPresenter(presenterProvider.get()));
    }

    public static Factory<ScreenSaverPresenter> create(
            MembersInjector<ScreenSaverPresenter> membersInjector,
            Provider<BasePresenterView> presenterProvider) {
        return new ScreenSaverPresenterFactory(membersInjector, presenterProvider);
    }
}
