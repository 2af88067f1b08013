/*
 * Factory for the FileStore binding. get() calls ProviderModule.provideThird() on each request,
 * without caching, and a null result throws NullPointerException with the message shown.
 */
package app.di.providers;

import app.api.FileStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class ProviderModuleThirdFactory implements Factory<FileStore> {
  private final ProviderModule module;

  public ProviderModuleThirdFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public FileStore get() {
    return Preconditions.checkNotNull(
        module.provideThird(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileStore> create(ProviderModule module) {
    return new ProviderModuleThirdFactory(module);
  }
}
