/*
 * Binds the views of an OverTimeMoneyAdapter.THolder from its row layout and later clears them.
 * The constructor fills each holder field from source by id, and unbind nulls the same fields
 * once.
 */
package com.velvoza.hanggongefamily.oldservice.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.SwipeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class OverTimeMoneyAdapter$THolder_ViewBinding implements Unbinder {
  public OverTimeMoneyAdapter.THolder target;

  @UiThread
  public OverTimeMoneyAdapter$THolder_ViewBinding(OverTimeMoneyAdapter.THolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has the wrong type, and the
    // quoted field name is used in that error message.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeLayout.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverTimeMoneyAdapter.THolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.mDate = null;
    target.mType = null;
    target.mTime = null;
    target.mMoney = null;
  }
}
