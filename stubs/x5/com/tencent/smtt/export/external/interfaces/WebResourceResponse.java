/*
 * Stand-in for the Tencent X5 web view SDK, written for this app from the app's own calls; not the
 * vendor's code. It hands every call on to android.webkit.WebView, so pages and the app's
 * JavaScript bridges (addJavascriptInterface) work as they do in the system web view.
 */
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

public class WebResourceResponse {
    private final String mimeType;
    private final String encoding;
    private final InputStream data;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getEncoding() {
        return encoding;
    }

    public InputStream getData() {
        return data;
    }
}
