/*
 * Stand-in for the carrier one-tap login SDK (phone number authentication), written for this app from
 * the app's own calls; not the vendor's code. No carrier gateway is reached and no authorization
 * page is shown: getLoginToken hands back, the way the SDK does, a token for the phone number set in the
 * system property gh.phone ("600000"), or a failure when none is set. The server stand-in reads the token.
 */
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {
    private String code;
    private String msg;
    private String token;

    public static TokenRet fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        TokenRet ret = new TokenRet();
        ret.code = o.optString("code");
        ret.msg = o.optString("msg");
        ret.token = o.optString("token");
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
