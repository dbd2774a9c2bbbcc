/*
 * Wires the fragment's inflated view tree to a MineFragment. The constructor looks up each
 * required id in source, stores 23 of the views in the target's fields and sends clicks from 17
 * views to target.onClick through debouncing listeners. Two of the clickable views, the address
 * row and the calendar icon, are kept only in this binding and have no field on the target. The
 * constructor runs once on the UI thread, and unbind undoes its work once: a second unbind call
 * throws.
 */
package com.velvoza.hanggongefamily.newpro.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that the bindings
   * were already cleared.
   */
  public MineFragment target;

  /**
   * Each ...View field holds a clicked view for this binding, apart from the target's field.
   * unbind nulls the target fields before it removes listeners, and two clicked views have no
   * target field at all.
   */
  public View ivServerView;

  public View ivSettingView;

  public View rlUserInfoView;

  public View ivCodeView;

  public View rlMyIntegralView;

  public View rlMyCollectView;

  public View rlMyActivityView;

  public View rlMyGiftView;

  public View rlMyPreferentialView;

  public View llMyGhView;

  public View llMyBsjlView;

  public View llMyMsgView;

  public View llInviteView;

  public View llHelpView;

  public View rlMyHuizhangView;

  public View llMyAddrView;

  /**
   * Like llMyAddrView, this has no matching field on the target, so this reference is the only way
   * unbind can reach the view.
   */
  public View ivCalendarView;

  /**
   * Each lookup fails fast: a missing id or a view of the wrong class throws while the fragment's
   * view is being bound, not later when the field is used. The target parameter is final because
   * every anonymous listener below captures it.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message if R.id.iv_server is missing
    // from source. It names both the field and the handler that depend on the view.
    view = Utils.findRequiredView(source, R.id.iv_server, "field 'ivServer' and method 'onClick'");
    // castView checks the view against ImageView.class and fails with the field description if the
    // layout declares another class at this id.
    target.ivServer = Utils.castView(view, R.id.iv_server, "field 'ivServer'", ImageView.class);
    ivServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler in this constructor calls the same target.onClick, so the fragment must
        // tell views apart by p0, for example by its id. Butter Knife's debouncing listener drops
        // a further click posted in the same frame before doClick runs.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener, so they need no
    // ...View field.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvVipState = Utils.findRequiredViewAsType(source, R.id.tv_vip_state, "field 'tvVipState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'onClick'");
    target.rlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    rlUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    ivCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_integral, "field 'rlMyIntegral' and method 'onClick'");
    target.rlMyIntegral = Utils.castView(view, R.id.rl_my_integral, "field 'rlMyIntegral'", RelativeLayout.class);
    rlMyIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_collect, "field 'rlMyCollect' and method 'onClick'");
    target.rlMyCollect = Utils.castView(view, R.id.rl_my_collect, "field 'rlMyCollect'", RelativeLayout.class);
    rlMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_activity, "field 'rlMyActivity' and method 'onClick'");
    target.rlMyActivity = Utils.castView(view, R.id.rl_my_activity, "field 'rlMyActivity'", RelativeLayout.class);
    rlMyActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_gift, "field 'rlMyGift' and method 'onClick'");
    target.rlMyGift = Utils.castView(view, R.id.rl_my_gift, "field 'rlMyGift'", RelativeLayout.class);
    rlMyGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_preferential, "field 'rlMyPreferential' and method 'onClick'");
    target.rlMyPreferential = Utils.castView(view, R.id.rl_my_preferential, "field 'rlMyPreferential'", RelativeLayout.class);
    rlMyPreferentialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_gh, "field 'llMyGh' and method 'onClick'");
    target.llMyGh = Utils.castView(view, R.id.ll_my_gh, "field 'llMyGh'", LinearLayout.class);
    llMyGhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_bsjl, "field 'llMyBsjl' and method 'onClick'");
    target.llMyBsjl = Utils.castView(view, R.id.ll_my_bsjl, "field 'llMyBsjl'", LinearLayout.class);
    llMyBsjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_msg, "field 'llMyMsg' and method 'onClick'");
    target.llMyMsg = Utils.castView(view, R.id.ll_my_msg, "field 'llMyMsg'", LinearLayout.class);
    llMyMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'llInvite' and method 'onClick'");
    target.llInvite = Utils.castView(view, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    llInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onClick'");
    target.llHelp = Utils.castView(view, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvJifen, ivBg and tvHuizhang are bound for display only. Only the surrounding row
    // rl_my_huizhang takes clicks.
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvHuizhang = Utils.findRequiredViewAsType(source, R.id.tv_huizhang, "field 'tvHuizhang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_huizhang, "field 'rlMyHuizhang' and method 'onClick'");
    target.rlMyHuizhang = Utils.castView(view, R.id.rl_my_huizhang, "field 'rlMyHuizhang'", RelativeLayout.class);
    rlMyHuizhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlAuth = Utils.findRequiredViewAsType(source, R.id.rl_auth, "field 'rlAuth'", RelativeLayout.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    // The description names only the handler: this view feeds onClick but is never stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.ll_my_addr, "method 'onClick'");
    llMyAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as ll_my_addr: the click is routed, but no field is set.
    view = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onClick'");
    ivCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set: target fields first, then listeners and the held views.
   * The target is read into a local first so the field can be nulled before the loop of clears.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind, or an unbind after a failed clear, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before the clears makes a later unbind throw, even if a clear below fails
    // partway.
    this.target = null;

    // All 23 fields assigned in the constructor are reset, so the fragment holds no views from the
    // destroyed layout.
    target.ivServer = null;
    target.ivSetting = null;
    target.ll = null;
    target.tvUserName = null;
    target.tvVipState = null;
    target.rlUserInfo = null;
    target.ivCode = null;
    target.rlMyIntegral = null;
    target.rlMyCollect = null;
    target.rlMyActivity = null;
    target.rlMyGift = null;
    target.rlMyPreferential = null;
    target.llMyGh = null;
    target.llMyBsjl = null;
    target.llMyMsg = null;
    target.llInvite = null;
    target.llHelp = null;
    target.tvJifen = null;
    target.ivBg = null;
    target.tvHuizhang = null;
    target.rlMyHuizhang = null;
    target.rlAuth = null;
    target.ivUserIcon = null;

    // Each listener captured target. Removing it, then dropping the view, ends every reference
    // from these views back to the fragment.
    ivServerView.setOnClickListener(null);
    ivServerView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
    rlMyIntegralView.setOnClickListener(null);
    rlMyIntegralView = null;
    rlMyCollectView.setOnClickListener(null);
    rlMyCollectView = null;
    rlMyActivityView.setOnClickListener(null);
    rlMyActivityView = null;
    rlMyGiftView.setOnClickListener(null);
    rlMyGiftView = null;
    rlMyPreferentialView.setOnClickListener(null);
    rlMyPreferentialView = null;
    llMyGhView.setOnClickListener(null);
    llMyGhView = null;
    llMyBsjlView.setOnClickListener(null);
    llMyBsjlView = null;
    llMyMsgView.setOnClickListener(null);
    llMyMsgView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    rlMyHuizhangView.setOnClickListener(null);
    rlMyHuizhangView = null;
    llMyAddrView.setOnClickListener(null);
    llMyAddrView = null;
    ivCalendarView.setOnClickListener(null);
    ivCalendarView = null;
  }
}
