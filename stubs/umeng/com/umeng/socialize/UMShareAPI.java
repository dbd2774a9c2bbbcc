/*
 * Stand-in for the Umeng share SDK, written for this app from the app's own calls; not the vendor's code.
 * It plays the platforms' part: a share goes through; WeChat answers through the WeChat stand-in at the app's wxapi.WXEntryActivity (a WXCallbackActivity), QQ at once, and the answer reaches the share's callback.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** The WeChat share waiting for WeChat's answer. */
    ShareAction wxShare;

    /** QQ answers at once, so no result comes back here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** WeChat's answer to the waiting share, from the app's wxapi.WXEntryActivity. */
    public void onWXResp(BaseResp resp) {
        ShareAction share = wxShare;
        wxShare = null;
        if (share != null) {
            share.answer(resp.errCode, resp.errStr);
        }
    }
}
