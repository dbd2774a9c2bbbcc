/*
 * Binds a TempHolder's name text view from its item view by id, throwing an exception naming the
 * field if the view is missing or is not a TextView. unbind clears the field and the target, and a
 * second call throws IllegalStateException.
 */
package com.velvoza.hanggongefamily.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class FileListAdater$TempHolder_ViewBinding implements Unbinder {
  public FileListAdater.TempHolder target;

  @UiThread
  public FileListAdater$TempHolder_ViewBinding(FileListAdater.TempHolder target, View source) {
    this.target = target;

    // The item layout must contain a TextView with id tv_name.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileListAdater.TempHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
