/*
 * Fills MessageBoxInformationActivity's five view fields (toolbar title, back image, content, date
 * and link) by looking up their ids under a root view. Each lookup throws if the id is missing or
 * the view has the wrong class. unbind() nulls the fields again and may be called only once.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;

public class MessageBoxInformationActivity_ViewBinding implements Unbinder {
  public MessageBoxInformationActivity target;

  @UiThread
  public MessageBoxInformationActivity_ViewBinding(MessageBoxInformationActivity target) {
    // The decor view root requires the activity's content view to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageBoxInformationActivity_ViewBinding(MessageBoxInformationActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'tvTitle'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'ivLeft'", ImageView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    target.tvMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_message_date, "field 'tvMessageDate'", TextView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageBoxInformationActivity target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.tvMessageContent = null;
    target.tvMessageDate = null;
    target.tvLink = null;
  }
}
