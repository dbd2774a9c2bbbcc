/*
 * Connects SplashActivity's views to its fields and routes its taps. The constructor looks up the
 * ad container, the ad time text and the ad image in a source view and stores them on the target.
 * Taps on the text and on the image both go to the activity's click method. unbind undoes this by
 * clearing the target fields and both listeners; it works once, because a second call finds target
 * null and throws IllegalStateException.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is set to null on the first unbind, which
   * is how a repeated call is detected.
   */
  public SplashActivity target;

  /**
   * Kept apart from the target's field so unbind can still remove this view's click listener after
   * that field is nulled.
   */
  public View tvAdTimeView;

  /**
   * Kept for the same reason as tvAdTimeView: unbind needs it to detach the listener.
   */
  public View ivAdView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ad_time, "field 'tvAdTime' and method 'click'");
    target.tvAdTime = Utils.castView(view, R.id.tv_ad_time, "field 'tvAdTime'", TextView.class);
    tvAdTimeView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap reaches click
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'click'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    ivAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAd = null;
    target.tvAdTime = null;
    target.ivAd = null;

    tvAdTimeView.setOnClickListener(null);
    tvAdTimeView = null;
    ivAdView.setOnClickListener(null);
    ivAdView = null;
  }
}
