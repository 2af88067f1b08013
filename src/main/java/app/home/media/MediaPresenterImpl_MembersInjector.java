/*
 * Dagger members injector that sets MediaPresenterImpl's public apiService field after
 * construction. A factory such as MediaPresenter_Factory applies it to a new presenter, so
 * apiService is still null inside the constructor and can be used only once injection is done.
 */
package app.home.media;

import dagger.MembersInjector;

import app.api.WeatherApi;

import java.util.Objects;

import javax.inject.Provider;

public final class MediaPresenterImpl_MembersInjector
    implements MembersInjector<MediaPresenterImpl> {
  private final Provider<WeatherApi> apiServiceProvider;

  public MediaPresenterImpl_MembersInjector(Provider<WeatherApi> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MediaPresenterImpl> create(
      Provider<WeatherApi> apiServiceProvider) {
    return new MediaPresenterImpl_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(MediaPresenterImpl instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    injectApiService(instance, apiServiceProvider);
  }

  public static void injectApiService(
      MediaPresenterImpl instance, final Provider<WeatherApi> apiServiceProvider) {
    // Direct field assignment with one provider call per injection, which is why the field cannot
    // be private.
    instance.apiService = apiServiceProvider.get();
  }
}
