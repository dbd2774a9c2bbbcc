/*
 * Binds views from the inflated layout into DynamicFragment's fields and clears them again. The
 * constructor looks up seven views by id, each one required and cast to its field's type. unbind
 * nulls those same seven fields and may be called only once per binding object.
 */
package com.velvoza.hanggongefamily.user.fragment;

import android.view.View;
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

public class DynamicFragment_ViewBinding implements Unbinder {
  public DynamicFragment target;

  @UiThread
  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // field name is used in that failure's message.
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeaderView.class);
    target.tvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'tvPlaceHolder'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.tvLoadmore = Utils.findRequiredViewAsType(source, R.id.tv_loadmore, "field 'tvLoadmore'", TextView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", RefreshFooterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // A second call finds target already null and throws, so callers must call unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views the constructor found.
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.swipeRefreshHeader = null;
    target.tvPlaceHolder = null;
    target.swipeTarget = null;
    target.tvLoadmore = null;
    target.swipeLoadMoreFooter = null;
  }
}
