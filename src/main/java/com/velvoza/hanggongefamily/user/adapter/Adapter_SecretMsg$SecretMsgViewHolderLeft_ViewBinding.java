/*
 * Fills and releases the txtTimer and txtSecretcontent fields of an
 * Adapter_SecretMsg.SecretMsgViewHolderLeft from the txt_timer and txt_secretcontent views of its
 * row. unbind clears them and succeeds only once.
 */
package com.velvoza.hanggongefamily.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class Adapter_SecretMsg$SecretMsgViewHolderLeft_ViewBinding implements Unbinder {
  public Adapter_SecretMsg.SecretMsgViewHolderLeft target;

  @UiThread
  public Adapter_SecretMsg$SecretMsgViewHolderLeft_ViewBinding(
      Adapter_SecretMsg.SecretMsgViewHolderLeft target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is absent from source or the view is not a
    // TextView.
    target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txt_timer, "field 'txtTimer'", TextView.class);
    target.txtSecretcontent = Utils.findRequiredViewAsType(source, R.id.txt_secretcontent, "field 'txtSecretcontent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_SecretMsg.SecretMsgViewHolderLeft target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTimer = null;
    target.txtSecretcontent = null;
  }
}
