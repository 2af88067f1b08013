/*
 * Factory for the MessageStore binding. get() calls ProviderModule.provideFirst() every time, so
 * caching happens only where this factory is wrapped in DoubleCheck, and a null result throws
 * NullPointerException.
 */
package app.di.providers;

import app.api.MessageStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class ProviderModuleFirstFactory implements Factory<MessageStore> {
  private final ProviderModule module;

  public ProviderModuleFirstFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public MessageStore get() {
    return Preconditions.checkNotNull(
        module.provideFirst(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageStore> create(ProviderModule module) {
    return new ProviderModuleFirstFactory(module);
  }
}
