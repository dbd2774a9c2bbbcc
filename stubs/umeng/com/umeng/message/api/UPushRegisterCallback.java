/*
 * Stand-in for the Umeng SDK (push), written for this app from the app's own calls; not the vendor's code.
 * There is no push channel here: registering fails, aliases are refused, and no message ever arrives.
 */
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
