/*
 * Exposes TokenModule.provideSession as a Factory<FileStore> whose get re-reads the token and
 * builds a new ResponseCodec on each call, null-checked. proxyProvideSession calls the module
 * directly, without that null check.
 */
package app.inject.token;

import app.storage.FileStore;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class TokenModule_ProvideFactory implements Factory<FileStore>  {
  private final TokenModule module;
  public TokenModule_ProvideFactory(TokenModule module){
    this.module = module;
  }
  @Override public FileStore get() {
    return checkNotNull(module.provideSession(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<FileStore> create(TokenModule module) {
    return new TokenModule_ProvideFactory(module);
  }
  
  /** Proxies {@link TokenModule#provideSession()}. */
  public static FileStore proxyProvideSession(TokenModule instance) {
    return instance.provideSession();
  }
}
