/*
 * Stand-in for the Easemob help desk SDK, written for this app from the app's own calls; not the
 * vendor's code. No help desk server is reached: accounts, sign-in and messages are kept in memory in
 * this process (shared with the chat stand-in, com.hyphenate.chat.EMClient).
 */
package com.hyphenate.helpdesk.easeui;

import android.content.Context;

public class UIProvider {
    private static UIProvider instance;

    public static synchronized UIProvider getInstance() {
        if (instance == null) {
            instance = new UIProvider();
        }
        return instance;
    }

    public void init(Context context) {
    }
}
