/*
 * Factory<JumpRecordDao> that delegates to ClientModule.provideJumpRecordDao on every get. The
 * module is fixed at construction, each result is checked for null, and no instance is kept
 * between calls.
 */
package app.inject.client;

import app.dao.api.JumpRecordDao;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class ClientModule_ProvideJumpRecordDaoFactory implements Factory<JumpRecordDao>  {
  private final ClientModule module;
  public ClientModule_ProvideJumpRecordDaoFactory(ClientModule module){
    this.module = module;
  }
  @Override public JumpRecordDao get() {
    return checkNotNull(module.provideJumpRecordDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<JumpRecordDao> create(ClientModule module) {
    return new ClientModule_ProvideJumpRecordDaoFactory(module);
  }
}
