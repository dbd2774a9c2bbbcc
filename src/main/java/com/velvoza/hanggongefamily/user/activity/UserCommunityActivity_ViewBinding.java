/*
 * Connects UserCommunityActivity's view fields and click handler to its inflated layout. The
 * constructor looks up each view by id, casts it, stores it on the target, and wires the five
 * clickable views to target.onViewClick. Each clickable view is also kept in a field of this class
 * so that unbind can remove its listener. unbind sets the target's view fields to null and
 * detaches the listeners; a second call throws IllegalStateException because target is already
 * null.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserCommunityActivity_ViewBinding implements Unbinder {
  public UserCommunityActivity target;

  public View viewCommunityCode;

  public View viewJoinUnion;

  public View viewCommunityMessage;

  public View viewSearch;

  public View viewSearchBtn;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's view tree.
   */
  @UiThread
  public UserCommunityActivity_ViewBinding(UserCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCommunityActivity_ViewBinding(final UserCommunityActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the field or method in the error raised when a required id is
    // missing or has the wrong type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mLayoutNotJoinUnion = Utils.findRequiredViewAsType(source, R.id.rl_not_join_union, "field 'mLayoutNotJoinUnion'", RelativeLayout.class);
    target.mLayoutJoinUnion = Utils.findRequiredViewAsType(source, R.id.ll_join_union, "field 'mLayoutJoinUnion'", LinearLayout.class);
    // tv_community_code is both a bound field and a click target, so it is found once, cast for
    // the field, and kept in viewCommunityCode for unbind.
    view = Utils.findRequiredView(source, R.id.tv_community_code, "field 'mTvCommunityCode' and method 'onViewClick'");
    target.mTvCommunityCode = Utils.castView(view, R.id.tv_community_code, "field 'mTvCommunityCode'", TextView.class);
    viewCommunityCode = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks; every click target here routes
    // to the same onViewClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.commCount = Utils.findRequiredViewAsType(source, R.id.comm_count, "field 'commCount'", TextView.class);
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The join button, message, search and search-screen views have no field on the activity; they
    // are kept only here so their listeners can be detached.
    view = Utils.findRequiredView(source, R.id.btn_join_union, "method 'onViewClick'");
    viewJoinUnion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community_message, "method 'onViewClick'");
    viewCommunityMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "method 'onViewClick'");
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above instead of touching
    // the views again.
    this.target = null;

    target.mToolBar = null;
    target.mLayoutNotJoinUnion = null;
    target.mLayoutJoinUnion = null;
    target.mTvCommunityCode = null;
    target.tvVip = null;
    target.commCount = null;
    target.mTvTotalCount = null;
    target.mRecyclerView = null;
    target.edSearch = null;
    target.refresh = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // holding a reference to it after unbind.
    viewCommunityCode.setOnClickListener(null);
    viewCommunityCode = null;
    viewJoinUnion.setOnClickListener(null);
    viewJoinUnion = null;
    viewCommunityMessage.setOnClickListener(null);
    viewCommunityMessage = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
  }
}
