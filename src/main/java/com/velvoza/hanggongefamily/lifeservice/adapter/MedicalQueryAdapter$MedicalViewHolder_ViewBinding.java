/*
 * Fills the four TextView fields of a MedicalQueryAdapter.MedicalViewHolder from one inflated row,
 * and nulls them on unbind.
 */
package com.velvoza.hanggongefamily.lifeservice.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class MedicalQueryAdapter$MedicalViewHolder_ViewBinding implements Unbinder {
  public MedicalQueryAdapter.MedicalViewHolder target;

  /**
   * There is only a two-argument constructor because a view holder has no window; source is the
   * row view the holder was built with. All four ids must exist in whichever row layout the
   * adapter inflates, or the lookup throws.
   */
  @UiThread
  public MedicalQueryAdapter$MedicalViewHolder_ViewBinding(MedicalQueryAdapter.MedicalViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalQueryAdapter.MedicalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mName = null;
    target.mTime = null;
    target.mState = null;
  }
}
