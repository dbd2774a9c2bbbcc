/*
 * Stand-in for the Umeng SDK (push), written for this app from the app's own calls; not the vendor's code.
 * There is no push channel here: registering fails, aliases are refused, and no message ever arrives.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage message) {
    }
}
