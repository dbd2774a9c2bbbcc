/*
 * Stand-in for the WeChat OpenSDK, written for this app from the app's own calls; not the vendor's code.
 * The stand-in plays the WeChat app: a payment is answered "cancelled by the user" (errCode -2), handed back to the app's wxapi.WXPayEntryActivity the way WeChat does, and a share goes through (errCode 0), its answer handed to wxapi.WXEntryActivity; mini programs don't open.
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** A share to a chat (WXSceneSession) or to Moments (WXSceneTimeline), and WeChat's answer to it. */
public class SendMessageToWX {
    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public int scene;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;
        }
    }

    public static class Resp extends BaseResp {
        public Resp(int errCode, String errStr) {
            super(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, errCode, errStr);
        }
    }
}
