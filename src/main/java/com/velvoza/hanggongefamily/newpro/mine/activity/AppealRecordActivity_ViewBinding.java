/*
 * Links the appeal record screen's header and list views to the activity's fields, and routes taps
 * on the back icon, date row and state row to the activity's onClick. The one-argument constructor
 * binds against the window's decor view, and the two-argument one against any given root. unbind
 * undoes both steps and throws if called a second time.
 */
package com.velvoza.hanggongefamily.newpro.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppealRecordActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind is detected.
   */
  public AppealRecordActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's own field has been nulled;
   * rlDateView and rlStateView follow the same rule.
   */
  public View ivBackView;

  public View rlDateView;

  public View rlStateView;

  /**
   * Uses the decor view as the root, so it must run after the activity's content view is set, or
   * the required lookups below throw.
   */
  @UiThread
  public AppealRecordActivity_ViewBinding(AppealRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppealRecordActivity_ViewBinding(final AppealRecordActivity target, View source) {
    this.target = target;

    View view;
    // Fetched first as a plain View, so one reference can be cast into the field, stored for
    // unbind and given the debounced listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These are required lookups: a missing id or a view of the wrong class throws, so the layout
    // must define every id used here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_date, "field 'rlDate' and method 'onClick'");
    target.rlDate = Utils.castView(view, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
    rlDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_state, "field 'rlState' and method 'onClick'");
    target.rlState = Utils.castView(view, R.id.rl_state, "field 'rlState'", RelativeLayout.class);
    rlStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvGeneral = Utils.findRequiredViewAsType(source, R.id.rv_general, "field 'rvGeneral'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealRecordActivity target = this.target;
    // Guards against a second call, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.rlDate = null;
    target.tvState = null;
    target.rlState = null;
    target.rvGeneral = null;
    target.refresh = null;

    // The copies kept in this binding are used here because the activity's fields were just
    // nulled; removing each listener drops its reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlDateView.setOnClickListener(null);
    rlDateView = null;
    rlStateView.setOnClickListener(null);
    rlStateView = null;
  }
}
