/*
 * Store contract with typed put and get pairs for int, long, String and boolean, each getter
 * taking a fallback value. contains and remove work by key, and isMetric is deprecated.
 */
package app.config;

/** Persistent typed key-value settings. */
public interface KeyValueStorage {
    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);

    void putBoolean(String key, boolean value);

    int getInt(String key, int defValue);

    long getLong(String key, long defValue);

    String getString(String key, String defValue);

    boolean getBoolean(String key, boolean defValue);

    boolean contains(String key);

    @Deprecated
    boolean isMetric();

    void remove(String key);
}
