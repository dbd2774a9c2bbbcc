/*
 * Binds and releases the two view fields of an Adapter_Dynamic.LeftTypeViewHodler. The constructor
 * finds txt_content and line_Choose in the row view and stores them on the holder, and unbind sets
 * them back to null; each binding can be unbound once.
 */
package com.velvoza.hanggongefamily.user.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class Adapter_Dynamic$LeftTypeViewHodler_ViewBinding implements Unbinder {
  public Adapter_Dynamic.LeftTypeViewHodler target;

  @UiThread
  public Adapter_Dynamic$LeftTypeViewHodler_ViewBinding(Adapter_Dynamic.LeftTypeViewHodler target,
      View source) {
    this.target = target;

    // Throws if the id is absent from source or the view is not of the requested class, and the
    // message names the quoted field.
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.lineChoose = Utils.findRequiredViewAsType(source, R.id.line_Choose, "field 'lineChoose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_Dynamic.LeftTypeViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;
    target.lineChoose = null;
  }
}
