/*
 * Binds CareHotLineActivity's title text, left image and call button, routing call taps through a
 * debouncing listener to click. unbind undoes all of it.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;

public class CareHotLineActivity_ViewBinding implements Unbinder {
  public CareHotLineActivity target;

  public View callView;

  @UiThread
  public CareHotLineActivity_ViewBinding(CareHotLineActivity target) {
    // Binds against the window decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CareHotLineActivity_ViewBinding(final CareHotLineActivity target, View source) {
    this.target = target;

    View view;
    // Both typed lookups fail at bind time if the id is missing or the view has a different class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'tvTitle'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'ivLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'click'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CareHotLineActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;

    // Removing the listener releases the activity it captured.
    callView.setOnClickListener(null);
    callView = null;
  }
}
