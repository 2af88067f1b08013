/*
 * Bridges ClientModule.provideHistoryItemDao into Dagger's Factory<HistoryItemDao>.
 * AppComponentImpl caches it through DoubleCheck as tokenProvider and feeds it to the
 * WallpaperRepository injector. The factory itself keeps no instance and null-checks each one it
 * returns.
 */
package app.inject.client;

import app.dao.api.HistoryItemDao;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class ClientModule_ProvideHistoryItemDaoFactory implements Factory<HistoryItemDao>  {
  private final ClientModule module;
  public ClientModule_ProvideHistoryItemDaoFactory(ClientModule module){
    this.module = module;
  }
  @Override public HistoryItemDao get() {
    return checkNotNull(module.provideHistoryItemDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<HistoryItemDao> create(ClientModule module) {
    return new ClientModule_ProvideHistoryItemDaoFactory(module);
  }
}
