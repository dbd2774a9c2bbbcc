/*
 * Binds the eight clickable views of BianMinServiceActivity to its fields and sends all their
 * clicks to its single onClick method, using ButterKnife helpers. The one-argument constructor
 * binds against the activity window's decor view, so it must run after the content view is set;
 * the two-argument constructor accepts any root view. Each clickable view is kept in a field so
 * that unbind can detach its listener. unbind nulls the activity's fields and the listeners, and
 * may be called only once.
 */
package com.velvoza.hanggongefamily.newpro.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;

public class BianMinServiceActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a second call.
   */
  public BianMinServiceActivity target;

  /**
   * Raw references kept only for unbind; the seven view fields below follow the same rule.
   */
  public View ivBackView;

  public View rlTqView;

  public View rlJbfView;

  public View rlWxView;

  public View rlKdcxView;

  public View rlHbcxView;

  public View rlFdView;

  public View rlZzzyView;

  @UiThread
  public BianMinServiceActivity_ViewBinding(BianMinServiceActivity target) {
    // The decor view is the window's top view, so every id in the content layout can be found
    // under it. The window must already hold the layout, or each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BianMinServiceActivity_ViewBinding(final BianMinServiceActivity target, View source) {
    this.target = target;

    View view;
    // Each of the eight blocks repeats one pattern: find the view by id or throw, cast it into the
    // activity field, remember it for unbind, and attach a debounced listener that forwards to
    // onClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable task it posts to the main
    // thread has run. This keeps a quick double tap from starting two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tq, "field 'rlTq' and method 'onClick'");
    target.rlTq = Utils.castView(view, R.id.rl_tq, "field 'rlTq'", RelativeLayout.class);
    rlTqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jbf, "field 'rlJbf' and method 'onClick'");
    target.rlJbf = Utils.castView(view, R.id.rl_jbf, "field 'rlJbf'", RelativeLayout.class);
    rlJbfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'onClick'");
    target.rlWx = Utils.castView(view, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    rlWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kdcx, "field 'rlKdcx' and method 'onClick'");
    target.rlKdcx = Utils.castView(view, R.id.rl_kdcx, "field 'rlKdcx'", RelativeLayout.class);
    rlKdcxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hbcx, "field 'rlHbcx' and method 'onClick'");
    target.rlHbcx = Utils.castView(view, R.id.rl_hbcx, "field 'rlHbcx'", RelativeLayout.class);
    rlHbcxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fd, "field 'rlFd' and method 'onClick'");
    target.rlFd = Utils.castView(view, R.id.rl_fd, "field 'rlFd'", RelativeLayout.class);
    rlFdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zzzy, "field 'rlZzzy' and method 'onClick'");
    target.rlZzzy = Utils.castView(view, R.id.rl_zzzy, "field 'rlZzzy'", RelativeLayout.class);
    rlZzzyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BianMinServiceActivity target = this.target;
    // Copying target into a local and clearing the field first makes a repeat call stop at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlTq = null;
    target.rlJbf = null;
    target.rlWx = null;
    target.rlKdcx = null;
    target.rlHbcx = null;
    target.rlFd = null;
    target.rlZzzy = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so after
    // unbind the views no longer keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlTqView.setOnClickListener(null);
    rlTqView = null;
    rlJbfView.setOnClickListener(null);
    rlJbfView = null;
    rlWxView.setOnClickListener(null);
    rlWxView = null;
    rlKdcxView.setOnClickListener(null);
    rlKdcxView = null;
    rlHbcxView.setOnClickListener(null);
    rlHbcxView = null;
    rlFdView.setOnClickListener(null);
    rlFdView = null;
    rlZzzyView.setOnClickListener(null);
    rlZzzyView = null;
  }
}
