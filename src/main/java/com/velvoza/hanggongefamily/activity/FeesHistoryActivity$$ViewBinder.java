/*
 * Attaches FeesHistoryActivity's annotated views and click handlers to its inflated layout and
 * detaches them again. bind looks up each required view by id, casts it into the matching target
 * field, and adds debouncing listeners that call showPopupWindow and back. unbind nulls the three
 * view fields.
 */
package com.velvoza.hanggongefamily.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;

public class FeesHistoryActivity$$ViewBinder<T extends FeesHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_center_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.toolbar_center_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mRightTv' and method 'showPopupWindow'");
    target.mRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPopupWindow();
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    // The back arrow gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.toolbar_left_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mRightTv = null;
    target.mRecyclerView = null;
  }
}
