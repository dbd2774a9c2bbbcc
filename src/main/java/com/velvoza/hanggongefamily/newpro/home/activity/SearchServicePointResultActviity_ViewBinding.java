package com.velvoza.hanggongefamily.newpro.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.velvoza.hanggongefamily.R;

import e.i_2;
import e.y0_2;

import p2.c_2;
import p2.g_2;

public class SearchServicePointResultActviity_ViewBinding implements Unbinder {
  public SearchServicePointResultActviity target;

  public View backView;

  public View phoneView;

  public View navView;

  @y0_2
  public SearchServicePointResultActviity_ViewBinding(SearchServicePointResultActviity target) {
    this(target, target.getWindow().getDecorView());
  }

  @y0_2
  public SearchServicePointResultActviity_ViewBinding(final SearchServicePointResultActviity target,
      View source) {
    this.target = target;

    View view;
    target.mapView = g_2.f(source, R.id.map_view, "field 'mapView'", MapView.class);
    view = g_2.e(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = g_2.c(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = g_2.f(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddr = g_2.f(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvTime = g_2.f(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = g_2.e(source, R.id.rl_phone, "field 'rlPhone' and method 'onClick'");
    target.rlPhone = g_2.c(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    phoneView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    view = g_2.e(source, R.id.rl_nav, "field 'rlNav' and method 'onClick'");
    target.rlNav = g_2.c(view, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    navView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    target.llDetail = g_2.f(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
  }

  @Override
  @i_2
  public void unbind() {
    SearchServicePointResultActviity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvAddr = null;
    target.tvTime = null;
    target.rlPhone = null;
    target.rlNav = null;
    target.llDetail = null;

    backView.setOnClickListener(null);
    backView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    navView.setOnClickListener(null);
    navView = null;
  }
}
