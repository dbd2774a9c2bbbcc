/*
 * Looks up tool_bar and webview in the given root view and stores them in the activity; unbind
 * nulls both and throws if it runs twice.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class SupportFileWebActivity_ViewBinding implements Unbinder {
    public SupportFileWebActivity target;

    @UiThread
    public SupportFileWebActivity_ViewBinding(SupportFileWebActivity target) {
        // The decor view is searched, so the activity's layout must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupportFileWebActivity_ViewBinding(SupportFileWebActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
        // Throws if the webview id is absent or is not a WebView, naming mWebView in the message.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupportFileWebActivity target = this.target;
        // target is nulled before the fields, so a second unbind fails here instead of nulling the
        // fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolBar = null;
        target.mWebView = null;
    }
}
