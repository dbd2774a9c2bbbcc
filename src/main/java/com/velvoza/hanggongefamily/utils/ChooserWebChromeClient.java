package com.velvoza.hanggongefamily.utils;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A WebChromeClient that hands a page's file picker request to its screen: older web views call
 * openFileChooser with one Uri callback, Android 5 and later onShowFileChooser with a Uri[] one.
 */
public class ChooserWebChromeClient extends WebChromeClient {

    public interface FileChooserCallback {
        void openFileChooser(ValueCallback<Uri> uploadMsg);

        void openFileChooserLollipop(ValueCallback<Uri[]> filePathCallbacks);
    }

    private final FileChooserCallback callback;

    public ChooserWebChromeClient(FileChooserCallback callback) {
        this.callback = callback;
    }

    // Called by web views before Android 5 (not part of the public API).
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        callback.openFileChooser(uploadMsg);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        callback.openFileChooserLollipop(filePathCallback);
        return true;
    }
}
