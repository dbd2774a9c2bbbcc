/*
 * Copies the icon and label views of one function row into the holder's fields when built from the
 * row's root view, and clears them again in unbind. findRequiredViewAsType fails if iv_function or
 * tv_function is missing from the inflated layout.
 */
package com.velvoza.hanggongefamily.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;

public class FunctionAdapter$FunctionHolder_ViewBinding implements Unbinder {
  public FunctionAdapter.FunctionHolder target;

  @UiThread
  public FunctionAdapter$FunctionHolder_ViewBinding(FunctionAdapter.FunctionHolder target,
      View source) {
    this.target = target;

    target.mIvFunction = Utils.findRequiredViewAsType(source, R.id.iv_function, "field 'mIvFunction'", ImageView.class);
    target.mTvFunction = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'mTvFunction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionAdapter.FunctionHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind finds null and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFunction = null;
    target.mTvFunction = null;
  }
}
