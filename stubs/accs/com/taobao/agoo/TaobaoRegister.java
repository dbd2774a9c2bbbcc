/*
 * Stand-in for the Taobao Agoo push registration, written for this app from the app's own calls; not the vendor's code.
 * There is no push channel here: nothing registers.
 */
package com.taobao.agoo;

import android.content.Context;

public class TaobaoRegister {
    public static void setAccsConfigTag(Context context, String tag) {
    }
}
