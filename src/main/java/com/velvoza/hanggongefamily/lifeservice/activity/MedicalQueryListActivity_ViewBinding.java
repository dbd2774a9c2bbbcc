/*
 * Connects the four view fields of MedicalQueryListActivity to views in its layout through
 * ButterKnife, and disconnects them again. The constructor looks up each view by id and casts it,
 * and it fails if a view is missing or has another type. Later, unbind nulls the same fields so
 * that the activity stops holding them.
 */
package com.velvoza.hanggongefamily.lifeservice.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class MedicalQueryListActivity_ViewBinding implements Unbinder {
  public MedicalQueryListActivity target;

  @UiThread
  public MedicalQueryListActivity_ViewBinding(MedicalQueryListActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalQueryListActivity_ViewBinding(MedicalQueryListActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mSwipeToLoadLayout =
        Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPlaceHolder =
        Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'mPlaceHolder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalQueryListActivity target = this.target;
    // A second call to unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mPlaceHolder = null;
  }
}
