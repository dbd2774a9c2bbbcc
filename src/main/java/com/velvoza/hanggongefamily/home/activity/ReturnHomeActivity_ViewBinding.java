/*
 * Binds the rules label and toolbar of ReturnHomeActivity from its view tree and routes clicks on
 * the apply view, through a debouncing listener, to onViewClicked. unbind clears these fields,
 * detaches the listener and throws if run twice.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class ReturnHomeActivity_ViewBinding implements Unbinder {
  public ReturnHomeActivity target;

  public View applyView;

  @UiThread
  public ReturnHomeActivity_ViewBinding(ReturnHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnHomeActivity_ViewBinding(final ReturnHomeActivity target, View source) {
    this.target = target;

    View view;
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    // The apply view is kept only in applyView so unbind can remove its listener. A missing id
    // throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClicked'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the check above.
    this.target = null;

    target.tvRules = null;
    target.mToolBar = null;

    applyView.setOnClickListener(null);
    applyView = null;
  }
}
