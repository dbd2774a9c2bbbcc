/*
 * Connects MyBadgeActivity's view fields to the views found under a root view by id, and sends
 * clicks from six of those views to the activity's single onClick(View) handler. The constructor
 * fills the target's fields and also keeps each clickable view in a field of its own. unbind uses
 * those saved views to detach the listeners after it has nulled the target's fields. unbind may
 * run only once: a second call finds target already null and throws.
 */
package com.velvoza.hanggongefamily.newpro.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the bound activity until unbind runs; a null target afterwards marks the binding as
 * already cleared.
 */
public class MyBadgeActivity_ViewBinding implements Unbinder {
  public MyBadgeActivity target;

  /**
   * The clickable views are kept here as well as on the target so that unbind can still reach them
   * to remove their listeners.
   */
  public View viewIvBack;

  public View viewTvRule;

  public View viewBtExchange;

  public View viewBtUse;

  public View viewLlOutDateTips;

  public View viewLlChooseDate;

  @UiThread
  public MyBadgeActivity_ViewBinding(MyBadgeActivity target) {
    // Uses the activity window's decor view as the search root, so every bound id must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBadgeActivity_ViewBinding(MyBadgeActivity target, View source) {
    this.target = target;

    // ButterKnife's Utils fails with an exception that names the field when the id is missing or
    // the view has another type, so a layout change shows up at bind time.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    View view;
    // Lookup and cast are split here so that the one found view both fills ivBack and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a burst of taps reaches the
    // handler once instead of once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same handler, and the activity tells the views apart by the
        // id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onClick'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvLevelNum = Utils.findRequiredViewAsType(source, R.id.tv_level_num, "field 'tvLevelNum'", TextView.class);
    target.rvIntegralDetail = Utils.findRequiredViewAsType(source, R.id.rv_integral_detail, "field 'rvIntegralDetail'", RecyclerView.class);
    target.tvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tvIntegralNum'", TextView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_exchange, "field 'btExchange' and method 'onClick'");
    target.btExchange = Utils.castView(view, R.id.bt_exchange, "field 'btExchange'", Button.class);
    viewBtExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOutDateBadge = Utils.findRequiredViewAsType(source, R.id.tv_out_date_badge, "field 'tvOutDateBadge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_use, "field 'btUse' and method 'onClick'");
    target.btUse = Utils.castView(view, R.id.bt_use, "field 'btUse'", Button.class);
    viewBtUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_out_date_tips, "field 'llOutDateTips' and method 'onClick'");
    target.llOutDateTips = Utils.castView(view, R.id.ll_out_date_tips, "field 'llOutDateTips'", LinearLayout.class);
    viewLlOutDateTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    // Only the click is bound here: the description names no field, so the target holds no
    // reference to ll_choose_date.
    view = Utils.findRequiredView(source, R.id.ll_choose_date, "method 'onClick'");
    viewLlChooseDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets the field be cleared before the nulling below, so a repeated
    // call fails at the null check.
    MyBadgeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields drops its references to the layout, so the views are not
    // kept alive after unbinding.
    target.rlTitle = null;
    target.ivBack = null;
    target.tvRule = null;
    target.tvLevel = null;
    target.tvLevelNum = null;
    target.rvIntegralDetail = null;
    target.tvIntegralNum = null;
    target.ivUserIcon = null;
    target.mSmartRefreshLayout = null;
    target.btExchange = null;
    target.tvOutDateBadge = null;
    target.btUse = null;
    target.llOutDateTips = null;
    target.tvYear = null;
    target.tvMonth = null;

    // Each anonymous listener captured target in the constructor, so removing the listeners drops
    // that last link from the views back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
    viewBtExchange.setOnClickListener(null);
    viewBtExchange = null;
    viewBtUse.setOnClickListener(null);
    viewBtUse = null;
    viewLlOutDateTips.setOnClickListener(null);
    viewLlOutDateTips = null;
    viewLlChooseDate.setOnClickListener(null);
    viewLlChooseDate = null;
  }
}
