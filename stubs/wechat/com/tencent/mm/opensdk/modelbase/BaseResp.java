/*
 * Stand-in for the WeChat OpenSDK, written for this app from the app's own calls; not the vendor's code.
 * The stand-in plays the WeChat app: a payment is answered "cancelled by the user" (errCode -2), handed back to the app's wxapi.WXPayEntryActivity the way WeChat does, and a share goes through (errCode 0), its answer handed to wxapi.WXEntryActivity; mini programs don't open.
 */
package com.tencent.mm.opensdk.modelbase;

/** A response handed back to the app: what kind of request it answers, and how it ended. */
public class BaseResp {
    public int errCode;
    public String errStr;
    private final int type;

    public BaseResp(int type, int errCode, String errStr) {
        this.type = type;
        this.errCode = errCode;
        this.errStr = errStr;
    }

    public int getType() {
        return type;
    }
}
