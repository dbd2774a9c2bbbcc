package com.velvoza.hanggongefamily.newpro.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import e.i_2;
import e.y0_2;

import p2.c_2;
import p2.g_2;

public class SearchFunResultActivity_ViewBinding implements Unbinder {
  public SearchFunResultActivity target;

  public View backView;

  public View cleanView;

  public View cancleView;

  @y0_2
  public SearchFunResultActivity_ViewBinding(SearchFunResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @y0_2
  public SearchFunResultActivity_ViewBinding(final SearchFunResultActivity target, View source) {
    this.target = target;

    View view;
    view = g_2.e(source, R.id.back, "field 'back' and method 'onBindClick'");
    target.back = g_2.c(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onBindClick(v);
      }
    });
    target.edit = g_2.f(source, R.id.edit, "field 'edit'", EditText.class);
    view = g_2.e(source, R.id.clean, "field 'clean' and method 'onBindClick'");
    target.clean = g_2.c(view, R.id.clean, "field 'clean'", ImageView.class);
    cleanView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onBindClick(v);
      }
    });
    target.realtive_search = g_2.f(source, R.id.realtive_search, "field 'realtive_search'", RelativeLayout.class);
    view = g_2.e(source, R.id.cancle, "field 'cancle' and method 'onBindClick'");
    target.cancle = g_2.c(view, R.id.cancle, "field 'cancle'", TextView.class);
    cancleView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onBindClick(v);
      }
    });
    target.delect_fun = g_2.f(source, R.id.delect_fun, "field 'delect_fun'", ImageView.class);
    target.history = g_2.f(source, R.id.history, "field 'history'", RecyclerView.class);
    target.line_history = g_2.f(source, R.id.line_history, "field 'line_history'", LinearLayout.class);
    target.rv_function = g_2.f(source, R.id.rv_function, "field 'rv_function'", RecyclerView.class);
    target.empty_tx = g_2.f(source, R.id.empty_tx, "field 'empty_tx'", TextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    SearchFunResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.edit = null;
    target.clean = null;
    target.realtive_search = null;
    target.cancle = null;
    target.delect_fun = null;
    target.history = null;
    target.line_history = null;
    target.rv_function = null;
    target.empty_tx = null;

    backView.setOnClickListener(null);
    backView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
  }
}
