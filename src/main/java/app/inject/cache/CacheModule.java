/*
 * Dagger module that supplies a new UserCache, held once per UserScope component.
 */
package app.inject.cache;

import app.user.UserCache;
import app.di.scope2.UserScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CacheModule {

    @Provides
    @UserScope
    public UserCache provideCache() {
        return new UserCache();
    }

}
