/*
 * Binds RealNameResultActivity's toolbar, icon, two texts and two buttons, and sends clicks on
 * both buttons to the same onBindClick, which tells them apart by id. The two button views are
 * also kept in fields so that unbind can remove their listeners after clearing the target's
 * fields. unbind may run once and throws if called again.
 */
package com.velvoza.hanggongefamily.mysetting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class RealNameResultActivity_ViewBinding implements Unbinder {
  public RealNameResultActivity target;

  public View viewBind;
  /**
   * References to the two buttons, held only so unbind can detach their listeners.
   */
  public View viewBind2;

  @UiThread
  public RealNameResultActivity_ViewBinding(RealNameResultActivity target) {
    // Using the decor view as the root means the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameResultActivity_ViewBinding(final RealNameResultActivity target, View source) {
    this.target = target;

    View view;
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", ToolBar.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.text_state = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'text_state'", TextView.class);
    target.text_notice = Utils.findRequiredViewAsType(source, R.id.text_notice, "field 'text_notice'", TextView.class);
    // Found once as a plain view, so the same object is cast into the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.but, "field 'but' and method 'onBindClick'");
    target.but = Utils.castView(view, R.id.but, "field 'but'", Button.class);
    viewBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but2, "field 'but2' and method 'onBindClick'");
    target.but2 = Utils.castView(view, R.id.but2, "field 'but2'", Button.class);
    viewBind2 = view;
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
    RealNameResultActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.icon = null;
    target.text_state = null;
    target.text_notice = null;
    target.but = null;
    target.but2 = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    viewBind.setOnClickListener(null);
    viewBind = null;
    viewBind2.setOnClickListener(null);
    viewBind2 = null;
  }
}
