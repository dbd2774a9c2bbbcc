package com.velvoza.hanggongefamily.oldservice.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.youth.banner.Banner;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;
import com.velvoza.hanggongefamily.widget.TopHolderScrollView;

import e.i_2;
import e.y0_2;

import p2.c_2;
import p2.g_2;

/**
 * Wires the annotated fields and the click handler of NewLawHelpActivity to views found under a
 * source view.
 */
public class NewLawHelpActivity_ViewBinding implements Unbinder {

  public NewLawHelpActivity target;

  public View viewLawConsule;

  public View viewNeedHelp;

  public View viewCaseQuery;

  @y0_2
  public NewLawHelpActivity_ViewBinding(NewLawHelpActivity target) {
    // With no source given, views are looked up from the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @y0_2
  public NewLawHelpActivity_ViewBinding(final NewLawHelpActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = g_2.f(source, R.ViewId.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mBanner = g_2.f(source, R.ViewId.banner, "field 'mBanner'", Banner.class);
    target.mRefreshLayout = g_2.f(source, R.ViewId.swipe_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTopHolderScrollView = g_2.f(source, R.ViewId.swipe_target, "field 'mTopHolderScrollView'", TopHolderScrollView.class);
    target.mScrollViewTopHead = g_2.f(source, R.ViewId.layout_top_float_head, "field 'mScrollViewTopHead'", RelativeLayout.class);
    target.mScrollViewBottomScroll = g_2.f(source, R.ViewId.layout_bottom_scroll, "field 'mScrollViewBottomScroll'", RelativeLayout.class);
    target.mParentLayout = g_2.f(source, R.ViewId.layout_parent, "field 'mParentLayout'", LinearLayout.class);
    target.mFrameLayout = g_2.f(source, R.ViewId.home_container, "field 'mFrameLayout'", FrameLayout.class);
    target.mRadioGroup = g_2.f(source, R.ViewId.radio_law, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioGroup2 = g_2.f(source, R.ViewId.radio_law2, "field 'mRadioGroup2'", RadioGroup.class);
    view = g_2.e(source, R.ViewId.tv_law_consule, "method 'click'");
    viewLawConsule = view;
    // All three listeners forward to target.click, which dispatches on the view id. A new
    // clickable id must be added both here and to that switch.
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.click(v);
      }
    });
    view = g_2.e(source, R.ViewId.tv_need_help, "method 'click'");
    viewNeedHelp = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.click(v);
      }
    });
    view = g_2.e(source, R.ViewId.tv_case_query, "method 'click'");
    viewCaseQuery = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    NewLawHelpActivity target = this.target;
    // unbind may run only once. A second call fails because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops every reference from the activity and the views to
    // each other, so none of the bound fields may be used after unbind.
    target.mToolBar = null;
    target.mBanner = null;
    target.mRefreshLayout = null;
    target.mTopHolderScrollView = null;
    target.mScrollViewTopHead = null;
    target.mScrollViewBottomScroll = null;
    target.mParentLayout = null;
    target.mFrameLayout = null;
    target.mRadioGroup = null;
    target.mRadioGroup2 = null;

    viewLawConsule.setOnClickListener(null);
    viewLawConsule = null;
    viewNeedHelp.setOnClickListener(null);
    viewNeedHelp = null;
    viewCaseQuery.setOnClickListener(null);
    viewCaseQuery = null;
  }
}
