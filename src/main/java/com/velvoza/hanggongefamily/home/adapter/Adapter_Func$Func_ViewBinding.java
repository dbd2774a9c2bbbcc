/*
 * Fills a Func view holder's nested recycler and group-name text from its item view, and nulls
 * them on unbind. There is no constructor without a view source, so the caller always supplies the
 * item view. A second unbind throws IllegalStateException because target is already null.
 */
package com.velvoza.hanggongefamily.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class Adapter_Func$Func_ViewBinding implements Unbinder {
  public Adapter_Func.Func target;

  @UiThread
  public Adapter_Func$Func_ViewBinding(Adapter_Func.Func target, View source) {
    this.target = target;

    target.mRec_fun = Utils.findRequiredViewAsType(source, R.id.rec_fun, "field 'mRec_fun'", RecyclerView.class);
    target.txt_funcName = Utils.findRequiredViewAsType(source, R.id.txt_funcName, "field 'txt_funcName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_Func.Func target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRec_fun = null;
    target.txt_funcName = null;
  }
}
