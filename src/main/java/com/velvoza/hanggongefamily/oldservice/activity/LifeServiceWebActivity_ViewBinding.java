package com.velvoza.hanggongefamily.oldservice.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import e.i_2;
import e.y0_2;

import p2.g_2;

public class LifeServiceWebActivity_ViewBinding implements Unbinder {

    public LifeServiceWebActivity target;

    @y0_2
    public LifeServiceWebActivity_ViewBinding(LifeServiceWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @y0_2
    public LifeServiceWebActivity_ViewBinding(LifeServiceWebActivity target, View source) {
        this.target = target;

        target.mWebView = g_2.f(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.mToolBar = g_2.f(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
        target.mTitle = g_2.f(source, R.id.tool_bar_title, "field 'mTitle'", TextView.class);
        target.mBackImg = g_2.f(source, R.id.tool_bar_left_img, "field 'mBackImg'", ImageView.class);
        target.mRightText = g_2.f(source, R.id.tool_bar_right_tv, "field 'mRightText'", TextView.class);
    }

    @Override
    @i_2
    public void unbind() {
        LifeServiceWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mToolBar = null;
        target.mTitle = null;
        target.mBackImg = null;
        target.mRightText = null;
    }
}
