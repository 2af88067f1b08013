/*
 * Thin wrapper over a named SharedPreferences file with one editor kept for the instance's
 * lifetime. The put methods only stage changes and return this for chaining, so callers must
 * finish with applyEdits or commitEdits; getters read the saved file and do not see staged edits.
 * Any number of instances may be created, each with its own editor.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;

import app.core.AppManager;

import java.util.Map;
import java.util.Set;

/**
 * Note: SharedPreferences 包装类
 */

public class SharedPrefs {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    /**
     * Suppresses the lint warning for an editor opened without an immediate commit, since saving
     * is left to applyEdits or commitEdits.
     */
    @SuppressLint("CommitPrefEdits")
    public SharedPrefs(String name, int mode) {
        this.prefs = AppManager.getInstance().getApplication().getSharedPreferences(name, mode);
        this.editor = prefs.edit();
    }

    /**
     * Saves staged edits in the background without reporting whether the write succeeded.
     */
    public void applyEdits() {
        editor.apply();
    }

    /**
     * Staged like other edits; Android applies the clear before any puts saved in the same batch.
     */
    public SharedPrefs clearAll() {
        editor.clear();
        return this;
    }

    /**
     * Saves synchronously; the boolean result from commit is discarded.
     */
    public void commitEdits() {
        editor.commit();
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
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
        // Defaults to 0, where AppPrefs.getInt defaults to 2.
        return prefs.getInt(key, 0);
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

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Set<String> getStringSet(String key) {
        return prefs.getStringSet(key, null);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Set<String> getStringSetOrDefault(String key, Set<String> defValue) {
        return prefs.getStringSet(key, defValue);
    }

    public SharedPrefs putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    public SharedPrefs putFloat(String key, float value) {
        editor.putFloat(key, value);
        return this;
    }

    public SharedPrefs putInt(String key, int value) {
        editor.putInt(key, value);
        return this;
    }

    public SharedPrefs putLong(String key, long value) {
        editor.putLong(key, value);
        return this;
    }

    public SharedPrefs putString(String key, String value) {
        editor.putString(key, value);
        return this;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SharedPrefs putStringSet(String key, Set<String> value) {
        // Commits immediately, which also saves any other edits staged on this editor.
        editor.putStringSet(key, value);
        editor.commit();
        return this;
    }

}
