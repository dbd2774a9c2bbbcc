/*
 * Connects a NewsChildFragment to its inflated layout. The constructor looks up the list, the
 * refresh layout and the top image by id and stores them in the fragment's fields. It also routes
 * a debounced click on the image to the fragment's onClick. unbind clears those fields and the
 * listener, and a second unbind throws.
 */
package com.velvoza.hanggongefamily.newpro.news.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewsChildFragment_ViewBinding implements Unbinder {
  public NewsChildFragment target;

  /**
   * Holds the top image so unbind can detach its click listener.
   */
  public View view;

  @UiThread
  public NewsChildFragment_ViewBinding(final NewsChildFragment target, View source) {
    this.target = target;

    View view;
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The image is fetched as a plain View first, so one reference serves both the typed field
    // cast and the listener set below.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onClick'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsChildFragment target = this.target;
    // The first unbind nulls target, so any later call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNews = null;
    target.refresh = null;
    target.ivTop = null;

    view.setOnClickListener(null);
    view = null;
  }
}
