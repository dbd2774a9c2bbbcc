/*
 * Binds PersonServiceFragment's rv field to the R.id.rv RecyclerView in the given root view,
 * throwing if it is missing or has another type. unbind nulls that field and the stored target. A
 * second unbind call throws.
 */
package com.velvoza.hanggongefamily.newpro.businessservice.fagment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class PersonServiceFragment_ViewBinding implements Unbinder {
  public PersonServiceFragment target;

  @UiThread
  public PersonServiceFragment_ViewBinding(PersonServiceFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonServiceFragment target = this.target;
    // The target is cleared on the first unbind, so this check rejects any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
