/*
 * Checks connectivity through ConnectivityManager, and sends JSON POST requests on a fresh thread
 * per call, handing the result back to the caller's Handler as one Message. Each request sends
 * exactly one message, whether it succeeds, gets an HTTP error or fails to connect, so the caller
 * can match answers by the tag in arg1.
 */
package com.velvoza.hanggongefamily.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Whether the device is online, and whether on Wi-Fi; request posts a JSON body off the main thread.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the lack of an active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Connected mobile data returns false here, while isNetworkAvailable returns true for it.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * POSTs body (JSON) to url with the given headers (may be null) on a worker thread; the answer
     * reaches handler as a Message: what = the HTTP status (-1 when none), obj = the answer as a
     * JSONObject (null when it isn't one), arg1 = tag.
     */
    public static void request(final String url, final Map<String, String> headers, final JSONObject body, final int tag, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The message starts as a failure (what -1), so any exception before a status
                // arrives leaves it reported as one.
                Message msg = Message.obtain(handler, -1);
                msg.arg1 = tag;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(30000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            conn.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.toString().getBytes("UTF-8"));
                    }
                    msg.what = conn.getResponseCode();
                    // Statuses of 400 and above carry their body on the error stream; the read
                    // loop stops at once if that stream is null.
                    try (InputStream in = msg.what < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                        ByteArrayOutputStream text = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        int n;
                        while (in != null && (n = in.read(buf)) != -1) text.write(buf, 0, n);
                        // An empty answer or one that is not a JSON object fails here and leaves
                        // obj null while what keeps the real status, e.g. 200 with obj null.
                        msg.obj = new JSONObject(text.toString("UTF-8"));
                    } catch (Exception e) {
                        msg.obj = null;
                    }
                } catch (Exception e) {
                    // Reached on a bad URL, a timeout (10 s to connect, 30 s to read) or a null
                    // body.
                    msg.what = -1;
                }
                // Delivered on the handler's thread, so the caller may touch views there.
                msg.sendToTarget();
            }
        }).start();
    }
}
