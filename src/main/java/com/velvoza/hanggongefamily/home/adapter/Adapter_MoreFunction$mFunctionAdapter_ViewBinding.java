/*
 * Assigns the five views of an Adapter_MoreFunction item holder from the item view: the icon
 * image, the name text, the subtract and add images, and the row layout. Each lookup throws an
 * exception naming the field if the id is missing or the view has a different type. unbind nulls
 * every field and the target, so a second call throws IllegalStateException.
 */
package com.velvoza.hanggongefamily.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class Adapter_MoreFunction$mFunctionAdapter_ViewBinding implements Unbinder {
  public Adapter_MoreFunction.mFunctionAdapter target;

  @UiThread
  public Adapter_MoreFunction$mFunctionAdapter_ViewBinding(Adapter_MoreFunction.mFunctionAdapter target,
      View source) {
    // The target reference is the only state here; unbind also uses it to detect a repeated call.
    this.target = target;

    target.iv_function = Utils.findRequiredViewAsType(source, R.id.iv_function, "field 'iv_function'", ImageView.class);
    target.tv_function = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tv_function'", TextView.class);
    target.img_sub = Utils.findRequiredViewAsType(source, R.id.img_sub, "field 'img_sub'", ImageView.class);
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    target.line_func = Utils.findRequiredViewAsType(source, R.id.line_func, "field 'line_func'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_MoreFunction.mFunctionAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_function = null;
    target.tv_function = null;
    target.img_sub = null;
    target.img_add = null;
    target.line_func = null;
  }
}
