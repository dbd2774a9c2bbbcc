/*
 * Wires a CaptureActivity to its layout. The constructor looks up six views by id under a root
 * view and stores them in the activity's fields, and it routes clicks on four of them to the
 * activity's onBindClick. Each clickable view is also kept in a field here, so unbind can later
 * detach its listener. Construction must come after the activity's content is set, because a
 * lookup fails when an id is absent. unbind must run only once, and afterwards the activity's view
 * fields are null.
 */
package com.velvoza.hanggongefamily.newpro.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import me.devilsen.czxing.view.ScanView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CaptureActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  public CaptureActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so their listeners can still
   * be removed after those fields are cleared.
   */
  public View ivLeftBackView;

  public View tvCameraView;

  public View tvFlashlightsControlView;

  public View tvPasswordJudgeView;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Searches from the window's decor view so the whole activity hierarchy is covered; getWindow
    // must already be usable, so call this after the activity is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view is of another type, and the quoted
    // text names the field in the error.
    target.surfaceViewScan = Utils.findRequiredViewAsType(source, R.id.surface_view_scan, "field 'surfaceViewScan'", ScanView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'ivLeftBack' and method 'onBindClick'");
    target.ivLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    ivLeftBackView = view;
    // Debounced listener, so a repeat tap that arrives before the previous click was handled is
    // dropped; it passes the tapped view through to onBindClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tvCamera' and method 'onBindClick'");
    target.tvCamera = Utils.castView(view, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    tvCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_flashlights_control, "field 'tvFlashlightsControl' and method 'onBindClick'");
    target.tvFlashlightsControl = Utils.castView(view, R.id.tv_flashlights_control, "field 'tvFlashlightsControl'", TextView.class);
    tvFlashlightsControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_judge, "field 'tvPasswordJudge' and method 'onBindClick'");
    target.tvPasswordJudge = Utils.castView(view, R.id.tv_password_judge, "field 'tvPasswordJudge'", TextView.class);
    tvPasswordJudgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureActivity target = this.target;
    // Guards against double unbinding: target is cleared just below, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceViewScan = null;
    target.ivLeftBack = null;
    target.tvCamera = null;
    target.rl = null;
    target.tvFlashlightsControl = null;
    target.tvPasswordJudge = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks that capture the activity.
    ivLeftBackView.setOnClickListener(null);
    ivLeftBackView = null;
    tvCameraView.setOnClickListener(null);
    tvCameraView = null;
    tvFlashlightsControlView.setOnClickListener(null);
    tvFlashlightsControlView = null;
    tvPasswordJudgeView.setOnClickListener(null);
    tvPasswordJudgeView = null;
  }
}
