/*
 * Stand-in for the Alipay SDK, written for this app from the app's own calls; not the vendor's code.
 * Billing is not rebuilt: every payment answers resultStatus 6001 (cancelled by the user) and every authorisation answers cancelled, without leaving the app.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
