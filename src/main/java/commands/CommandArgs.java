/*
 * Values are boxed into one ordered map. keys lists them in the order they were first put, and the
 * numeric getters convert any stored number.
 */
package commands;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Typed key/value map passed between ServiceWorkout and the workout engine in place of a Bundle.
 */
public class CommandArgs {
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public void putInt(String key, int value) { values.put(key, value); }
    public void putLong(String key, long value) { values.put(key, value); }
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public void putDouble(String key, double value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
    public void putList(String key, ArrayList<?> value) { values.put(key, value); }

    public boolean has(String key) { return values.containsKey(key); }
    public Object get(String key) { return values.get(key); }
    public Set<String> keys() { return values.keySet(); }

    /**
     * Casts to Number, so a stored long or double also works, truncated: putDouble 2.7 then getInt
     * gives 2. A missing key throws NullPointerException.
     */
    public int getInt(String key) { return ((Number) values.get(key)).intValue(); }
    public double getDouble(String key) { return ((Number) values.get(key)).doubleValue(); }
}
