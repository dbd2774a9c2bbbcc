/*
 * Wires NewsLinkFragment's two link text views to its onViewClick handler and removes those
 * listeners on unbind. Each view is kept in a field because unbind must reach the same views to
 * detach their listeners.
 */
package com.velvoza.hanggongefamily.home.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewsLinkFragment_ViewBinding implements Unbinder {
  public NewsLinkFragment target;

  public View communityView;

  public View communityActView;

  @UiThread
  public NewsLinkFragment_ViewBinding(final NewsLinkFragment target, View source) {
    this.target = target;

    View view;
    // Both views share one handler, and onViewClick tells them apart by getId.
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double tap
    // does not open the page twice.
    view = Utils.findRequiredView(source, R.id.txt_community, "method 'onViewClick'");
    communityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_community_act, "method 'onViewClick'");
    communityActView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsLinkFragment target = this.target;
    // Nulling target first makes a second unbind throw here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    communityView.setOnClickListener(null);
    communityView = null;
    communityActView.setOnClickListener(null);
    communityActView = null;
  }
}
