/*
 * Connects ActJoinSuccessActivity's nine view fields to views found by id under a root view,
 * throwing if any is missing or of the wrong type. It sends clicks on btn_call_host to callHost.
 * unbind nulls those fields and removes the click listener, and it can run only once.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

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

public class ActJoinSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a second unbind sees null and throws.
   */
  public ActJoinSuccessActivity target;

  /**
   * Kept so unbind can clear the listener after it has nulled the activity's mButton.
   */
  public View callHostView;

  @UiThread
  public ActJoinSuccessActivity_ViewBinding(ActJoinSuccessActivity activity) {
    // Searches from the window's decor view, so any id in the activity layout is reachable.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ActJoinSuccessActivity_ViewBinding(final ActJoinSuccessActivity activity, View source) {
    this.target = activity;

    View view;
    activity.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    activity.mImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mImageView'", ImageView.class);
    activity.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    activity.mOpenTime = Utils.findRequiredViewAsType(source, R.id.date_and_open_time, "field 'mOpenTime'", TextView.class);
    activity.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    activity.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    activity.mTvIDCard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'mTvIDCard'", TextView.class);
    activity.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    // One lookup supplies both the mButton field and the view that gets the click handler.
    view = Utils.findRequiredView(source, R.id.btn_call_host, "field 'mButton' and method 'callHost'");
    activity.mButton = Utils.castView(view, R.id.btn_call_host, "field 'mButton'", Button.class);
    callHostView = view;
    // Debounced, so quick repeated taps do not open CallHostActivity several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedViews) {
          activity.callHost();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActJoinSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbinding.
    target.mToolBar = null;
    target.mImageView = null;
    target.mTitle = null;
    target.mOpenTime = null;
    target.mAddress = null;
    target.mName = null;
    target.mTvIDCard = null;
    target.mTvPhoneNumber = null;
    target.mButton = null;

    // The listener captures the activity, so it is removed before the view reference is dropped.
    callHostView.setOnClickListener(null);
    callHostView = null;
  }
}
