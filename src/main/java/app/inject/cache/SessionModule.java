/*
 * Dagger module that supplies a new ConfigHolder, one per UserScope component.
 */
package app.inject.cache;

import app.config6.ConfigHolder;
import app.di.scope2.UserScope;

import dagger.Module;
import dagger.Provides;

@Module
public class SessionModule {

    @Provides
    @UserScope
    public ConfigHolder provideSession() {
        return new ConfigHolder();
    }

}
