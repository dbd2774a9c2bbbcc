/*
 * Binds RealNameActivity's toolbar, two input fields and button, and sends button clicks to its
 * onBindClick; unbind reverses this once and throws if called again.
 */
package com.velvoza.hanggongefamily.mysetting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class RealNameActivity_ViewBinding implements Unbinder {
  public RealNameActivity target;

  /**
   * The button is kept separately so unbind can clear its click listener after the target fields
   * are nulled.
   */
  public View viewBind;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Views are looked up from the window's decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", ToolBar.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.cert = Utils.findRequiredViewAsType(source, R.id.cert, "field 'cert'", EditText.class);
    view = Utils.findRequiredView(source, R.id.but, "field 'but' and method 'onBindClick'");
    target.but = Utils.castView(view, R.id.but, "field 'but'", Button.class);
    viewBind = view;
    // The debouncing listener suppresses rapid repeat clicks; onBindClick starts a new face check
    // on every valid click it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.name = null;
    target.cert = null;
    target.but = null;

    viewBind.setOnClickListener(null);
    viewBind = null;
  }
}
