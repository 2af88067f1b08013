/*
 * Returns true only on the first call for this app's preferences: the missing flag defaults to
 * true and is then stored as false.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstLaunch {
    public static boolean isFirstStart(Context context) {
        boolean isFirst = true;
        SharedPreferences preferences = context.getSharedPreferences("LAUNCHER_FIRST_START", 0);
        Boolean isFirstDetect = Boolean.valueOf(preferences.getBoolean("FIRST_START", true));
        if (isFirstDetect) {
            // commit writes synchronously, so the flag is saved before this returns.
            preferences.edit().putBoolean("FIRST_START", false).commit();
        } else {
            isFirst = false;
        }
        return isFirst;
    }
}
