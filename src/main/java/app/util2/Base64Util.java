package app.util2;

import android.util.Base64;

/** Base64 decoding of server images; a "data:...;base64," prefix is skipped. */
public class Base64Util {

    public static byte[] decode(String data) {
        if (data == null) return new byte[0];
        return Base64.decode(data.substring(data.indexOf(',') + 1), Base64.DEFAULT);
    }
}
