package app.inject.cache;

import app.config6.ConfigHolder;
import app.di.scope2.UserScope;

import d.Module;
import d.Provides;

@Module
public class SessionModule {

    /**
     * A UserScope binding: one ConfigHolder per component that holds it.
     */
    @Provides
    @UserScope
    public ConfigHolder provideSession() {
        return new ConfigHolder();
    }

}
