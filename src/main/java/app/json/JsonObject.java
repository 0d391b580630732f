/*
 * Wraps an org.json JSONObject so that nested objects and arrays come out as JsonObject and
 * JsonArray, converting with wrap when reading and unwrap when writing. The get methods throw when
 * the key is missing or holds an incompatible type, rethrowing org.json's error as the common
 * JSONException with its cause. The opt methods return a fallback instead, and put returns this
 * for chaining.
 */
package app.json;

import com.lanlator.common.support.json.JSONException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/** JSON object over org.json; its errors come as JSONException. */
public class JsonObject {
    final JSONObject json;

    public JsonObject() {
        json = new JSONObject();
    }

    public JsonObject(String text) {
        try {
            json = new JSONObject(text);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    JsonObject(JSONObject json) {
        this.json = json;
    }

    /**
     * Wraps nested objects and arrays read from org.json. Strings, numbers, booleans and
     * JSONObject.NULL pass through unchanged, so a JSON null reaches callers as JSONObject.NULL,
     * not null.
     */
    static Object wrap(Object value) {
        if (value instanceof JSONObject) return new JsonObject((JSONObject) value);
        if (value instanceof JSONArray) return new JsonArray((JSONArray) value);
        return value;
    }

    /**
     * Inverse of wrap, applied to values being stored. null becomes JSONObject.NULL because
     * org.json put removes the key when given a null value; this way the key stays with a JSON
     * null.
     */
    static Object unwrap(Object value) {
        if (value instanceof JsonObject) return ((JsonObject) value).json;
        if (value instanceof JsonArray) return ((JsonArray) value).json;
        return value == null ? JSONObject.NULL : value;
    }

    public boolean has(String key) {
        return json.has(key);
    }

    /**
     * Also true when the key is missing, not only when it holds a JSON null.
     */
    public boolean isNull(String key) {
        return json.isNull(key);
    }

    public Iterator<String> keys() {
        return json.keys();
    }

    public int length() {
        return json.length();
    }

    public Object get(String key) {
        try {
            return wrap(json.get(key));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public String getString(String key) {
        try {
            return json.getString(key);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public int getInt(String key) {
        try {
            return json.getInt(key);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public long getLong(String key) {
        try {
            return json.getLong(key);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public double getDouble(String key) {
        try {
            return json.getDouble(key);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public boolean getBoolean(String key) {
        try {
            return json.getBoolean(key);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public JsonObject getJsonObject(String key) {
        try {
            return new JsonObject(json.getJSONObject(key));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public JsonArray getJsonArray(String key) {
        try {
            return new JsonArray(json.getJSONArray(key));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    /**
     * Returns an empty string instead of throwing when the key is missing.
     */
    public String optString(String key) {
        return json.optString(key);
    }

    public String optString(String key, String fallback) {
        return json.optString(key, fallback);
    }

    /**
     * Returns null when the key is missing or holds something other than an object, so check the
     * result before using it.
     */
    public JsonObject optJsonObject(String key) {
        JSONObject o = json.optJSONObject(key);
        return o == null ? null : new JsonObject(o);
    }

    /**
     * org.json rejects, for example, NaN or infinite doubles here, and that error is rethrown as
     * JSONException.
     */
    public JsonObject put(String key, Object value) {
        try {
            json.put(key, unwrap(value));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
        return this;
    }

    /**
     * Returns the removed value wrapped like get, or null when the key was absent.
     */
    public Object remove(String key) {
        return wrap(json.remove(key));
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
