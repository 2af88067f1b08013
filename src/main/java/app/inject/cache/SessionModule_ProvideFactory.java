/*
 * Adapts SessionModule.provideSession to Dagger's Factory<ConfigHolder>. Each get builds a fresh
 * ConfigHolder and rejects null, so any reuse comes only from the DoubleCheck wrapper that
 * AppComponentImpl puts around it.
 */
package app.inject.cache;

import app.config6.ConfigHolder;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class SessionModule_ProvideFactory implements Factory<ConfigHolder>  {
  private final SessionModule module;
  public SessionModule_ProvideFactory(SessionModule module){
    this.module = module;
  }
  @Override public ConfigHolder get() {
    return checkNotNull(module.provideSession(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<ConfigHolder> create(SessionModule module) {
    return new SessionModule_ProvideFactory(module);
  }
}
