/*
 * Wires the views of a StoreActFragment's inflated layout into its fields and clears them again.
 * The constructor looks up each required view by id and casts it, and unbind nulls those same
 * fields; a second unbind throws.
 */
package com.velvoza.hanggongefamily.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class StoreActFragment_ViewBinding implements Unbinder {
    public StoreActFragment target;

    @UiThread
    public StoreActFragment_ViewBinding(StoreActFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type, so the layout must contain all five views.
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mLoadLayout'", SwipeToLoadLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'mTvPlaceHolder'", TextView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreActFragment target = this.target;
        // Clearing target before the fields makes a repeated unbind fail here rather than null the
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadLayout = null;
        target.mRecyclerView = null;
        target.mTvPlaceHolder = null;
        target.ivEmpty = null;
        target.llEmpty = null;
    }
}
