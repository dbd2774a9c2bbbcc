/*
 * Binds the back icon, search box and list of SearchServiceStationActivity to its fields, failing
 * on a missing or mismatched view, and clears them again on unbind; no click listeners are set
 * here, because the activity attaches its own in initData.
 */
package com.velvoza.hanggongefamily.newpro.home.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class SearchServiceStationActivity_ViewBinding implements Unbinder {
  public SearchServiceStationActivity target;

  @UiThread
  public SearchServiceStationActivity_ViewBinding(SearchServiceStationActivity target) {
    // Looks up the views in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchServiceStationActivity_ViewBinding(SearchServiceStationActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchServiceStationActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etContent = null;
    target.rvHistory = null;
  }
}
