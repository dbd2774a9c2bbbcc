/*
 * Resolves the swipe layout, recycler view and placeholder text view from a root view into
 * IntegratedTaskFragment's fields, and nulls those three fields on unbind. Each lookup is
 * required, so a layout missing one of these ids fails in the constructor.
 */
package com.velvoza.hanggongefamily.user.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class IntegratedTaskFragment_ViewBinding implements Unbinder {
  public IntegratedTaskFragment target;

  @UiThread
  public IntegratedTaskFragment_ViewBinding(IntegratedTaskFragment target, View source) {
    this.target = target;

    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'mPlaceHolder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegratedTaskFragment target = this.target;
    // The first unbind drops the target, so a repeated call throws here rather than touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadLayout = null;
    target.mRecyclerView = null;
    target.mPlaceHolder = null;
  }
}
