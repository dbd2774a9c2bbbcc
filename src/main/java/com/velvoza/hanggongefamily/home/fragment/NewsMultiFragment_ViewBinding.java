/*
 * Assigns NewsMultiFragment's recycler view from the view with id recycler_view_news02 and nulls
 * it on unbind. The lookup is required and typed, so a missing view, or one that is not a
 * MyRecyclerView, makes binding throw.
 */
package com.velvoza.hanggongefamily.home.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.MyRecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class NewsMultiFragment_ViewBinding implements Unbinder {
  public NewsMultiFragment target;

  @UiThread
  public NewsMultiFragment_ViewBinding(NewsMultiFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_news02, "field 'mRecyclerView'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsMultiFragment target = this.target;
    // target was already nulled by a first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
