/*
 * Wraps fastjson results so nested objects and arrays come back as this package's types, and a
 * missing key gives null; getInt uses fastjson's getIntValue, which returns 0 when the key is
 * absent.
 */
package json;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** A fastjson object whose nested objects and arrays are read as JsonObject / JsonArray. */
public class JsonObject extends JSONObject {

    public JsonObject() {
    }

    public JsonObject(Map<String, Object> map) {
        super(map);
    }

    public JsonObject getJsonObject(String key) {
        JSONObject value = getJSONObject(key);
        return value == null ? null : new JsonObject(value.getInnerMap());
    }

    public JsonArray getJsonArray(String key) {
        JSONArray value = getJSONArray(key);
        return value == null ? null : new JsonArray(value);
    }

    public int getInt(String key) {
        return getIntValue(key);
    }
}
