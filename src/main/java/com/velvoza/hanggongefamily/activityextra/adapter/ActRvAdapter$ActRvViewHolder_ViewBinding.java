/*
 * Looks up each child view of an activity card by its resource id and stores it in the matching
 * field of the card's view holder, and unbind sets those fields back to null. The constructor must
 * run before the holder's fields are read. unbind works only once: a second call finds target
 * already null and throws IllegalStateException.
 */
package com.velvoza.hanggongefamily.activityextra.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.RoundTopImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class ActRvAdapter$ActRvViewHolder_ViewBinding implements Unbinder {
  public ActRvAdapter.ActRvViewHolder target;

  @UiThread
  public ActRvAdapter$ActRvViewHolder_ViewBinding(ActRvAdapter.ActRvViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the inflated layout or its view is
    // of another class, and the quoted field name appears in that error.
    target.mRoundTopImageView = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mRoundTopImageView'", RoundTopImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'mTime'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.item_location, "field 'mLocation'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'mPrice'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.inner_rv, "field 'mRecyclerView'", RecyclerView.class);
    // lines is looked up as a plain View, so no class check is made on it.
    target.lines = Utils.findRequiredView(source, R.id.lines, "field 'lines'");
    target.ivEndFlag = Utils.findRequiredViewAsType(source, R.id.iv_end_flag, "field 'ivEndFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActRvAdapter.ActRvViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind call fail the null check
    // above.
    this.target = null;

    target.mRoundTopImageView = null;
    target.mTitle = null;
    target.mTime = null;
    target.mLocation = null;
    target.mPrice = null;
    target.mRecyclerView = null;
    target.lines = null;
    target.ivEndFlag = null;
  }
}
