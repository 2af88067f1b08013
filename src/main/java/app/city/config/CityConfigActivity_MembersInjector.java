/*
 * Dagger members injector that sets the presenter field of CityConfigActivity from a
 * Provider<CityPresenter>; create builds an injector and injectMembers fills a given activity.
 */
package app.city.config;

import com.jalmezo.aslauncher.ui.config.city.CityConfigActivity;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * 进行注入  Presenter
 */
public final class CityConfigActivity_MembersInjector implements MembersInjector<CityConfigActivity> {

    private final Provider<CityPresenter> presenterProvider;

    public CityConfigActivity_MembersInjector(Provider<CityPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CityConfigActivity> create(Provider<CityPresenter> presenterProvider) {
        return new CityConfigActivity_MembersInjector(presenterProvider);
    }

    /**
     * Static form of the same assignment for callers that hold a provider but no injector; it
     * takes a fresh value from the provider on each call.
     */
    public static void injectPresenter(CityConfigActivity instance, Provider<CityPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    @Override
    public void injectMembers(CityConfigActivity instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter = presenterProvider.get();
    }
}
