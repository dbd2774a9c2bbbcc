/*
 * Binds the views of PersonMessageActivity's layout to its fields and routes clicks on five rows
 * to its onViewClick. The constructor looks each view up by id in the source view and assigns it
 * to the target. It also keeps the clickable views in the view* fields so that unbind can detach
 * their listeners later. unbind clears the target fields and those references, and may run only
 * once per binding.
 */
package com.velvoza.hanggongefamily.mysetting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class PersonMessageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  public PersonMessageActivity target;

  /**
   * These views are kept only so unbind can remove their listeners; ll_phone and ll_auth get no
   * activity field, so these are their only references here.
   */
  public View viewIcon;
  public View viewName;
  public View viewCertNo;
  public View viewPhone;
  public View viewAuth;

  @UiThread
  public PersonMessageActivity_ViewBinding(PersonMessageActivity target) {
    // The window's decor view is the lookup root, so every id below must exist in the activity's
    // current content, and the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonMessageActivity_ViewBinding(final PersonMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mTvCertNo = Utils.findRequiredViewAsType(source, R.id.tv_cert_no, "field 'mTvCertNo'", TextView.class);
    // The icon needs both a typed field and a click handler, so the view is found once, cast into
    // the field separately, and then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'mIcon' and method 'onViewClick'");
    target.mIcon = Utils.castView(view, R.id.iv_icon, "field 'mIcon'", ImageView.class);
    viewIcon = view;
    // All five listeners pass the clicked view to the same onViewClick, which must tell the rows
    // apart by the view's id; the debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    target.tvAuth2 = Utils.findRequiredViewAsType(source, R.id.tv_auth2, "field 'tvAuth2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClick'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cert_no, "field 'llCertNo' and method 'onViewClick'");
    target.llCertNo = Utils.castView(view, R.id.ll_cert_no, "field 'llCertNo'", LinearLayout.class);
    viewCertNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The phone and auth rows are only clickable; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClick'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auth, "method 'onViewClick'");
    viewAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonMessageActivity target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvName = null;
    target.mTvPhoneNumber = null;
    target.mTvCertNo = null;
    target.mIcon = null;
    target.tvAuth = null;
    target.tvAuth2 = null;
    target.llName = null;
    target.llCertNo = null;

    // Removing the listeners drops the anonymous classes, which capture the activity, from views
    // that can outlive the binding.
    viewIcon.setOnClickListener(null);
    viewIcon = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewCertNo.setOnClickListener(null);
    viewCertNo = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewAuth.setOnClickListener(null);
    viewAuth = null;
  }
}
