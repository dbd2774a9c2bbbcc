/*
 * Wires a StoreActAdapter activity row holder to its views: the constructor looks up five child
 * views of the row by id and stores each, typed, into the holder's fields, and unbind releases
 * them again. ButterKnife.bind in the holder's constructor finds this class and runs the
 * constructor, so the fields are set before onBindViewHolder reads them.
 */
package com.velvoza.hanggongefamily.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class StoreActAdapter$StoreActViewHolder_ViewBinding implements Unbinder {
  public StoreActAdapter.StoreActViewHolder target;

  @UiThread
  public StoreActAdapter$StoreActViewHolder_ViewBinding(StoreActAdapter.StoreActViewHolder target,
      View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mDateAndOpenTime = Utils.findRequiredViewAsType(source, R.id.date_and_open_time, "field 'mDateAndOpenTime'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreActAdapter.StoreActViewHolder target = this.target;
    // Unbind works only once: a second call finds target already null and throws, so callers must
    // not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.mAddress = null;
    target.mDateAndOpenTime = null;
    target.mPrice = null;
  }
}
