package com.velvoza.hanggongefamily.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;

/**
 * Binds the fragment's view fields and click methods by resource id. findRequiredView fails when
 * an id is absent from the inflated layout, and the description strings appear in that failure.
 */
public class CommunityFragment$$ViewBinder<T extends com.velvoza.hanggongefamily.fragment.CommunityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.red_circle, "field 'redCricle'");
    target.redCricle = view;
    view = finder.findRequiredView(source, R.id.relative_search, "field 'relativeSearch' and method 'onViewClicked'");
    target.relativeSearch = finder.castView(view, R.id.relative_search, "field 'relativeSearch'");
    // The debouncing listener ignores further clicks until the next main-thread frame, so a quick
    // double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.huiyuan, "method 'member'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.member();
      }
    });
    view = finder.findRequiredView(source, R.id.huodong, "method 'activity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activity();
      }
    });
    view = finder.findRequiredView(source, R.id.benhuixiaoxi, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four view fields are cleared here. The click listeners stay attached to their
    // views.
    target.mRecyclerView = null;
    target.redCricle = null;
    target.relativeSearch = null;
    target.scrollView = null;
  }
}
