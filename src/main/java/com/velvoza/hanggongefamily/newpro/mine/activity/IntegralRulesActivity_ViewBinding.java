/*
 * Connects IntegralRulesActivity's annotated view fields to views in its layout and sends
 * back-button clicks to its onClick. The constructor looks up each required id under a root view,
 * casts it to the field's type and stores it on the target. unbind undoes this by clearing the
 * fields and the click listener, and it may run only once per binding.
 */
package com.velvoza.hanggongefamily.newpro.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvoza.hanggongefamily.R;

public class IntegralRulesActivity_ViewBinding implements Unbinder {
  public IntegralRulesActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  public View view7f09028b;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public IntegralRulesActivity_ViewBinding(IntegralRulesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralRulesActivity_ViewBinding(final IntegralRulesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when iv_back is absent, and the message names both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09028b = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap does
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rvGeneral = Utils.findRequiredViewAsType(source, R.id.rv_general, "field 'rvGeneral'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralRulesActivity target = this.target;
    // target is nulled below, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvGeneral = null;
    target.refresh = null;
    target.tvTitle = null;

    // The anonymous listener holds target, so removing it stops the back view from keeping the
    // activity reachable.
    view7f09028b.setOnClickListener(null);
    view7f09028b = null;
  }
}
