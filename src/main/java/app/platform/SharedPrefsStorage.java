/*
 * Stores key-value settings in the app's default SharedPreferences. Each put opens its own editor
 * and calls apply, so every write stands alone. The static prefs field is filled when the class
 * loads, so MyApplication.appContext must be set before first use.
 */
package app.platform;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import app.config.KeyValueStorage;
import app.config.Settings;

import com.briravio.streetworkoutrankmanager.MyApplication;

public class SharedPrefsStorage implements KeyValueStorage {
    private static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.appContext);

    @Override
    public void putInt(String key, int value) {
        Editor editor = prefs.edit();
        editor.putInt(key, value);
        // apply updates memory at once and writes to disk in the background, so a get right after
        // sees the value even before it is persisted.
        editor.apply();
    }

    @Override
    public void putLong(String key, long value) {
        Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    @Override
    public void putString(String key, String value) {
        Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    @Override
    public void putBoolean(String key, boolean value) {
        Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    @Override
    public int getInt(String key, int defValue) {
        // The default is returned only for a missing key; a key stored as another type makes
        // SharedPreferences throw ClassCastException.
        return prefs.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    @Override
    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    @Override
    @Deprecated
    public boolean isMetric() {
        // Reads Settings rather than the preferences in this store.
        return Settings.isMetric();
    }

    @Override
    public void remove(String key) {
        Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }
}
