/*
 * Assigns NewsHeadFragment's recycler view field from the inflated view tree and clears it again
 * on unbind, so the fragment drops the reference when its view goes away.
 */
package com.velvoza.hanggongefamily.home.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.MyRecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class NewsHeadFragment_ViewBinding implements Unbinder {
  public NewsHeadFragment target;

  @UiThread
  public NewsHeadFragment_ViewBinding(NewsHeadFragment target, View source) {
    this.target = target;

    // The lookup is required and typed, so a layout without recycler_view_news01, or one where
    // that view is not a MyRecyclerView, makes binding throw.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_news01, "field 'mRecyclerView'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsHeadFragment target = this.target;
    // target is nulled before the field is cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
