/*
 * Connects the chat activity's two toolbar images to its field and click handler. The right image
 * is stored into mImageView, and both images send clicks to onViewClick through a debouncing
 * listener. Both views are kept in fields so unbind can remove their listeners. Unbinding works
 * once; a second call throws.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;

public class HXChatActivity_ViewBinding implements Unbinder {
  public HXChatActivity target;

  public View viewToolBarRightImage;

  public View viewToolBarLeftImg;

  @UiThread
  public HXChatActivity_ViewBinding(HXChatActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HXChatActivity_ViewBinding(final HXChatActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tool_bar_right_image, "field 'mImageView' and method 'onViewClick'");
    target.mImageView = Utils.castView(view, R.id.tool_bar_right_image, "field 'mImageView'", ImageView.class);
    viewToolBarRightImage = view;
    // The debouncing listener filters out rapid repeated clicks before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_bar_left_img, "method 'onViewClick'");
    viewToolBarLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HXChatActivity target = this.target;
    // target is cleared right after this check, which is what makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;

    viewToolBarRightImage.setOnClickListener(null);
    viewToolBarRightImage = null;
    viewToolBarLeftImg.setOnClickListener(null);
    viewToolBarLeftImg = null;
  }
}
