/*
 * Binds BaseServiceFragment's rv field to the R.id.rv RecyclerView in the given root view. unbind
 * clears that field again. findRequiredViewAsType throws if the id is missing or the view has
 * another type.
 */
package com.velvoza.hanggongefamily.newpro.businessservice.fagment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class BaseServiceFragment_ViewBinding implements Unbinder {
  public BaseServiceFragment target;

  @UiThread
  public BaseServiceFragment_ViewBinding(BaseServiceFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseServiceFragment target = this.target;
    // target is nulled on the first unbind, so any second unbind call throws this
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
