package json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Parses JSON text into a JsonObject (fastjson); null text gives null. */
public class JsonParser {

    public static JsonObject parse(String text) {
        JSONObject object = JSON.parseObject(text);
        return object == null ? null : new JsonObject(object.getInnerMap());
    }

    public static JsonObject parseObject(String text) {
        return parse(text);
    }
}
