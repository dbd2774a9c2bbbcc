/*
 * Stand-in for the carrier one-tap login SDK (phone number authentication), written for this app from
 * the app's own calls; not the vendor's code. No carrier gateway is reached and no authorization
 * page is shown: getLoginToken hands back, the way the SDK does, a token for the phone number set in the
 * system property gh.phone ("600000"), or a failure when none is set. The server stand-in reads the token.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    public static class Reporter {
        public void setLoggerEnable(boolean enable) {
        }
    }

    private static PhoneNumberAuthHelper instance;
    private TokenResultListener listener;
    private final Reporter reporter = new Reporter();

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void checkEnvAvailable(int type) {
    }

    public void setAuthSDKInfo(String info) {
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    /** Answers on the main thread: a token for gh.phone ("600000"), else a failure. */
    public void getLoginToken(Context context, int timeoutMs) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TokenResultListener l = listener;
                if (l == null) {
                    return;
                }
                String phone = System.getProperty("gh.phone", "");
                try {
                    if (phone.isEmpty()) {
                        l.onTokenFailed(new JSONObject().put("code", "600011").put("msg", "no phone number here").toString());
                    } else {
                        l.onTokenSuccess(new JSONObject().put("code", "600000").put("msg", "success")
                                .put("token", "onetap:" + phone).toString());
                    }
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }
}
