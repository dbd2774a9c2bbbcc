package com.velvoza.hanggongefamily.newpro.home.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.velvoza.hanggongefamily.R;

import e.i_2;
import e.y0_2;

import p2.g_2;

public class SearchServiceStationActivity_ViewBinding implements Unbinder {
  public SearchServiceStationActivity target;

  @y0_2
  public SearchServiceStationActivity_ViewBinding(SearchServiceStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @y0_2
  public SearchServiceStationActivity_ViewBinding(SearchServiceStationActivity target, View source) {
    this.target = target;

    target.ivBack = g_2.f(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etContent = g_2.f(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    target.rvHistory = g_2.f(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
  }

  @Override
  @i_2
  public void unbind() {
    SearchServiceStationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etContent = null;
    target.rvHistory = null;
  }
}
