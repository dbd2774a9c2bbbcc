/*
 * Attaches a UserIntegretedAdapter row holder to its four TextViews by id: name, glass, expression
 * and type are filled on construction for onBindViewHolder to use, and cleared in unbind.
 */
package com.velvoza.hanggongefamily.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class UserIntegretedAdapter$IntegretedHolder_ViewBinding implements Unbinder {
  public UserIntegretedAdapter.IntegretedHolder target;

  @UiThread
  public UserIntegretedAdapter$IntegretedHolder_ViewBinding(
      UserIntegretedAdapter.IntegretedHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the row lacks that id or the view there is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.glass = Utils.findRequiredViewAsType(source, R.id.tv_glass, "field 'glass'", TextView.class);
    target.expression = Utils.findRequiredViewAsType(source, R.id.tv_expression, "field 'expression'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserIntegretedAdapter.IntegretedHolder target = this.target;
    // A repeated unbind throws, since the target reference is gone after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.glass = null;
    target.expression = null;
    target.type = null;
  }
}
