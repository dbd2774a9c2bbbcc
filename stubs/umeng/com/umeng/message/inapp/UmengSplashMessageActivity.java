/*
 * Stand-in for the Umeng SDK (in-app messages), written for this app from the app's own calls; not the vendor's code.
 * No in-app message is fetched: the splash screen goes straight on to the main activity.
 */
package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengSplashMessageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!onCustomPretreatment()) {
            String path = InAppMessageManager.getInstance(this).mainActivityPath;
            if (path != null) {
                startActivity(new Intent().setClassName(this, path));
            }
            finish();
        }
    }

    /** True when the subclass has handled the start itself. */
    public boolean onCustomPretreatment() {
        return false;
    }
}
