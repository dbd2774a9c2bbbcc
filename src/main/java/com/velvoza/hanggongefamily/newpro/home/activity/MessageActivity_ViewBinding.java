/*
 * Connects a MessageActivity to the views of its layout and later disconnects them. The
 * constructor looks up each view by resource id under a root view, casts it to the declared type
 * and stores it in the activity's fields. Eight of those views also get a click listener that
 * forwards to the activity's onClick with the clicked view. This object keeps its own references
 * to those eight views because unbind needs them to detach the listeners after it has nulled the
 * activity's fields. The constructor must run before the activity reads those fields, and unbind
 * may run only once per instance.
 */
package com.velvoza.hanggongefamily.newpro.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MessageActivity_ViewBinding implements Unbinder {
  public MessageActivity target;

  /**
   * Kept only so unbind can clear this view's listener, because by then the activity's ivBack
   * field has already been set to null.
   */
  public View ivBackView;

  public View tvManageView;

  public View rlSysMsgView;

  public View rlZjMsgView;

  public View rlHdMsgView;

  public View rlSerMsgView;

  public View btReadView;

  public View btDelView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window; the layout must already be set, or the required lookups throw.
   */
  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView returns a plain View, so the same reference
    // can be cast into the activity field and also given the listener.
    View view;
    // findRequiredView throws IllegalStateException, using the description string, if R.id.iv_back
    // is absent under source. A layout missing the view fails here instead of leaving ivBack null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the found view against ImageView and throws with the field description on a
    // mismatch, so the layout's view class and the field type must agree.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same onClick receives clicks from all eight bound views, with the clicked view as
        // its argument.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onClick'");
    target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
    tvManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Count labels get no listener, so findRequiredViewAsType does the lookup and the type check
    // in one call and no View reference is kept here.
    target.tvSysMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_sys_msg_count, "field 'tvSysMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sys_msg, "field 'rlSysMsg' and method 'onClick'");
    target.rlSysMsg = Utils.castView(view, R.id.rl_sys_msg, "field 'rlSysMsg'", RelativeLayout.class);
    rlSysMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZjMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_zj_msg_count, "field 'tvZjMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zj_msg, "field 'rlZjMsg' and method 'onClick'");
    target.rlZjMsg = Utils.castView(view, R.id.rl_zj_msg, "field 'rlZjMsg'", RelativeLayout.class);
    rlZjMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHdMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_hd_msg_count, "field 'tvHdMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hd_msg, "field 'rlHdMsg' and method 'onClick'");
    target.rlHdMsg = Utils.castView(view, R.id.rl_hd_msg, "field 'rlHdMsg'", RelativeLayout.class);
    rlHdMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSerMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_ser_msg_count, "field 'tvSerMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ser_msg, "field 'rlSerMsg' and method 'onClick'");
    target.rlSerMsg = Utils.castView(view, R.id.rl_ser_msg, "field 'rlSerMsg'", RelativeLayout.class);
    rlSerMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The type checks here use the library classes SwipeRecyclerView and SmartRefreshLayout, so
    // changing the view class in the layout means changing the field type too.
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", SwipeRecyclerView.class);
    target.tvSys = Utils.findRequiredViewAsType(source, R.id.tv_sys, "field 'tvSys'", TextView.class);
    target.tvZj = Utils.findRequiredViewAsType(source, R.id.tv_zj, "field 'tvZj'", TextView.class);
    target.tvHd = Utils.findRequiredViewAsType(source, R.id.tv_hd, "field 'tvHd'", TextView.class);
    target.tvSer = Utils.findRequiredViewAsType(source, R.id.tv_ser, "field 'tvSer'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_read, "field 'btRead' and method 'onClick'");
    target.btRead = Utils.castView(view, R.id.bt_read, "field 'btRead'", Button.class);
    btReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_del, "field 'btDel' and method 'onClick'");
    target.btDel = Utils.castView(view, R.id.bt_del, "field 'btDel'", Button.class);
    btDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlManager = Utils.findRequiredViewAsType(source, R.id.rl_manager, "field 'rlManager'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind finds target already null and throws, so the listener fields below are never
    // dereferenced after being cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code in the activity that reads these fields after unbind sees null.
    target.ivBack = null;
    target.tvManage = null;
    target.tvSysMsgCount = null;
    target.rlSysMsg = null;
    target.tvZjMsgCount = null;
    target.rlZjMsg = null;
    target.tvHdMsgCount = null;
    target.rlHdMsg = null;
    target.tvSerMsgCount = null;
    target.rlSerMsg = null;
    target.rvMsg = null;
    target.tvSys = null;
    target.tvZj = null;
    target.tvHd = null;
    target.tvSer = null;
    target.refresh = null;
    target.cb = null;
    target.btRead = null;
    target.btDel = null;
    target.rlManager = null;

    // Detaching the listeners drops the hold that each anonymous listener has on target, which it
    // captured in the constructor.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvManageView.setOnClickListener(null);
    tvManageView = null;
    rlSysMsgView.setOnClickListener(null);
    rlSysMsgView = null;
    rlZjMsgView.setOnClickListener(null);
    rlZjMsgView = null;
    rlHdMsgView.setOnClickListener(null);
    rlHdMsgView = null;
    rlSerMsgView.setOnClickListener(null);
    rlSerMsgView = null;
    btReadView.setOnClickListener(null);
    btReadView = null;
    btDelView.setOnClickListener(null);
    btDelView = null;
  }
}
