/*
 * Binds and releases the four view fields of an Adapter_Inform.InformViewHodler. The constructor
 * finds txt_inter_hint, txt_timer, txt_my_content and line_allChoose in the row view and assigns
 * them, and unbind sets them to null.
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

public class Adapter_Inform$InformViewHodler_ViewBinding implements Unbinder {
  public Adapter_Inform.InformViewHodler target;

  @UiThread
  public Adapter_Inform$InformViewHodler_ViewBinding(Adapter_Inform.InformViewHodler target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has a different class, and
    // the quoted name identifies the field in that message.
    target.txtInterHint = Utils.findRequiredViewAsType(source, R.id.txt_inter_hint, "field 'txtInterHint'", TextView.class);
    target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txt_timer, "field 'txtTimer'", TextView.class);
    target.txtMyContent = Utils.findRequiredViewAsType(source, R.id.txt_my_content, "field 'txtMyContent'", TextView.class);
    target.lineAllChoose = Utils.findRequiredViewAsType(source, R.id.line_allChoose, "field 'lineAllChoose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_Inform.InformViewHodler target = this.target;
    // Because target is cleared before the fields, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInterHint = null;
    target.txtTimer = null;
    target.txtMyContent = null;
    target.lineAllChoose = null;
  }
}
