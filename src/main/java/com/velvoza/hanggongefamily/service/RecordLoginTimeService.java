/*
 * Reports a stored login log id to the recordLoginTime endpoint each time the service is started,
 * retrying on a failed call or a non-"1" result. retryCount is shared by the request and its
 * callbacks; it caps attempts at maxRetryCount and is reset to 0 on success or when sending is
 * skipped, so the next start begins with a full set of attempts.
 */
package com.velvoza.hanggongefamily.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import androidx.annotation.Nullable;
import android.util.Log;

import api.ApiUrls;
import callback.ResultCallback;
import http.HttpRequest;
import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.utils.DateUtils2;
import com.velvoza.hanggongefamily.utils.NetworkUtils;
import com.velvoza.hanggongefamily.utils.SpUtils;
import json.JsonParser;

public class RecordLoginTimeService extends Service {


    private String tag = RecordLoginTimeService.class.getSimpleName();
    private int retryCount;
    private int maxRetryCount = 3;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(tag, "onCreate: ");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(tag, "onStartCommand: ");
        // The request runs asynchronously through the callback, so this method returns before the
        // outcome is known.
        sendRequest();
        return super.onStartCommand(intent, flags, startId);
    }

    private void sendRequest() {
        Log.e(tag, "sendRequest: ");
        // Counted before the guard: calls 1, 2 and 3 send, and a fourth call fails the check and
        // resets the count to 0.
        retryCount++;
        // A stored value of 0 is treated as having no log id, and nothing is sent.
        final int logId = SpUtils.getInt(this, "xxxx", "log_id");
        if (logId != 0 && retryCount <= maxRetryCount && (isWifiConnected() || isNetworkAvailable())) {
            new HttpRequest.RequestBuilder().url(ApiUrls.recordLoginTime).addParam("logId", String.valueOf(logId)).execute(new ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // Retries by calling back into sendRequest, so each error uses up one attempt.
                    sendRequest();
                }

                @Override
                public void onResponse(String response) {
                    String result = JsonParser.parseObject(response).getString("result");
                    // Any result other than "1" counts as a failure and retries.
                    if (!result.equals("1")) {
                        sendRequest();
                    } else {
                        Log.e(tag, "onResponse: " + DateUtils2.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
                        retryCount = 0;
                    }
                }

            });
        } else {
            retryCount = 0;
        }

    }

    private boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    /*
     * 是否wifi已连接
     * */
    private boolean isWifiConnected() {
        return NetworkUtils.isWifiConnected(this);
    }


    /**
     * Holds a partial wake lock to keep the CPU running; acquire() is called without a timeout, so
     * the lock stays held until release is called on it.
     */
    private void acquireWakeLock() {
        // Wake the device and keep the CPU running with a partial WakeLock

        Context applicationContext = getApplicationContext();
        getApplicationContext();

        PowerManager pm = (PowerManager) applicationContext.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.PARTIAL_WAKE_LOCK, "okTag");

        wakeLock.acquire();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
