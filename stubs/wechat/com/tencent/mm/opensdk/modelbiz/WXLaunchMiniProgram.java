/*
 * Stand-in for the WeChat OpenSDK, written for this app from the app's own calls; not the vendor's code.
 * The stand-in plays the WeChat app: a payment is answered "cancelled by the user" (errCode -2), handed back to the app's wxapi.WXPayEntryActivity the way WeChat does, and a share goes through (errCode 0), its answer handed to wxapi.WXEntryActivity; mini programs don't open.
 */
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXLaunchMiniProgram {
    public static class Req extends BaseReq {
        public static final int MINIPROGRAM_TYPE_RELEASE = 0;

        public String userName;
        public String path;
        public int miniprogramType;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM;
        }
    }
}
