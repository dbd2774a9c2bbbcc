/*
 * Connects MyCommunityActivity's fields to views found under a root view, routes clicks on seven
 * views to the activity's single onClick(View), and undoes both in unbind(). The constructor looks
 * up each id and assigns a typed reference to the activity's field. For clickable views it also
 * installs a debouncing listener and keeps the raw view in a private field. unbind() must run
 * once, after binding: it nulls the activity's fields, detaches each listener it installed and
 * drops its own references.
 */
package com.velvoza.hanggongefamily.newpro.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyCommunityActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; the constructor sets it and unbind() nulls it, using that null to detect
   * a second call.
   */
  private MyCommunityActivity target;

  /**
   * Click targets are kept here so unbind() can remove their listeners after the activity's fields
   * are cleared.
   */
  private View ivBackView;

  private View ivCodeView;

  private View rlVipListView;

  private View rlVipDetailView;

  private View rlVipTypeTipsView;

  private View rlOutView;

  private View rlUpdateView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public MyCommunityActivity_ViewBinding(MyCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw IllegalStateException for a missing id,
   * castView throws for a view of another class, and the quoted string names the field or method
   * in that message.
   */
  @UiThread
  public MyCommunityActivity_ViewBinding(final MyCommunityActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every handler forwards to target.onClick, which tells views apart by id; the debouncing base
    // class ignores further clicks until the main thread re-enables it, so a quick double tap runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvVipState = Utils.findRequiredViewAsType(source, R.id.tv_vip_state, "field 'tvVipState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    ivCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_list, "field 'rlVipList' and method 'onClick'");
    target.rlVipList = Utils.castView(view, R.id.rl_vip_list, "field 'rlVipList'", RelativeLayout.class);
    rlVipListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_detail, "field 'rlVipDetail' and method 'onClick'");
    target.rlVipDetail = Utils.castView(view, R.id.rl_vip_detail, "field 'rlVipDetail'", RelativeLayout.class);
    rlVipDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_type_tips, "field 'rlVipTypeTips' and method 'onClick'");
    target.rlVipTypeTips = Utils.castView(view, R.id.rl_vip_type_tips, "field 'rlVipTypeTips'", RelativeLayout.class);
    rlVipTypeTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvStructure = Utils.findRequiredViewAsType(source, R.id.rv_structure, "field 'rvStructure'", RecyclerView.class);
    target.tvVipXin = Utils.findRequiredViewAsType(source, R.id.tv_vip_xin, "field 'tvVipXin'", TextView.class);
    // rl_out and rl_update get no activity field, only a click handler, so their views are held
    // solely in rlOutView and rlUpdateView.
    view = Utils.findRequiredView(source, R.id.rl_out, "method 'onClick'");
    rlOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'onClick'");
    rlUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommunityActivity target = this.target;
    // A second unbind() finds target already null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.ivBack = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvCompany = null;
    target.tvVipState = null;
    target.tvName = null;
    target.tvCard = null;
    target.ivCode = null;
    target.rlVipList = null;
    target.rlVipDetail = null;
    target.rlVipTypeTips = null;
    target.rvStructure = null;
    target.tvVipXin = null;

    // The anonymous listeners capture target, so detaching them breaks the link from each view
    // back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
    rlVipListView.setOnClickListener(null);
    rlVipListView = null;
    rlVipDetailView.setOnClickListener(null);
    rlVipDetailView = null;
    rlVipTypeTipsView.setOnClickListener(null);
    rlVipTypeTipsView = null;
    rlOutView.setOnClickListener(null);
    rlOutView = null;
    rlUpdateView.setOnClickListener(null);
    rlUpdateView = null;
  }
}
