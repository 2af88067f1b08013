/*
 * Turns ClientModule.provideTopicDao into a Factory<TopicDao>. The static create stores the
 * module, and get calls it anew each time, throwing NullPointerException with a fixed message on a
 * null result.
 */
package app.inject.client;

import app.dao.api.TopicDao;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class ClientModule_ProvideTopicDaoFactory implements Factory<TopicDao>  {
  private final ClientModule module;
  public ClientModule_ProvideTopicDaoFactory(ClientModule module){
    this.module = module;
  }
  @Override public TopicDao get() {
    return checkNotNull(module.provideTopicDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<TopicDao> create(ClientModule module) {
    return new ClientModule_ProvideTopicDaoFactory(module);
  }
}
