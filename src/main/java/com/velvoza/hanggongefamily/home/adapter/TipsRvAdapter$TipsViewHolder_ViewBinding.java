/*
 * Binds the three views of one tips row onto a TipsViewHolder and later releases them. The
 * constructor looks each view up by id in the row's root view and stores it on the holder; unbind
 * clears those fields and this binding's reference.
 */
package com.velvoza.hanggongefamily.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;

public class TipsRvAdapter$TipsViewHolder_ViewBinding implements Unbinder {
  public TipsRvAdapter.TipsViewHolder target;

  @UiThread
  public TipsRvAdapter$TipsViewHolder_ViewBinding(TipsRvAdapter.TipsViewHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_tips_icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsRvAdapter.TipsViewHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.time = null;
    target.icon = null;
  }
}
