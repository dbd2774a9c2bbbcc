/*
 * Stand-in for the Umeng share SDK, written for this app from the app's own calls; not the vendor's code.
 * It plays the platforms' part: a share goes through; WeChat answers through the WeChat stand-in at the app's wxapi.WXEntryActivity (a WXCallbackActivity), QQ at once, and the answer reaches the share's callback.
 */
package com.umeng.socialize;

public class PlatformConfig {
    /** The WeChat app id a share is sent with. */
    public static String weixinAppId;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setQQFileProvider(String authority) {
    }
}
