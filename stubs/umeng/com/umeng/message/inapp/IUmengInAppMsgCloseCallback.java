/*
 * Stand-in for the Umeng SDK (in-app messages), written for this app from the app's own calls; not the vendor's code.
 * No in-app message is fetched.
 */
package com.umeng.message.inapp;

public interface IUmengInAppMsgCloseCallback {
    void onClose();
}
