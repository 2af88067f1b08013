/*
 * Wraps ClientModule.provideAppInfoDao as a Factory<AppInfoDao>. create only stores the module,
 * and each get asks that module for a new AppInfoDaoImpl, throwing NullPointerException if it
 * returns null.
 */
package app.inject.client;

import app.dao.api.AppInfoDao;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class ClientModule_ProvideAppInfoDaoFactory implements Factory<AppInfoDao>  {
  private final ClientModule module;
  public ClientModule_ProvideAppInfoDaoFactory(ClientModule module){
    this.module = module;
  }
  @Override public AppInfoDao get() {
    return checkNotNull(module.provideAppInfoDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<AppInfoDao> create(ClientModule module) {
    return new ClientModule_ProvideAppInfoDaoFactory(module);
  }
}
