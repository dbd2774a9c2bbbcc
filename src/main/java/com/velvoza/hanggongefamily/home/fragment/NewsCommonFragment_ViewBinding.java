/*
 * Finds the fragment's list view by id in the given root view, stores it in mRecyclerView and
 * clears it on unbind; the lookup fails if the id is missing or the view is not a MyRecyclerView,
 * and a second unbind throws.
 */
package com.velvoza.hanggongefamily.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.MyRecyclerView;

public class NewsCommonFragment_ViewBinding implements Unbinder {
  public NewsCommonFragment target;

  @UiThread
  public NewsCommonFragment_ViewBinding(NewsCommonFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_news02, "field 'mRecyclerView'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
