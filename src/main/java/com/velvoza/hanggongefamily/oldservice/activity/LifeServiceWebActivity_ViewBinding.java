/*
 * Binds the five views of LifeServiceWebActivity by id and clears them again. The one-argument
 * constructor looks the views up in the activity's window decor view, and findRequiredViewAsType
 * fails with an error naming the field when a view is missing or has the wrong type. unbind sets
 * every field to null and works only once.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class LifeServiceWebActivity_ViewBinding implements Unbinder {

    public LifeServiceWebActivity target;

    @UiThread
    public LifeServiceWebActivity_ViewBinding(LifeServiceWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LifeServiceWebActivity_ViewBinding(LifeServiceWebActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mTitle'", TextView.class);
        target.mBackImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'mBackImg'", ImageView.class);
        target.mRightText = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_tv, "field 'mRightText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LifeServiceWebActivity target = this.target;
        // Clearing target makes a second unbind throw instead of silently nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mToolBar = null;
        target.mTitle = null;
        target.mBackImg = null;
        target.mRightText = null;
    }
}
