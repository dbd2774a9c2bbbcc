/*
 * Looks up the swipe layout, recycler view and placeholder text view in a fragment's root view and
 * stores them into the fragment's fields, then clears those same fields on unbind. The constructor
 * runs first, and unbind may be called only once.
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

public class IntegratedDetailFragment_ViewBinding implements Unbinder {
  public IntegratedDetailFragment target;

  @UiThread
  public IntegratedDetailFragment_ViewBinding(IntegratedDetailFragment target, View source) {
    this.target = target;

    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'mPlaceHolder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegratedDetailFragment target = this.target;
    // Dropping the target reference before clearing its fields makes a second unbind throw here
    // instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadLayout = null;
    target.mRecyclerView = null;
    target.mPlaceHolder = null;
  }
}
