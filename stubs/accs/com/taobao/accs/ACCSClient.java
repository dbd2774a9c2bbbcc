/*
 * Stand-in for the Taobao ACCS push channel, written for this app from the app's own calls; not the vendor's code.
 * There is no push channel here: nothing connects.
 */
package com.taobao.accs;

import android.content.Context;

public class ACCSClient {
    public static boolean init(Context context, AccsClientConfig config) {
        return true;
    }
}
