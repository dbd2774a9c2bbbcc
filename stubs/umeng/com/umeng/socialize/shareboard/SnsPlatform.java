/*
 * Stand-in for the Umeng share SDK, written for this app from the app's own calls; not the vendor's code.
 * It plays the platforms' part: a share goes through; WeChat answers through the WeChat stand-in at the app's wxapi.WXEntryActivity (a WXCallbackActivity), QQ at once, and the answer reaches the share's callback.
 */
package com.umeng.socialize.shareboard;

/** One button of the share board; mKeyword names it ("copy" for the app's own button). */
public class SnsPlatform {
    public String mKeyword;
    public String mShowWord;

    public SnsPlatform(String keyword, String showWord) {
        mKeyword = keyword;
        mShowWord = showWord;
    }
}
