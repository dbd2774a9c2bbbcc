/*
 * Stand-in for the Umeng share SDK, written for this app from the app's own calls; not the vendor's code.
 * Sharing needs the WeChat or QQ app, which isn't here: a share reports onStart and then onError.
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
