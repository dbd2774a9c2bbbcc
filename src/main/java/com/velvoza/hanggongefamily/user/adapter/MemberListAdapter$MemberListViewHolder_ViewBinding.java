/*
 * Assigns the name, icon, admin, type and itemview fields of a
 * MemberListAdapter.MemberListViewHolder from the tv_name, iv_icon, tv_admin, tv_type and itemview
 * views of its row, checking each for the expected class. unbind sets all five to null and can run
 * only once per binding.
 */
package com.velvoza.hanggongefamily.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class MemberListAdapter$MemberListViewHolder_ViewBinding implements Unbinder {
  public MemberListAdapter.MemberListViewHolder target;

  @UiThread
  public MemberListAdapter$MemberListViewHolder_ViewBinding(
      MemberListAdapter.MemberListViewHolder target, View source) {
    this.target = target;

    // Each of these lookups throws, with the quoted field name, when its id is absent from source
    // or the view has another class.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'icon'", ImageView.class);
    target.admin = Utils.findRequiredViewAsType(source, R.id.tv_admin, "field 'admin'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'type'", TextView.class);
    target.itemview = Utils.findRequiredViewAsType(source, R.id.itemview, "field 'itemview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberListAdapter.MemberListViewHolder target = this.target;
    // A second unbind reaches this check because target is set to null before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.icon = null;
    target.admin = null;
    target.type = null;
    target.itemview = null;
  }
}
