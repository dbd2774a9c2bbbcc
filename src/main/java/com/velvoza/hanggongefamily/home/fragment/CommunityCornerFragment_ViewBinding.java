/*
 * Connects the CommunityCornerFragment's layout to the fragment: five views are looked up by id
 * and stored on the fragment, and the send-post button calls sendPost on each click. unbind clears
 * those fields, detaches the button's listener and may run only once.
 */
package com.velvoza.hanggongefamily.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.youth.banner.Banner;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class CommunityCornerFragment_ViewBinding implements Unbinder {
  public CommunityCornerFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  public View sendPostView;

  @UiThread
  public CommunityCornerFragment_ViewBinding(final CommunityCornerFragment target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'tvPlaceHolder'", TextView.class);
    // The quoted text names the bound method in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_send_post, "method 'sendPost'");
    sendPostView = view;
    // The debouncing listener ignores the clicked view and calls sendPost with no argument; a
    // click arriving before the previous one is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendPost();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityCornerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mBanner = null;
    target.mLoadLayout = null;
    target.mRecyclerView = null;
    target.tvPlaceHolder = null;

    sendPostView.setOnClickListener(null);
    sendPostView = null;
  }
}
