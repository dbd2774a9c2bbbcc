/*
 * Binds RealNameNoticeActivity's toolbar, notice list and button, and routes button clicks to
 * onBindClick; unbind clears them once and throws on a second call.
 */
package com.velvoza.hanggongefamily.mysetting.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class RealNameNoticeActivity_ViewBinding implements Unbinder {
  public RealNameNoticeActivity target;

  /**
   * Kept only so unbind can detach the button's listener.
   */
  public View viewBind;

  @UiThread
  public RealNameNoticeActivity_ViewBinding(RealNameNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameNoticeActivity_ViewBinding(final RealNameNoticeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or has another type, and names the field in the
    // message.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", ToolBar.class);
    target.list_notice = Utils.findRequiredViewAsType(source, R.id.list_notice, "field 'list_notice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.but, "field 'but' and method 'onBindClick'");
    target.but = Utils.castView(view, R.id.but, "field 'but'", Button.class);
    viewBind = view;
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
    RealNameNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what lets a repeated unbind be detected.
    this.target = null;

    target.tool_bar = null;
    target.list_notice = null;
    target.but = null;

    // Detaching the listener drops the anonymous class that holds the activity.
    viewBind.setOnClickListener(null);
    viewBind = null;
  }
}
