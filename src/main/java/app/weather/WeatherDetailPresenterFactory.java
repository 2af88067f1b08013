package app.weather;

import com.launcher.support.mvp.view.BasePresenterView;

import d.g_2;

import d.l.e_2;
import d.l.j;

import javax.inject.Provider;

/**
 * Creates WeatherDetailPresenter from the view provider, then runs member injection on it.
 */
public final class WeatherDetailPresenterFactory implements e_2<WeatherDetailPresenter> {

    private final g_2<WeatherDetailPresenter> membersInjector;
    private final Provider<BasePresenterView> viewProvider;

    public WeatherDetailPresenterFactory(g_2<WeatherDetailPresenter> membersInjector,
                                         Provider<BasePresenterView> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    public WeatherDetailPresenter get() {
        // Construction comes first, so the injected model is not yet set inside the constructor.
        return j.b(this.membersInjector, new WeatherDetailPresenter(this.viewProvider.get()));
    }

    /**
     * Static factory for use in the component wiring.
     */
    public static e_2<WeatherDetailPresenter> create(g_2<WeatherDetailPresenter> membersInjector, Provider<BasePresenterView> viewProvider) {
        return new WeatherDetailPresenterFactory(membersInjector, viewProvider);
    }
}
