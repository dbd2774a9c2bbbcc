/*
 * Looks up ReadClassifyFragment's swipe layout, recycler view and placeholder text view in the
 * inflated layout, and nulls those fields on unbind. Every lookup is required and typed, so the
 * layout must contain all three ids with matching view types or binding throws.
 */
package com.velvoza.hanggongefamily.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class ReadClassifyFragment_ViewBinding implements Unbinder {
  public ReadClassifyFragment target;

  @UiThread
  public ReadClassifyFragment_ViewBinding(ReadClassifyFragment target, View source) {
    this.target = target;

    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'mTvPlaceHolder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadClassifyFragment target = this.target;
    // target is cleared first, so a second unbind fails here instead of nulling fields on a
    // fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadLayout = null;
    target.mRecyclerView = null;
    target.mTvPlaceHolder = null;
  }
}
