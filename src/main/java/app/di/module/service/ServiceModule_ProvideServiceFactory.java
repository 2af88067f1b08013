/*
 * Dagger factory for ResponseDecoder: get calls ServiceModule.provideService each time, so every
 * call creates a fresh decoder, and it throws NullPointerException if the module returns null.
 */
package app.di.module.service;

import app.api2.ResponseDecoder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideServiceFactory implements Factory<ResponseDecoder> {
  private final ServiceModule module;

  public ServiceModule_ProvideServiceFactory(ServiceModule module) {
    this.module = module;
  }

  public static Factory<ResponseDecoder> create(ServiceModule module) {
    return new ServiceModule_ProvideServiceFactory(module);
  }

  @Override
  public ResponseDecoder get() {
    return Preconditions.checkNotNull(
        module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
