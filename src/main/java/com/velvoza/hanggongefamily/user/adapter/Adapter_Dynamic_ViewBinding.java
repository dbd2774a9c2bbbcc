/*
 * Sends clicks on the line_Choose view found in source to Adapter_Dynamic.onViewClicked through a
 * debouncing listener. It keeps the view so that unbind can remove the listener and drop both
 * references.
 */
package com.velvoza.hanggongefamily.user.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Adapter_Dynamic_ViewBinding implements Unbinder {
  public Adapter_Dynamic target;

  public View lineChooseView;

  @UiThread
  public Adapter_Dynamic_ViewBinding(final Adapter_Dynamic target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.line_Choose, "method 'onViewClicked'");
    lineChooseView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs a posted reset,
    // so a burst of taps within one frame calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    lineChooseView.setOnClickListener(null);
    lineChooseView = null;
  }
}
