/*
 * Finds the tv_name, tv_date and tv_type TextViews of an
 * IntegratedDetailAdapter.IntegratedDetailViewHolder row and stores them in mName, mDate and
 * mType. unbind sets the three fields to null and throws if it is called again.
 */
package com.velvoza.hanggongefamily.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class IntegratedDetailAdapter$IntegratedDetailViewHolder_ViewBinding implements Unbinder {
  public IntegratedDetailAdapter.IntegratedDetailViewHolder target;

  @UiThread
  public IntegratedDetailAdapter$IntegratedDetailViewHolder_ViewBinding(
      IntegratedDetailAdapter.IntegratedDetailViewHolder target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView makes this throw, naming the quoted field.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegratedDetailAdapter.IntegratedDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the check above detect a repeated unbind.
    this.target = null;

    target.mName = null;
    target.mDate = null;
    target.mType = null;
  }
}
