/*
 * Connects SignResultActivity to its layout. The constructor fills the toolbar, the two status
 * texts and the activity card's image, title, time and location fields. The ll_act view is both
 * stored as mLayout and given a click listener that calls actDetail. unbind nulls all of these and
 * removes that listener, and a second call throws.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignResultActivity_ViewBinding implements Unbinder {
  private SignResultActivity target;

  private View viewActDetail;

  @UiThread
  public SignResultActivity_ViewBinding(SignResultActivity target) {
    // With no source view given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignResultActivity_ViewBinding(final SignResultActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mTvSignState = Utils.findRequiredViewAsType(source, R.id.tv_sign_state, "field 'mTvSignState'", TextView.class);
    target.mTvSignName = Utils.findRequiredViewAsType(source, R.id.tv_sign_name, "field 'mTvSignName'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mImageView'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'mTime'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.item_location, "field 'mLocation'", TextView.class);
    // The same view fills a field and takes a click listener. It is found once, cast for the
    // field, and kept in viewActDetail so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_act, "field 'mLayout' and method 'actDetail'");
    target.mLayout = Utils.castView(view, R.id.ll_act, "field 'mLayout'", LinearLayout.class);
    viewActDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignResultActivity target = this.target;
    // A null target means unbind has already run; it throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvSignState = null;
    target.mTvSignName = null;
    target.mImageView = null;
    target.mTitle = null;
    target.mTime = null;
    target.mLocation = null;
    target.mLayout = null;

    // The listener is removed before the view reference is dropped, so a late click cannot reach a
    // cleared activity.
    viewActDetail.setOnClickListener(null);
    viewActDetail = null;
  }
}
