/*
 * Declares the UserScope component that combines the service, DAO, token, cache and config modules
 * on top of a PrefsComponent dependency. Callers pass repositories to the inject methods to have
 * their fields filled. The three getters return the UserInfoDao, UserCache and FileStore, and as
 * scoped bindings each is shared within one component instance.
 */
package app.inject.graph;

import app.user.UserCache;
import app.di.module.prefs.UserPrefsModule;
import app.inject.cache.CacheModule;
import app.inject.cache.SessionModule;
import app.inject.client.ClientModule;
import app.inject.prefs.PrefsComponent;
import app.di.scope2.UserScope;
import app.di.module.service.ServiceModule;
import app.inject.token.TokenModule;
import app.repository.CloudRepository;
import app.repository.FavoriteLocalRepository;
import app.repository.WallpaperRepository;
import app.dao.api.UserInfoDao;
import app.storage.FileStore;

import dagger.Component;

@UserScope
@Component(
        modules = {ServiceModule.class, ClientModule.class, TokenModule.class, CacheModule.class, UserPrefsModule.class, SessionModule.class},
        dependencies = PrefsComponent.class
)
public interface AppComponent {

    void injectRetry(FavoriteLocalRepository repository);

    void injectLog(CloudRepository log);

    void injectSink(WallpaperRepository mSink);

    UserInfoDao client();

    UserCache cache();

    FileStore session();
}
