package json;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** A fastjson array whose object items are read as JsonObject. */
public class JsonArray extends JSONArray {

    public JsonArray(List<Object> list) {
        super(list);
    }

    public JsonObject getJsonObject(int index) {
        JSONObject value = getJSONObject(index);
        return value == null ? null : new JsonObject(value.getInnerMap());
    }

    public String toJsonString() {
        return toJSONString();
    }
}
