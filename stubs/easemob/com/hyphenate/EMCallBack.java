/*
 * Stand-in for the Easemob chat SDK, written for this app from the app's own calls; not the vendor's
 * code. No chat server is reached: accounts, sign-in and messages are kept in memory in this process.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
