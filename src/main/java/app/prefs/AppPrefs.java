/*
 * Process-wide singleton over one SharedPreferences file named after the application package with
 * a _preferences suffix. Each put writes through a single shared editor and saves at once,
 * returning this for chaining; getters read with fixed or caller-supplied defaults.
 */
package app.prefs;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;

import app.core.AppManager;

import java.util.Set;

/**
 * App 设置
 */

public class AppPrefs {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    private AppPrefs() {
        // Mode 0 keeps the file private to the app.
        this.prefs = AppManager.getInstance().getApplication().getSharedPreferences(getPrefsName(), 0);
        this.editor = prefs.edit();
    }

    public static AppPrefs getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The instance is created when this holder class is first used, on the first getInstance call,
     * so AppManager must already hold the application by then.
     */
    public static class InstanceHolder {

        private static AppPrefs INSTANCE = new AppPrefs();

        private InstanceHolder() {
        }

        public static AppPrefs getInstance() {
            return INSTANCE;
        }
    }

    private String getPrefsName() {
        return AppManager.getInstance().getApplication().getPackageName() + "_preferences";
    }

    /**
     * Only stages the clear; nothing is erased until a later put saves through the same editor,
     * and Android then applies the clear before that put's value.
     */
    public AppPrefs clearAll() {
        editor.clear();
        return this;
    }

    public Boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public float getFloat(String key) {
        return prefs.getFloat(key, 0);
    }

    public float getFloatOrDefault(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    public int getInt(String key) {
        // Defaults to 2, not 0, when the key is absent.
        return prefs.getInt(key, 2);
    }

    public int getIntOrDefault(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public long getLongOrDefault(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public String getStringOrDefault(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public AppPrefs putBoolean(String key, boolean value) {
        // apply saves in the background and does not report failure.
        editor.putBoolean(key, value).apply();
        return this;
    }

    public AppPrefs putFloat(String key, float value) {
        editor.putFloat(key, value).apply();
        return this;
    }

    public AppPrefs putInt(String key, int value) {
        editor.putInt(key, value).apply();
        return this;
    }

    public AppPrefs putLong(String key, long value) {
        editor.putLong(key, value).apply();
        return this;
    }

    public AppPrefs putString(String key, String value) {
        editor.putString(key, value).apply();
        return this;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AppPrefs putStringSet(String key, Set<String> value) {
        // Unlike the other puts, this one saves with a synchronous commit.
        editor.putStringSet(key, value);
        editor.commit();
        return this;
    }
}
