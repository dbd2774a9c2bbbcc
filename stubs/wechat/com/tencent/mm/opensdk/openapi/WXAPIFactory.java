/*
 * Stand-in for the WeChat OpenSDK, written for this app from the app's own calls; not the vendor's code.
 * The stand-in plays the WeChat app: a payment is answered "cancelled by the user" (errCode -2), handed back to the app's wxapi.WXPayEntryActivity the way WeChat does; mini programs don't open.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXAPIFactory {
    static final String EXTRA_TYPE = "wxapi_resp_type";
    static final String EXTRA_CODE = "wxapi_resp_errcode";
    static final String EXTRA_STR = "wxapi_resp_errstr";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        final Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            /** A payment comes back cancelled at <package>.wxapi.WXPayEntryActivity; nothing else is sent. */
            @Override
            public boolean sendReq(BaseReq req) {
                if (req.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
                    return false;
                }
                Intent answer = new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(EXTRA_TYPE, req.getType())
                        .putExtra(EXTRA_CODE, -2)
                        .putExtra(EXTRA_STR, "用户取消");
                app.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                    return false;
                }
                handler.onResp(new BaseResp(intent.getIntExtra(EXTRA_TYPE, 0), intent.getIntExtra(EXTRA_CODE, -1),
                        intent.getStringExtra(EXTRA_STR)));
                return true;
            }
        };
    }
}
