/*
 * Wires PostDetailActivity's fields to its views. Ten single views, plus one list of four header
 * text views, are found by id. Five views get click listeners that all route to the same
 * onViewClick, which must tell them apart by the view it receives. unbind clears the fields,
 * detaches the five listeners and refuses a second call. Every lookup is required, so a layout
 * lacking any id fails when the binding is constructed.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class PostDetailActivity_ViewBinding implements Unbinder {
  private PostDetailActivity target;

  /**
   * The five fields below hold the clickable views only so unbind can detach their listeners.
   */
  private View typeView;

  private View inputView;

  private View leftImgView;

  private View searchView;

  private View shareView;

  @UiThread
  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    // The single-argument form uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mIvPostUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_post_user_icon, "field 'mIvPostUserIcon'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mTvHolder = Utils.findRequiredViewAsType(source, R.id.tv_holder, "field 'mTvHolder'", TextView.class);
    // mViewCaps uses the untyped lookup, so it stays a plain View with no type check.
    target.mViewCaps = Utils.findRequiredView(source, R.id.view_caps, "field 'mViewCaps'");
    target.mLayoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'mLayoutInput'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    // The description names both the field and the method, so an error for a missing id covers
    // both uses of this one view.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'typeTv' and method 'onViewClick'");
    // castView checks that the same view is a TextView before storing it, and a different widget
    // type fails here.
    target.typeTv = Utils.castView(view, R.id.tv_type, "field 'typeTv'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.typeTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'typeTitleTv'", TextView.class);
    // The input box is bound only for clicks. No field holds it, so onViewClick gets it through
    // p0.
    view = Utils.findRequiredView(source, R.id.edt_input, "method 'onViewClick'");
    inputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The toolbar's own left image is found by its id from the whole window, so taps on it reach
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.tool_bar_left_img, "method 'onViewClick'");
    leftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The four header text views are stored in the order title, user name, level and date, and
    // code indexing mHeadTvList depends on that order. listFilteringNull drops null entries, but
    // each lookup here is required and throws rather than returning null.
    target.mHeadTvList = Utils.listFilteringNull(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.tv_post_title, "field 'mHeadTvList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mHeadTvList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mHeadTvList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_post_date, "field 'mHeadTvList'", TextView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailActivity target = this.target;
    // Nulling target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mIvPostUserIcon = null;
    target.mRecyclerView = null;
    target.mWebView = null;
    target.mTvHolder = null;
    target.mViewCaps = null;
    target.mLayoutInput = null;
    target.mScrollView = null;
    target.typeTv = null;
    target.typeTitleTv = null;
    target.mHeadTvList = null;

    // Each of the five listeners is detached before its reference is dropped, since every listener
    // holds the activity.
    typeView.setOnClickListener(null);
    typeView = null;
    inputView.setOnClickListener(null);
    inputView = null;
    leftImgView.setOnClickListener(null);
    leftImgView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
