/*
 * Finds the ten child views of a message row by resource id and assigns them to the fields of the
 * message view holder, and unbind nulls every field and lets go of the holder. The lookups happen
 * once, when the holder is built. unbind is allowed once: a second call sees a null target and
 * throws IllegalStateException.
 */
package com.velvoza.hanggongefamily.activityextra.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class LeaveMessageAdapter$LeaveMessageViewHolder_ViewBinding implements Unbinder {
  public LeaveMessageAdapter.LeaveMessageViewHolder target;

  @UiThread
  public LeaveMessageAdapter$LeaveMessageViewHolder_ViewBinding(
      LeaveMessageAdapter.LeaveMessageViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or its view is not of the
    // requested class, and names the field in the message.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mImageView'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mLevel'", TextView.class);
    target.mTvGood = Utils.findRequiredViewAsType(source, R.id.tv_good_job, "field 'mTvGood'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tagTv'", TextView.class);
    target.floorTv = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'floorTv'", TextView.class);
    // mLine is taken as a plain View, so its class is not checked.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mRecyclerViewComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'mRecyclerViewComments'", RecyclerView.class);
    target.mRecyclerViewReply = Utils.findRequiredViewAsType(source, R.id.recyclerView_reply, "field 'mRecyclerViewReply'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveMessageAdapter.LeaveMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the null check above reject a repeated
    // unbind.
    this.target = null;

    target.mImageView = null;
    target.mName = null;
    target.mLevel = null;
    target.mTvGood = null;
    target.mContent = null;
    target.tagTv = null;
    target.floorTv = null;
    target.mLine = null;
    target.mRecyclerViewComments = null;
    target.mRecyclerViewReply = null;
  }
}
