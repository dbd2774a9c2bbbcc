package app.net;

import android.content.Context;

import com.velvoza.hanggongefamily.base.GhApplication;

import app.util2.AppUtils;
import app.util2.UserSession;

/** Signing digests of the web and scan screens' token requests, and logging out locally. */
public class LoginHelper {

    /** SHA-1 of the text, lower-case hex. */
    public static String digest(String text) {
        return AppUtils.digest(text);
    }

    /** MD5 of the text, lower-case hex. */
    public static String encode(String text) {
        return AppUtils.encode(text);
    }

    public static String sign(String text) {
        return encode(text);
    }

    /** Forgets the stored session and user, and the process's cached login. */
    public static void logout(Context context) {
        UserSession.clearUserSession(context);
        GhApplication.setLoginName(null);
        GhApplication.setSesId(null);
    }
}
