/*
 * Binds the four views of SearchServiceActivity to its fields by resource id, and nulls them on
 * unbind. The one-argument constructor searches the activity's window decor view. The two-argument
 * one searches the given source view and throws if an id is missing or has the wrong type. unbind
 * can succeed only once.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;

import butterknife.internal.Utils;

public class SearchServiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind.
   */
  public SearchServiceActivity target;

  @UiThread
  public SearchServiceActivity_ViewBinding(SearchServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchServiceActivity_ViewBinding(SearchServiceActivity target, View source) {
    this.target = target;

    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'mTvPlaceHolder'", TextView.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail with the exception above instead of silently
    // clearing again.
    this.target = null;

    target.mLoadLayout = null;
    target.mRecyclerView = null;
    target.mTvPlaceHolder = null;
    target.mEdtContent = null;
  }
}
