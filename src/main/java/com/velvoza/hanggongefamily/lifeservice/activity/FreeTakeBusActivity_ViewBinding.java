/*
 * Binds a FreeTakeBusActivity's toolbar and submit button to its layout, and sends submit clicks
 * to the activity's onViewClicked. The constructor fills the activity's fields and attaches the
 * listener. unbind clears those fields, detaches the listener, and may run only once per binding.
 */
package com.velvoza.hanggongefamily.lifeservice.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FreeTakeBusActivity_ViewBinding implements Unbinder {
  public FreeTakeBusActivity activity;

  public View submitView;

  @UiThread
  public FreeTakeBusActivity_ViewBinding(FreeTakeBusActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FreeTakeBusActivity_ViewBinding(final FreeTakeBusActivity activity, View source) {
    this.activity = activity;

    activity.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", ToolBar.class);
    // The submit view is looked up once for both the field and the click. It is kept in submitView
    // so that unbind can still detach its listener after the activity field is cleared.
    View view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    activity.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeTakeBusActivity activity = this.activity;
    // A second unbind throws, because the first one set activity to null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.toolBar = null;
    activity.submit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
