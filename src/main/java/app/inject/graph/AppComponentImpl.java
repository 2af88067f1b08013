/*
 * Builds the user-scoped object graph by wiring module factories into providers and members
 * injectors. The Builder collects modules, fills in defaults for any left unset and requires a
 * PrefsComponent; build then runs initialize once. initialize wraps every module factory in
 * DoubleCheck, so each binding is created on first use and reused for the component's life. The
 * getters read those cached providers, and each inject method hands a repository to the matching
 * MembersInjector, which sets its fields from the same providers, so repositories injected by one
 * component share instances.
 */
package app.inject.graph;

import app.user.UserCache;
import app.api2.ResponseDecoder;
import app.config6.ConfigHolder;
import app.di.module.prefs.UserPrefsModule;
import app.inject.cache.CacheModule;
import app.inject.cache.CacheModule_ProvideFactory;
import app.inject.cache.SessionModule;
import app.inject.cache.SessionModule_ProvideFactory;
import app.inject.client.ClientModule;
import app.inject.client.ClientModule_ProvideFileInfoDaoFactory;
import app.inject.client.ClientModule_ProvideHistoryItemDaoFactory;
import app.inject.client.ClientModule_ProvideUserInfoDaoFactory;
import app.inject.prefs.PrefsComponent;
import app.di.module.service.ServiceModule;
import app.di.module.service.ServiceModule_ProvideServiceFactory;
import app.inject.token.TokenModule;
import app.inject.token.TokenModule_ProvideFactory;
import app.repository.CloudRepository;
import app.repository.CloudRepositoryMembersInjector;
import app.repository.FavoriteLocalRepository;
import app.repository.FavoriteLocalRepositoryMembersInjector;
import app.repository.WallpaperRepository;
import app.repository.WallpaperRepositoryMembersInjector;
import app.dao.api.FileInfoDao;
import app.dao.api.HistoryItemDao;
import app.dao.api.UserInfoDao;
import app.storage.FileStore;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class AppComponentImpl implements AppComponent  {
  private MembersInjector<FavoriteLocalRepository> retryInjector;
  private MembersInjector<CloudRepository> logInjector;
  private MembersInjector<WallpaperRepository> sinkInjector;
  private Provider<UserInfoDao> userInfoDaoProvider;
  private Provider<UserCache> cacheProvider;
  /**
   * Filled from TokenModule, not SessionModule; it is also given to the WallpaperRepository
   * injector, so that injector and session() share one FileStore.
   */
  private Provider<FileStore> sessionProvider;
  private Provider<ConfigHolder> configHolderProvider;
  /**
   * Holds ServiceModule's ResponseDecoder, built from builder.prefsModule, and is shared by the
   * CloudRepository and WallpaperRepository injectors.
   */
  private Provider<ResponseDecoder> prefsProvider;
  /**
   * HistoryItemDao from ClientModule, used only by the WallpaperRepository injector.
   */
  private Provider<HistoryItemDao> tokenProvider;
  /**
   * FileInfoDao from ClientModule, used only by the FavoriteLocalRepository injector.
   */
  private Provider<FileInfoDao> retryProvider;
  /**
   * Private, so instances come only from Builder.build, which has already filled in defaults and
   * checked PrefsComponent before initialize reads the builder's fields.
   */
  private AppComponentImpl(Builder builder) {
    initialize(builder);
  }
  
  
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * Order matters here: each MembersInjector is created only after every provider it takes has
   * been assigned, because create receives the field's current value. For example, moving the
   * logInjector line above configHolderProvider would hand it null. All three ClientModule
   * factories share the one builder.clientModule.
   */
  private void initialize(final Builder builder) {
    this.userInfoDaoProvider = DoubleCheck.provider(ClientModule_ProvideUserInfoDaoFactory.create(builder.clientModule));
    // DoubleCheck makes TokenModule.provideSession run at most once per component, on the first
    // session() call or WallpaperRepository injection, so the token it reads is fixed from then
    // on.
    this.sessionProvider = DoubleCheck.provider(TokenModule_ProvideFactory.create(builder.tokenModule));
    this.cacheProvider = DoubleCheck.provider(CacheModule_ProvideFactory.create(builder.cacheModule));
    this.configHolderProvider = DoubleCheck.provider(SessionModule_ProvideFactory.create(builder.sessionModule));
    this.prefsProvider = DoubleCheck.provider(ServiceModule_ProvideServiceFactory.create(builder.prefsModule));
    this.logInjector = CloudRepositoryMembersInjector.create(configHolderProvider, prefsProvider);
    this.tokenProvider = DoubleCheck.provider(ClientModule_ProvideHistoryItemDaoFactory.create(builder.clientModule));
    this.sinkInjector = WallpaperRepositoryMembersInjector.create(prefsProvider, sessionProvider, tokenProvider);
    this.retryProvider = DoubleCheck.provider(ClientModule_ProvideFileInfoDaoFactory.create(builder.clientModule));
    this.retryInjector = FavoriteLocalRepositoryMembersInjector.create(retryProvider);
  }
  
  /**
   * Each call returns the same UserInfoDao, which is created on the first call.
   */
  @Override
  public UserInfoDao client() {
    return userInfoDaoProvider.get();
  }
  
  @Override
  public UserCache cache() {
    return cacheProvider.get();
  }
  
  /**
   * Sets CloudRepository's fields from the cached ConfigHolder and ResponseDecoder providers.
   */
  @Override
  public void injectLog(CloudRepository repository) {
    logInjector.injectMembers(repository);
  }
  
  @Override
  public FileStore session() {
    return sessionProvider.get();
  }
  
  /**
   * Fills FavoriteLocalRepository from retryProvider's cached FileInfoDao.
   */
  @Override
  public void injectRetry(FavoriteLocalRepository repository) {
    retryInjector.injectMembers(repository);
  }
  
  /**
   * WallpaperRepository receives the ResponseDecoder, the TokenModule FileStore and the
   * HistoryItemDao, in the argument order given to create.
   */
  @Override
  public void injectSink(WallpaperRepository repository) {
    sinkInjector.injectMembers(repository);
  }
  
  /**
   * Mutable collector of modules. Each setter rejects null through checkNotNull and returns the
   * builder for chaining, and calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private ClientModule clientModule;
    private TokenModule tokenModule;
    private CacheModule cacheModule;
    private SessionModule sessionModule;
    private ServiceModule prefsModule;
    private PrefsComponent prefsComponent;
    
    private Builder() {
    }
    
    /**
     * Each unset module gets a default no-argument instance, but PrefsComponent has no default, so
     * leaving it unset throws IllegalStateException naming the type. Calling build twice gives two
     * components with separate cached instances built from the same module objects.
     */
    public AppComponent build() {
      if (clientModule == null) {
        this.clientModule = new ClientModule();
      }
      if (tokenModule == null) {
        this.tokenModule = new TokenModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (sessionModule == null) {
        this.sessionModule = new SessionModule();
      }
      if (prefsModule == null) {
        this.prefsModule = new ServiceModule();
      }
      if (prefsComponent == null) {
        throw new IllegalStateException(PrefsComponent.class.getCanonicalName() + " must be set");
      }
      
      return new AppComponentImpl(this);
    }
    
    public Builder setClientModule(ClientModule clientModule) {
      this.clientModule = checkNotNull(clientModule);
      return this;
    }
    
    public Builder setPrefsComponent(PrefsComponent prefsComponent) {
      this.prefsComponent = checkNotNull(prefsComponent);
      return this;
    }
    
    public Builder setCacheModule(CacheModule cacheModule) {
      this.cacheModule = checkNotNull(cacheModule);
      return this;
    }
    
    public Builder setSessionModule(SessionModule sessionModule) {
      this.sessionModule = checkNotNull(sessionModule);
      return this;
    }
    
    public Builder setPrefsModule(ServiceModule prefsModule) {
      this.prefsModule = checkNotNull(prefsModule);
      return this;
    }
    
    public Builder setTokenModule(TokenModule tokenModule) {
      this.tokenModule = checkNotNull(tokenModule);
      return this;
    }
    
    @Deprecated
    public Builder setLegacyModule(UserPrefsModule legacyModule) {
      checkNotNull(legacyModule);
      return this;
    }
  }
}
