/*
 * Binds CheckAllActivity's four annotated view fields to views found in the given source and wires
 * the back image's click to back(). Every lookup is a required one, and the quoted strings name
 * the field or method for the finder's messages.
 */
package com.velvoza.hanggongefamily.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;

public class CheckAllActivity$$ViewBinder<T extends CheckAllActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_center_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.toolbar_center_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_left_img, "field 'mBackImg' and method 'back'");
    target.mBackImg = finder.castView(view, R.id.toolbar_left_img, "field 'mBackImg'");
    // The click goes through the library's debouncing listener before it reaches back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.recycleview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycleview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_placeholder, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.tv_placeholder, "field 'mTextView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields lets the activity's network callbacks detect a destroyed screen,
    // because they return early when mRecyclerView is null.
    target.mTitle = null;
    target.mBackImg = null;
    target.mRecyclerView = null;
    target.mTextView = null;
  }
}
