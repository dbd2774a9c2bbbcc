package app.http;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Request signing of the protocol. The signed text is every field of the request JSON, sorted by
 * name, as "name=value" joined by "&", followed by "&key=" and the random key, and by the signing
 * key; sign is the upper-case hex MD5 of its UTF-8 bytes. The answer holds "key" and "sign".
 */
public class SignHelper {

    public static JSONObject signJson(JSONObject json, String signKey) throws Exception {
        List<String> names = new ArrayList<>();
        Iterator<String> it = json.keys();
        while (it.hasNext()) names.add(it.next());
        Collections.sort(names);
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            if (text.length() > 0) text.append('&');
            text.append(name).append('=').append(json.opt(name));
        }
        String key = Long.toHexString(Double.doubleToLongBits(Math.random())).toUpperCase();
        text.append("&key=").append(key).append(signKey);
        JSONObject result = new JSONObject();
        result.put("key", key);
        result.put("sign", md5(text.toString()));
        return result;
    }

    public static JSONObject signString(String json, String signKey) throws Exception {
        return signJson(new JSONObject(json), signKey);
    }

    public static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) sb.append(String.format("%02X", b & 0xff));
        return sb.toString();
    }
}
