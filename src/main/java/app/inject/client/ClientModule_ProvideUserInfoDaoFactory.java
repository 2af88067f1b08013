/*
 * Factory<UserInfoDao> over ClientModule.provideUserInfoDao. This class builds and null-checks a
 * new object on each get, while AppComponentImpl wraps it with DoubleCheck so that client()
 * returns the same UserInfoDao for the component's whole life.
 */
package app.inject.client;

import app.dao.api.UserInfoDao;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class ClientModule_ProvideUserInfoDaoFactory implements Factory<UserInfoDao>  {
  private final ClientModule module;
  public ClientModule_ProvideUserInfoDaoFactory(ClientModule module){
    this.module = module;
  }
  @Override public UserInfoDao get() {
    return checkNotNull(module.provideUserInfoDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<UserInfoDao> create(ClientModule module) {
    return new ClientModule_ProvideUserInfoDaoFactory(module);
  }
}
