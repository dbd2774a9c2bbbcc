/*
 * Binds LawHotFragment's list and placeholder views from the inflated layout into its fields by
 * id, and clears them again in unbind. The binding keeps its target until unbind; a second unbind
 * throws instead of silently clearing nothing.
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

public class LawHotFragment_ViewBinding implements Unbinder {
  public LawHotFragment target;

  @UiThread
  public LawHotFragment_ViewBinding(LawHotFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted name appears in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_law_hot, "field 'mRecyclerView'", MyRecyclerView.class);
    target.mTvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'mTvPlaceHolder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawHotFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvPlaceHolder = null;
  }
}
