/*
 * Binds the fragment's views: the constructor finds rv_news, refresh and iv_top in source, stores
 * them in the target's fields, and sends iv_top clicks to target.onClick through a debouncing
 * listener. unbind clears those fields and the click listener.
 */
package com.velvoza.hanggongefamily.newpro.news.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvoza.hanggongefamily.R;

public class NewsChildFirstFragment_ViewBinding implements Unbinder {
    public NewsChildFirstFragment target;

    public View ivTopView;

    @UiThread
    public NewsChildFirstFragment_ViewBinding(final NewsChildFirstFragment target, View source) {
        this.target = target;

        View view;
        target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onClick'");
        target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
        ivTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsChildFirstFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNews = null;
        target.refresh = null;
        target.ivTop = null;

        ivTopView.setOnClickListener(null);
        ivTopView = null;
    }
}
