/*
 * Connects NewLawHelpActivity to its layout. The constructor looks up ten views by id, stores them
 * in the activity's fields, then attaches click listeners to three more views that all forward to
 * target.click, which switches on the view id. Those three views are kept here so unbind can
 * detach their listeners and null every field. A binding can be unbound only once.
 */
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

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewLawHelpActivity_ViewBinding implements Unbinder {

  public NewLawHelpActivity target;

  public View viewLawConsule;

  public View viewNeedHelp;

  public View viewCaseQuery;

  @UiThread
  public NewLawHelpActivity_ViewBinding(NewLawHelpActivity target) {
    // The window's decor view is the search root, so ids anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLawHelpActivity_ViewBinding(final NewLawHelpActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view is of another class, and the quoted
    // description names the field in the message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTopHolderScrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mTopHolderScrollView'", TopHolderScrollView.class);
    target.mScrollViewTopHead = Utils.findRequiredViewAsType(source, R.id.layout_top_float_head, "field 'mScrollViewTopHead'", RelativeLayout.class);
    target.mScrollViewBottomScroll = Utils.findRequiredViewAsType(source, R.id.layout_bottom_scroll, "field 'mScrollViewBottomScroll'", RelativeLayout.class);
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'mParentLayout'", LinearLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.home_container, "field 'mFrameLayout'", FrameLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_law, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioGroup2 = Utils.findRequiredViewAsType(source, R.id.radio_law2, "field 'mRadioGroup2'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_law_consule, "method 'click'");
    viewLawConsule = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap starts the target
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_need_help, "method 'click'");
    viewNeedHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_case_query, "method 'click'");
    viewCaseQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLawHelpActivity target = this.target;
    // target doubles as the unbound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Clearing the listeners drops the anonymous classes' references to the activity held by these
    // views.
    viewLawConsule.setOnClickListener(null);
    viewLawConsule = null;
    viewNeedHelp.setOnClickListener(null);
    viewNeedHelp = null;
    viewCaseQuery.setOnClickListener(null);
    viewCaseQuery = null;
  }
}
