/*
 * Looks up LawyerAreaFragment's RecyclerView and placeholder by id when constructed and stores
 * them in the fragment's fields; unbind nulls both. The stored target doubles as a flag, so
 * calling unbind twice throws IllegalStateException.
 */
package com.velvoza.hanggongefamily.oldservice.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.MyRecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class LawyerAreaFragment_ViewBinding implements Unbinder {
  public LawyerAreaFragment target;

  @UiThread
  public LawyerAreaFragment_ViewBinding(LawyerAreaFragment target, View source) {
    this.target = target;

    // It throws at bind time if rv_lawyer_area is absent from the layout or is not a
    // MyRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_lawyer_area, "field 'mRecyclerView'", MyRecyclerView.class);
    target.mTvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'mTvPlaceHolder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawyerAreaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind sees null and throws.
    this.target = null;

    target.mRecyclerView = null;
    target.mTvPlaceHolder = null;
  }
}
