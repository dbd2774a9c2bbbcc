/*
 * Connects the container fragment to its layout. Four views are looked up by id and stored in its
 * fields. Two image views get click listeners that call goToFunction and systemMessageClick on the
 * target, and both clicks go through a debouncing listener. unbind clears the four fields but
 * leaves the listeners on the views.
 */
package com.velvoza.hanggongefamily.fragment;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;

public class NewsContainerFragment$$ViewBinder<T extends NewsContainerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.img_function, "field 'mImageView' and method 'goToFunction'");
    target.mImageView = finder.castView(view, R.id.img_function, "field 'mImageView'");
    // The listener captures the final target, so clicks keep calling it for as long as the view
    // keeps the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goToFunction();
      }
    });
    view = finder.findRequiredView(source, R.id.red_point, "field 'mRedPoint'");
    target.mRedPoint = finder.castView(view, R.id.red_point, "field 'mRedPoint'");
    // The system-message view is only wired to a click and never stored in a field, so unbind has
    // nothing of it to clear.
    view = finder.findRequiredView(source, R.id.img_system_message, "method 'systemMessageClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.systemMessageClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mImageView = null;
    target.mRedPoint = null;
  }
}
