/*
 * Connects InformFragment's nine view fields to views in its layout and releases them again. The
 * constructor looks each one up by id as a required view of the field's type. unbind clears the
 * same nine fields and may run only once.
 */
package com.velvoza.hanggongefamily.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.RefreshFooterView;
import com.velvoza.hanggongefamily.widget.RefreshHeaderView;

public class InformFragment_ViewBinding implements Unbinder {
  public InformFragment target;

  @UiThread
  public InformFragment_ViewBinding(InformFragment target, View source) {
    this.target = target;

    // Every lookup is required, so a layout that lacks any of these nine ids fails here instead of
    // leaving a field null.
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'tvPlaceHolder'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.tvLoadmore = Utils.findRequiredViewAsType(source, R.id.tv_loadmore, "field 'tvLoadmore'", TextView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", RefreshFooterView.class);
    // The fragment's initView and its response callbacks both use swipeLayout, so it must be bound
    // before they run.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformFragment target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the fragment's hold on these views. The fields stay null until a
    // new binding is made.
    target.tvRefresh = null;
    target.swipeRefreshHeader = null;
    target.recyclerView = null;
    target.tvPlaceHolder = null;
    target.swipeTarget = null;
    target.ivRefresh = null;
    target.tvLoadmore = null;
    target.swipeLoadMoreFooter = null;
    target.swipeLayout = null;
  }
}
