/*
 * Connects a FiveOneActivity to its layout. It looks up each required view by id, stores it in the
 * activity's matching field, and routes clicks on the attend button, the rules image and the back
 * arrow to onViewClicked. The three clickable views are kept so unbind can detach their listeners
 * and then null every reference; a second unbind throws IllegalStateException.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;

public class FiveOneActivity_ViewBinding implements Unbinder {
  public FiveOneActivity target;

  /**
   * Held only so unbind can remove the click listeners; the rules image and the back arrow have no
   * field in the activity.
   */
  public View viewBtnAttend;
  public View viewImgRules;
  public View viewIvBack;

  @UiThread
  public FiveOneActivity_ViewBinding(FiveOneActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FiveOneActivity_ViewBinding(final FiveOneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description names the field and method
    // in its message.
    view = Utils.findRequiredView(source, R.id.btn_attend, "field 'mBtnAttend' and method 'onViewClicked'");
    target.mBtnAttend = Utils.castView(view, R.id.btn_attend, "field 'mBtnAttend'", Button.class);
    viewBtnAttend = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the next frame, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'mTvRules'", TextView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBackground'", ImageView.class);
    target.mTvSuccessCount = Utils.findRequiredViewAsType(source, R.id.tv_success_count, "field 'mTvSuccessCount'", TextView.class);
    target.mTvSumCount = Utils.findRequiredViewAsType(source, R.id.tv_sum_count, "field 'mTvSumCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_rules, "method 'onViewClicked'");
    viewImgRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FiveOneActivity target = this.target;
    // Guards against unbinding twice: target is cleared right after this check, so a repeated call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnAttend = null;
    target.mTvRules = null;
    target.mRl = null;
    target.mIvBackground = null;
    target.mTvSuccessCount = null;
    target.mTvSumCount = null;

    viewBtnAttend.setOnClickListener(null);
    viewBtnAttend = null;
    viewImgRules.setOnClickListener(null);
    viewImgRules = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
