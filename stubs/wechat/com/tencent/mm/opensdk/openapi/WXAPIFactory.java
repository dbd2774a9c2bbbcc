/*
 * Stand-in for the WeChat OpenSDK, written for this app from the app's own calls; not the vendor's code.
 * The stand-in plays the WeChat app: a payment is answered "cancelled by the user" (errCode -2), handed back to the app's wxapi.WXPayEntryActivity the way WeChat does, and a share goes through (errCode 0), its answer handed to wxapi.WXEntryActivity; mini programs don't open.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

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

            /**
             * A payment comes back cancelled at <package>.wxapi.WXPayEntryActivity, a share sent at
             * <package>.wxapi.WXEntryActivity; nothing else is sent.
             */
            @Override
            public boolean sendReq(BaseReq req) {
                boolean pay = req.getType() == ConstantsAPI.COMMAND_PAY_BY_WX;
                if (!pay && req.getType() != ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    return false;
                }
                Intent answer = new Intent().setClassName(app, app.getPackageName() + (pay ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(EXTRA_TYPE, req.getType())
                        .putExtra(EXTRA_CODE, pay ? -2 : 0)
                        .putExtra(EXTRA_STR, pay ? "用户取消" : null);
                app.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                    return false;
                }
                int type = intent.getIntExtra(EXTRA_TYPE, 0), code = intent.getIntExtra(EXTRA_CODE, -1);
                String str = intent.getStringExtra(EXTRA_STR);
                handler.onResp(type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX ? new SendMessageToWX.Resp(code, str) : new BaseResp(type, code, str));
                return true;
            }
        };
    }
}
