/*
 * Base activity that, at each onStart, hands its current intent and an ActivityInstallHandler
 * built over itself to CacheCleaner.handleIntent. Subclasses implement onInstallReceived. Intents
 * it starts for a result carry an openinstall_intent flag, and onStop strips that flag from this
 * activity's own intent.
 */
package com.fm.openinstall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import activityhandler.ActivityInstallHandler;

import app.wakeup.CacheCleaner;

import handler.InstallHandler;

import model.WakeUpParams;

public abstract class OpenInstallActivity extends Activity {
    public InstallHandler installHandler;
    public Intent intent;

    public abstract void onInstallReceived(WakeUpParams wakeUpParams);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both fields must be set here because onStart reads them.
        this.installHandler = new ActivityInstallHandler(this);
        this.intent = getIntent();
    }

    @Override
    public void onStart() {
        super.onStart();
        CacheCleaner.handleIntent(this.intent, this.installHandler);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Uses getIntent() rather than the stored field, so the flag is removed from the launch
        // intent even after onNewIntent has replaced the field.
        getIntent().removeExtra("openinstall_intent");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.intent = null;
        this.installHandler = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the stored field changes, so the next onStart passes this newer intent to
        // CacheCleaner.
        this.intent = intent;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The caller's Intent object is changed in place.
        intent.putExtra("openinstall_intent", true);
        super.startActivityForResult(intent, requestCode, options);
    }
}
