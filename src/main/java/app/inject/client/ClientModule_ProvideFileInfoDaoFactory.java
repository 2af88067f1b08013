/*
 * Factory<FileInfoDao> over ClientModule.provideFileInfoDao. get builds a new object and
 * null-checks it on every call, but AppComponentImpl wraps this factory in DoubleCheck, so that
 * component sees one instance.
 */
package app.inject.client;

import app.dao.api.FileInfoDao;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class ClientModule_ProvideFileInfoDaoFactory implements Factory<FileInfoDao>  {
  private final ClientModule module;
  public ClientModule_ProvideFileInfoDaoFactory(ClientModule module){
    this.module = module;
  }
  @Override public FileInfoDao get() {
    return checkNotNull(module.provideFileInfoDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<FileInfoDao> create(ClientModule module) {
    return new ClientModule_ProvideFileInfoDaoFactory(module);
  }
}
