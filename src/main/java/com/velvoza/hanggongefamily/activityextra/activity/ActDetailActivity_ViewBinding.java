/*
 * Connects ActDetailActivity's view fields to views looked up by id under a root view, and routes
 * clicks on five of those views to the activity. Location clicks go to startNavi. Clicks on
 * attend, look-more, store and the field-less liuyan view go to onViewClick. Each clickable view
 * is also kept in a field of this object, so unbind can detach its listener after it has nulled
 * the activity's fields. unbind works once per binding; a second call throws.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class ActDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binding that has already been cleared.
   */
  public ActDetailActivity target;

  /**
   * Held here as well as in the activity, so unbind can still reach the view to remove its
   * listener.
   */
  public View locationView;

  public View attendView;

  public View lookMoreView;

  public View storeView;

  public View liuYanView;

  @UiThread
  public ActDetailActivity_ViewBinding(ActDetailActivity activity) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ActDetailActivity_ViewBinding(final ActDetailActivity activity, View source) {
    this.target = activity;

    View view;
    // Throws if the id is absent or the view is not a ToolBar; the quoted text names the field in
    // that error.
    activity.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    activity.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", ImageView.class);
    activity.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    activity.mTvJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_join_time, "field 'mTvJoinTime'", TextView.class);
    activity.mTvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'mTvOpenTime'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks the type before
    // assignment.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'startNavi'");
    activity.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    locationView = view;
    // The debouncing listener filters out repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedViews) {
          activity.startNavi();
      }
    });
    activity.mTvJoinPeople = Utils.findRequiredViewAsType(source, R.id.tv_join_people, "field 'mTvJoinPeople'", TextView.class);
    activity.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    activity.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // Attend, look-more, store and liuyan all call the same onViewClick with the clicked view, so
    // the activity must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_i_want_attend, "field 'mTvAttended' and method 'onViewClick'");
    activity.mTvAttended = Utils.castView(view, R.id.tv_i_want_attend, "field 'mTvAttended'", TextView.class);
    attendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedViews) {
          activity.onViewClick(clickedViews);
      }
    });
    activity.mTcLiuYanEmpty = Utils.findRequiredViewAsType(source, R.id.tv_liuyan_empty, "field 'mTcLiuYanEmpty'", TextView.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'mTvLookMore' and method 'onViewClick'");
    activity.mTvLookMore = Utils.castView(view, R.id.tv_look_more, "field 'mTvLookMore'", TextView.class);
    lookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedViews) {
          activity.onViewClick(clickedViews);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_store, "field 'mIvStore' and method 'onViewClick'");
    activity.mIvStore = Utils.castView(view, R.id.iv_store, "field 'mIvStore'", ImageView.class);
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedViews) {
          activity.onViewClick(clickedViews);
      }
    });
    // tv_liuyan has no activity field, so the reference kept here is the only one this binding
    // holds.
    view = Utils.findRequiredView(source, R.id.tv_liuyan, "method 'onViewClick'");
    liuYanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedViews) {
          activity.onViewClick(clickedViews);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActDetailActivity target = this.target;
    // Makes a repeated unbind fail loudly instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets those views be released once the layout is
    // gone.
    target.mToolBar = null;
    target.mImageView = null;
    target.mTitle = null;
    target.mTvJoinTime = null;
    target.mTvOpenTime = null;
    target.mTvLocation = null;
    target.mTvJoinPeople = null;
    target.mTvMoney = null;
    target.mWebView = null;
    target.mTvAttended = null;
    target.mTcLiuYanEmpty = null;
    target.mRecyclerView = null;
    target.mTvLookMore = null;
    target.mIvStore = null;

    // The listeners capture the activity, so they are removed before the held views are dropped.
    locationView.setOnClickListener(null);
    locationView = null;
    attendView.setOnClickListener(null);
    attendView = null;
    lookMoreView.setOnClickListener(null);
    lookMoreView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    liuYanView.setOnClickListener(null);
    liuYanView = null;
  }
}
