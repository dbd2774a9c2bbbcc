/*
 * Assigns the txt_timer_right and txt_secretcontent_right TextViews of a row to the two fields of
 * an Adapter_SecretMsg.SecretMsgViewHolderRight. unbind sets them to null and throws if it is
 * called after an earlier unbind.
 */
package com.velvoza.hanggongefamily.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class Adapter_SecretMsg$SecretMsgViewHolderRight_ViewBinding implements Unbinder {
  public Adapter_SecretMsg.SecretMsgViewHolderRight target;

  @UiThread
  public Adapter_SecretMsg$SecretMsgViewHolderRight_ViewBinding(
      Adapter_SecretMsg.SecretMsgViewHolderRight target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes this lookup throw with the quoted
    // field name.
    target.txtTimerRight = Utils.findRequiredViewAsType(source, R.id.txt_timer_right, "field 'txtTimerRight'", TextView.class);
    target.txtSecretcontentRight = Utils.findRequiredViewAsType(source, R.id.txt_secretcontent_right, "field 'txtSecretcontentRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_SecretMsg.SecretMsgViewHolderRight target = this.target;
    // target is cleared before the fields so that this check catches repeated unbind calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTimerRight = null;
    target.txtSecretcontentRight = null;
  }
}
