/*
 * Sets the WeatherApi field of a RecommendPresenter from a Provider. This happens either through
 * an instance made by create and its injectMembers, or through the static injectRepository. Each
 * call asks the provider for a value, and only injectMembers rejects a null target.
 */
package app.wallpaper.recommend.presenter;

import app.api.WeatherApi;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class RecommendPresenter_MembersInjector
    implements MembersInjector<RecommendPresenter> {
  private final Provider<WeatherApi> repositoryProvider;

  public RecommendPresenter_MembersInjector(Provider<WeatherApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RecommendPresenter> create(
      Provider<WeatherApi> repositoryProvider) {
    return new RecommendPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RecommendPresenter instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.repository = repositoryProvider.get();
  }

  public static void injectRepository(RecommendPresenter instance,
      Provider<WeatherApi> repositoryProvider) {
    instance.repository = repositoryProvider.get();
  }
}
