package com.velvoza.hanggongefamily.newpro.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvoza.hanggongefamily.R;

import e.i_2;
import e.y0_2;

import p2.g_2;

/**
 * Binds the four views of CommentSearchResultActivity and clears them on unbind.
 */
public class CommentSearchResultActivity_ViewBinding implements Unbinder {
    public CommentSearchResultActivity target;

    @y0_2
    public CommentSearchResultActivity_ViewBinding(CommentSearchResultActivity target) {
        // Binds against the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @y0_2
    public CommentSearchResultActivity_ViewBinding(CommentSearchResultActivity target, View source) {
        this.target = target;

        target.ivBack = g_2.f(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rvResult = g_2.f(source, R.id.rv_search_result, "field 'rvResult'", RecyclerView.class);
        target.tvTitle = g_2.f(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.refresh = g_2.f(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    @i_2
    public void unbind() {
        CommentSearchResultActivity target = this.target;
        // A second unbind throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this, target holds no references to these views.
        this.target = null;

        target.ivBack = null;
        target.rvResult = null;
        target.tvTitle = null;
        target.refresh = null;
    }
}
