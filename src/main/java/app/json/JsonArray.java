/*
 * Wraps an org.json JSONArray. Reads go through JsonObject.wrap and writes through
 * JsonObject.unwrap, so callers see JsonObject and JsonArray instead of the org.json types. Each
 * org.json.JSONException, such as an index out of range or a value of the wrong type, is rethrown
 * as the common JSONException with the cause kept.
 */
package app.json;

import com.lanlator.common.support.json.JSONException;

import org.json.JSONArray;

/** JSON array over org.json; its errors come as JSONException. */
public class JsonArray {
    final JSONArray json;

    public JsonArray() {
        json = new JSONArray();
    }

    public JsonArray(String text) {
        try {
            json = new JSONArray(text);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    /**
     * Package-private, so only this package can adopt an existing array; the given instance is
     * kept, so later changes through either reference show in both.
     */
    JsonArray(JSONArray json) {
        this.json = json;
    }

    public int length() {
        return json.length();
    }

    public Object get(int index) {
        try {
            return JsonObject.wrap(json.get(index));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public JsonObject getJsonObject(int index) {
        try {
            return new JsonObject(json.getJSONObject(index));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public String getString(int index) {
        try {
            return json.getString(index);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public long getLong(int index) {
        try {
            return json.getLong(index);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public JsonArray add(Object value) {
        // unwrap turns null into JSONObject.NULL, so add(null) appends an explicit JSON null
        // instead of a Java null.
        json.put(JsonObject.unwrap(value));
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
