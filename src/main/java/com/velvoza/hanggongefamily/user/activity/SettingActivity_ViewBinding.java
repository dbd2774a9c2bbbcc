/*
 * Wires SettingActivity to its layout: the constructor looks up three display views and stores
 * them in the activity's fields. It then looks up fifteen tappable views, keeps each in a field of
 * this binder and gives each a debouncing click listener that forwards the tapped view to the
 * activity's onViewClick. The binder holds the activity in target until unbind, which clears the
 * activity's fields, detaches every listener and drops every view reference. Every lookup must
 * succeed, so the layout has to contain each id used here, and a binder may be unbound only once.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  public SettingActivity target;

  /**
   * Each of these View fields keeps a clickable view only so that unbind can remove its listener
   * later; the activity itself is given no reference to these fifteen views.
   */
  public View viewWechatShare;

  public View viewWechatCircleShare;

  public View viewQqShare;

  public View viewQzoneShare;

  public View viewAboutUs;

  public View viewResponse;

  public View viewGiveEvaluate;

  public View viewCheckUpdate;

  public View viewAllowVisit;

  public View viewChangePassword;

  public View viewClearMemory;

  public View viewExitLogin;

  public View viewPrivate;

  public View viewPrivateList;

  public View viewCancelAccount;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing or the view is not of
    // the given class; the quoted string names the field in that message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersion'", TextView.class);
    target.mMemorySize = Utils.findRequiredViewAsType(source, R.id.tv_memory_size, "field 'mMemorySize'", TextView.class);
    // The same local is reused for every clickable view, so each result is copied to its own field
    // at once, before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ll_wechat_share, "method 'onViewClick'");
    viewWechatShare = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled
    // and the main thread has moved on, so a quick double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // All fifteen listeners call this same handler and pass the tapped view along, so the
        // handler receives which button fired.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wcricle_share, "method 'onViewClick'");
    viewWechatCircleShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_share, "method 'onViewClick'");
    viewQqShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qzone_share, "method 'onViewClick'");
    viewQzoneShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_we, "method 'onViewClick'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_response, "method 'onViewClick'");
    viewResponse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_evaluate, "method 'onViewClick'");
    viewGiveEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_update, "method 'onViewClick'");
    viewCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allow_visit, "method 'onViewClick'");
    viewAllowVisit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_password, "method 'onViewClick'");
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_memory, "method 'onViewClick'");
    viewClearMemory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_login, "method 'onViewClick'");
    viewExitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private, "method 'onViewClick'");
    viewPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_list, "method 'onViewClick'");
    viewPrivateList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle_account, "method 'onViewClick'");
    viewCancelAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Assumes the constructor finished, since every view field below is dereferenced without a null
   * check.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Target is read into a local before the field is cleared, so the rest of the method can still
    // null the activity's fields.
    SettingActivity target = this.target;
    // A second unbind finds target null and throws, so each binder is unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mVersion = null;
    target.mMemorySize = null;

    // Removing each listener drops the anonymous listener's hold on the activity, and nulling the
    // field drops the binder's hold on the view.
    viewWechatShare.setOnClickListener(null);
    viewWechatShare = null;
    viewWechatCircleShare.setOnClickListener(null);
    viewWechatCircleShare = null;
    viewQqShare.setOnClickListener(null);
    viewQqShare = null;
    viewQzoneShare.setOnClickListener(null);
    viewQzoneShare = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewResponse.setOnClickListener(null);
    viewResponse = null;
    viewGiveEvaluate.setOnClickListener(null);
    viewGiveEvaluate = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
    viewAllowVisit.setOnClickListener(null);
    viewAllowVisit = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewClearMemory.setOnClickListener(null);
    viewClearMemory = null;
    viewExitLogin.setOnClickListener(null);
    viewExitLogin = null;
    viewPrivate.setOnClickListener(null);
    viewPrivate = null;
    viewPrivateList.setOnClickListener(null);
    viewPrivateList = null;
    viewCancelAccount.setOnClickListener(null);
    viewCancelAccount = null;
  }
}
