/*
 * Members injector that sets the dataManager field of AboutPresenter, taking one value from the
 * provider per injection.
 */
package app.ui.about;

import app.api.WeatherApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutPresenterMembersInjector implements MembersInjector<AboutPresenter> {
  private final Provider<WeatherApi> dataManagerProvider;

  public AboutPresenterMembersInjector(Provider<WeatherApi> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<AboutPresenter> create(
      Provider<WeatherApi> dataManagerProvider) {
    return new AboutPresenterMembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(AboutPresenter instance) {
    // A null target is rejected here with NullPointerException. The static injectPresenter below
    // assigns the field directly without this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectPresenter(
      AboutPresenter instance, Provider<WeatherApi> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }
}
