/*
 * Factory for the WeatherApi binding. get() calls ProviderModule.provideSecond() on each request,
 * without caching, and a null result throws NullPointerException with the message shown.
 */
package app.di.providers;

import app.api.WeatherApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class ProviderModuleSecondFactory implements Factory<WeatherApi> {
  private final ProviderModule module;

  public ProviderModuleSecondFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public WeatherApi get() {
    return Preconditions.checkNotNull(
        module.provideSecond(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeatherApi> create(ProviderModule module) {
    return new ProviderModuleSecondFactory(module);
  }
}
