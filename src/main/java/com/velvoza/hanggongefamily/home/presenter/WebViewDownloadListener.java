/*
 * Hands a web page's download link to whatever app opens it with ACTION_VIEW, usually the browser.
 * The file is not downloaded here, and the other download arguments are ignored.
 */
package com.velvoza.hanggongefamily.home.presenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a file a web page offers for download to the phone's browser.
 */
public class WebViewDownloadListener implements DownloadListener {
    private final Context context;

    public WebViewDownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
