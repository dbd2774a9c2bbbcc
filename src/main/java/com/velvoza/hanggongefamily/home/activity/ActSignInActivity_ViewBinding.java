/*
 * Connects ActSignInActivity's view fields to the views in its layout and releases them again.
 * Each constructor looks up the five views by id and assigns them straight into the activity's
 * package-private fields; unbind clears those fields and the stored target.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;

public class ActSignInActivity_ViewBinding implements Unbinder {
  public ActSignInActivity target;

  @UiThread
  public ActSignInActivity_ViewBinding(ActSignInActivity target) {
    // With no root given, the activity's decor view is searched, so the activity's layout must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActSignInActivity_ViewBinding(ActSignInActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if an id is not found or
    // has another view type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'tvTitle'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'ivLeft'", ImageView.class);
    target.rvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign_in, "field 'rvSign'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe'", SwipeToLoadLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActSignInActivity target = this.target;
    // A second unbind throws here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.rvSign = null;
    target.swipe = null;
    target.tvNoData = null;
  }
}
