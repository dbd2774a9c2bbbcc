/*
 * Stand-in for the Alipay SDK, written for this app from the app's own calls; not the vendor's code.
 * Billing is not rebuilt: every payment answers resultStatus 6001 (cancelled by the user) and every authorisation answers cancelled, without leaving the app.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public class OpenAuthTask {
    public static final int USER_CANCEL = 6001;

    public enum BizType {
        Deduct
    }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    private final Activity activity;

    public OpenAuthTask(Activity activity) {
        this.activity = activity;
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, final Callback callback, boolean showLoading) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onResult(USER_CANCEL, "用户取消", new Bundle());
            }
        });
    }
}
