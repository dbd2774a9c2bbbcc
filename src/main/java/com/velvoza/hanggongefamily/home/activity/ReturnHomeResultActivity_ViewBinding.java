/*
 * Binds the seven views of ReturnHomeResultActivity to its fields by resource id, and clears those
 * fields again on unbind. The one-argument constructor searches the activity's window decor view.
 * The two-argument one searches the given source view, and findRequiredViewAsType throws if an id
 * is missing or has the wrong type. unbind works once; a second call throws.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import butterknife.internal.Utils;

public class ReturnHomeResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  public ReturnHomeResultActivity target;

  @UiThread
  public ReturnHomeResultActivity_ViewBinding(ReturnHomeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnHomeResultActivity_ViewBinding(ReturnHomeResultActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvApplyResult = Utils.findRequiredViewAsType(source, R.id.tv_apply_result, "field 'tvApplyResult'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnHomeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind reach the exception above.
    this.target = null;

    target.mToolBar = null;
    target.tvName = null;
    target.tvIdCard = null;
    target.tvPhoneNumber = null;
    target.tvApplyTime = null;
    target.tvApplyResult = null;
    target.llInfo = null;
  }
}
