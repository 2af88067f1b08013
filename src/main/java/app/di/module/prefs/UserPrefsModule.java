/*
 * Dagger module supplying the PREFS_USER SharedPrefs, created once per UserScope component.
 */
package app.di.module.prefs;

import app.device.TvApp;
import app.di.scope2.UserScope;
import app.prefs.SharedPrefs;
import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * 用户Prefs
 */
@Module
public class UserPrefsModule {

    @Named("PREFS_USER")
    @Provides
    @UserScope
    public SharedPrefs provideUserPrefs() {
        //将用户id设置为文件名的一部分，不同的用户拥有不同的配置文件
        String userToken = TvApp.getInstance().appComponent.prefs().getStringOrDefault("PREFS_GLOBAL_USER_TOKEN", "not_login_token");
        // The token is read from the global prefs and falls back to not_login_token, so all
        // logged-out sessions pass the same input to resolveName.
        return new SharedPrefs("demo_user_prefs_" + TvApp.getInstance().resolveName(userToken), 0);
    }
}
