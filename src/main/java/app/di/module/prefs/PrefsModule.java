/*
 * Dagger module supplying the PREFS_GLOBAL SharedPrefs on the global_prefs file, one instance per
 * GlobalScope component.
 */
package app.di.module.prefs;

import app.di.scope2.GlobalScope;
import app.prefs.SharedPrefs;
import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * 全局Prefs
 */
@Module
public class PrefsModule {

    @Named("PREFS_GLOBAL")
    @Provides
    @GlobalScope
    public SharedPrefs provideGlobalPrefs() {
        return new SharedPrefs("global_prefs", 0);
    }
}
