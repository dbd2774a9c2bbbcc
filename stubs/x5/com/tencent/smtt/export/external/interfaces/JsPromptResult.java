/*
 * Stand-in for the Tencent X5 web view SDK, written for this app from the app's own calls; not the
 * vendor's code. It hands every call on to android.webkit.WebView, so pages and the app's
 * JavaScript bridges (addJavascriptInterface) work as they do in the system web view.
 */
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult extends JsResult {
    void confirm(String value);
}
