/*
 * Dagger factory that turns CacheModule.provideCache into a Factory<UserCache>: each get calls the
 * module again and keeps no instance, and a null result throws NullPointerException with the given
 * message.
 */
package app.inject.cache;

import app.user.UserCache;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class CacheModule_ProvideFactory implements Factory<UserCache>  {
  private final CacheModule module;
  public CacheModule_ProvideFactory(CacheModule module){
    this.module = module;
  }
  @Override public UserCache get() {
    return checkNotNull(module.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<UserCache> create(CacheModule module) {
    return new CacheModule_ProvideFactory(module);
  }
}
