/*
 * Lazily loads the current UserProfile from the token in global prefs, looks it up through
 * dbComponent, and falls back to the NOT_LOGIN_USER sentinel. getUser never returns null, and the
 * login checks compare against that sentinel by reference. clearUser drops the cached value so the
 * next getUser reloads it.
 */
package app.user;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import app.device.TvApp;
import app.user.model.UserProfile;

/**
 * 用户信息缓存
 */
public class UserCache {

    private static final String TAG = "a";
    private UserProfile user;

    public void clearUser() {
        user = null;
    }

    @NonNull
    public UserProfile getUser() {
        if (user == null) {
            synchronized (UserCache.this) {
                if (user == null) {
                    try {
                        TvApp tvApp = TvApp.getInstance();
                        String userToken = tvApp.appComponent.prefs().getStringOrDefault("PREFS_GLOBAL_USER_TOKEN", "not_login_token");
                        // An empty token or the not_login_token default means nobody is logged in,
                        // so the lookup is skipped.
                        if (!TextUtils.isEmpty(userToken) && !"not_login_token".equals(userToken)) {
                            user = tvApp.dbComponent.client().findByUserToken(userToken);
                        }
                    } catch (Exception e) {
                        //ignored
                    }
                    // A skipped lookup, a lookup returning null, and a swallowed exception all
                    // land here, caching the sentinel until clearUser is called.
                    if (user == null) {
                        user = UserProfile.NOT_LOGIN_USER;
                    }
                }
            }
        }
        return user;
    }

    public boolean hasUser() {
        return isLoggedIn();
    }

    public boolean isLoggedIn() {
        return UserProfile.NOT_LOGIN_USER != getUser();
    }

}
