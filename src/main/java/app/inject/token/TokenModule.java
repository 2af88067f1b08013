/*
 * Supplies the user-scoped FileStore, a ResponseCodec whose key is derived from the stored user
 * token.
 */
package app.inject.token;

import app.device.TvApp;
import app.di.scope2.UserScope;
import app.prefs.SharedPrefs;
import app.storage.FileStore;
import app.storage.ResponseCodec;
import app.sysinfo.Md5Util;

import dagger.Module;
import dagger.Provides;

@UserScope
@Module
public class TokenModule {

    @Provides
    @UserScope
    public FileStore provideSession() {
        // Needs TvApp's instance and its appComponent to be ready before the first call. When no
        // token is stored, not_login_token is used, so a key is built even before login.
        SharedPrefs prefs = TvApp.getInstance().appComponent.prefs();
        String token = prefs.getStringOrDefault("PREFS_GLOBAL_USER_TOKEN", "not_login_token");
        String key = Md5Util.getStringMd5(TvApp.getInstance().resolveName(token));
        return new ResponseCodec(key);
    }

}
