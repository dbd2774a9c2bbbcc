/*
 * Binds SearchActActivity's swipe layout, list, placeholder and search box by id under a source
 * view, and routes clicks on the cancel view to onViewClick; unbind reverses this. The cancel view
 * has no field in the activity, so it is kept only here for unbinding.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchActActivity_ViewBinding implements Unbinder {
  public SearchActActivity target;

  public View cancelView;

  @UiThread
  public SearchActActivity_ViewBinding(SearchActActivity target) {
    // With only the activity given, lookups start from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActActivity_ViewBinding(final SearchActActivity target, View source) {
    this.target = target;

    View view;
    target.mLoadLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvPlaceHolder = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'mTvPlaceHolder'", TextView.class);
    target.mEdtContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    // tv_cancel must exist in the layout or binding throws; its clicks are debounced like the
    // other bound views.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    cancelView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActActivity target = this.target;
    // Fields are nulled and the cancel listener removed so the views no longer reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadLayout = null;
    target.mRecyclerView = null;
    target.mTvPlaceHolder = null;
    target.mEdtContent = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
