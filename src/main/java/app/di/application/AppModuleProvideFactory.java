/*
 * Wraps AppModule.provideBinding as a Factory. get() calls the module on every request and throws
 * NullPointerException if it returns null; nothing is cached here.
 */
package app.di.application;

import app.api.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class AppModuleProvideFactory implements Factory<SettingsStore> {
  private final AppModule module;

  public AppModuleProvideFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SettingsStore get() {
    return Preconditions.checkNotNull(
        module.provideBinding(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsStore> create(AppModule module) {
    return new AppModuleProvideFactory(module);
  }

  /**
   * Calls the module directly, with no null check, unlike get().
   */
  public static SettingsStore proxyProvide(AppModule instance) {
    return instance.provideBinding();
  }
}
