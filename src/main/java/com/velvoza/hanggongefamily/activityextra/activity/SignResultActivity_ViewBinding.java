package com.velvoza.hanggongefamily.activityextra.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import e.i_2;
import e.y0_2;

import p2.c_2;
import p2.g_2;

/**
 * Wires the views of SignResultActivity. ll_act is bound both as mLayout and as the actDetail
 * click target.
 */
public class SignResultActivity_ViewBinding implements Unbinder {
  private SignResultActivity target;

  private View viewActDetail;

  @y0_2
  public SignResultActivity_ViewBinding(SignResultActivity target) {
    // Uses the window's decor view as root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @y0_2
  public SignResultActivity_ViewBinding(final SignResultActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = g_2.f(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mTvSignState = g_2.f(source, R.id.tv_sign_state, "field 'mTvSignState'", TextView.class);
    target.mTvSignName = g_2.f(source, R.id.tv_sign_name, "field 'mTvSignName'", TextView.class);
    target.mImageView = g_2.f(source, R.id.item_image, "field 'mImageView'", ImageView.class);
    target.mTitle = g_2.f(source, R.id.item_title, "field 'mTitle'", TextView.class);
    target.mTime = g_2.f(source, R.id.item_time, "field 'mTime'", TextView.class);
    target.mLocation = g_2.f(source, R.id.item_location, "field 'mLocation'", TextView.class);
    view = g_2.e(source, R.id.ll_act, "field 'mLayout' and method 'actDetail'");
    // The view found for the click is also stored as mLayout, so both refer to one LinearLayout.
    target.mLayout = g_2.c(view, R.id.ll_act, "field 'mLayout'", LinearLayout.class);
    viewActDetail = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.actDetail();
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    SignResultActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvSignState = null;
    target.mTvSignName = null;
    target.mImageView = null;
    target.mTitle = null;
    target.mTime = null;
    target.mLocation = null;
    target.mLayout = null;

    // Clearing the listener stops the released view from calling actDetail.
    viewActDetail.setOnClickListener(null);
    viewActDetail = null;
  }
}
