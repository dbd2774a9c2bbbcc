package com.velvoza.hanggongefamily.activityextra.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;

import e.i_2;
import e.y0_2;

import p2.c_2;
import p2.g_2;

/**
 * Binds the four fields of SearchActActivity. The cancel view has no field and is kept only to
 * detach its click listener in unbind.
 */
public class SearchActActivity_ViewBinding implements Unbinder {
  public SearchActActivity target;

  public View cancelView;

  @y0_2
  public SearchActActivity_ViewBinding(SearchActActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @y0_2
  public SearchActActivity_ViewBinding(final SearchActActivity target, View source) {
    this.target = target;

    View view;
    target.mLoadLayout = p2.g_2.f(source, R.id.swipe_layout, "field 'mLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = p2.g_2.f(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvPlaceHolder = p2.g_2.f(source, R.id.tv_place_holder, "field 'mTvPlaceHolder'", TextView.class);
    target.mEdtContent = p2.g_2.f(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    // The cancel view is bound only for its onViewClick handler, which switches on tv_cancel.
    view = g_2.e(source, R.id.tv_cancel, "method 'onViewClick'");
    cancelView = view;
    view.setOnClickListener(new p2.c_2() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    SearchActActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding these fields are null, which is why stopLoading checks mLoadLayout first.
    target.mLoadLayout = null;
    target.mRecyclerView = null;
    target.mTvPlaceHolder = null;
    target.mEdtContent = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
