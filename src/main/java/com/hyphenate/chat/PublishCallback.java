/*
 * Turns a publish completion into the helpdesk Callback: an error logs through the manager's LOGI
 * and calls onError with err.a.b and err.b, success logs the result and calls onSuccess, and a
 * null callback only logs.
 */
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;
import com.quaveren.mediamanager.b_2;

class PublishCallback implements b_2.b_3 {
    final CallManager manager;
    final Callback callback;

    public PublishCallback(CallManager mManager, final Callback cb) {
        manager = mManager;
        callback = cb;
    }

    @Override
    public void onDone(Object result, b_2.a_2 err) {
        if (err != null) {
            manager.LOGI("Publish failed code = " + err.a + ", desc=" + err.b);
            if (callback != null) {
                callback.onError(err.a.b, err.b);
            }
        }
        else {
            manager.LOGI("Publish success Stream id - " + result);
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }
}
