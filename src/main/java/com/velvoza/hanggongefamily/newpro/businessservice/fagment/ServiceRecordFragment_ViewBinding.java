/*
 * Binds the views of a ServiceRecordFragment layout to the fragment's fields and routes clicks on
 * the four row containers to its single onClick method, using ButterKnife helpers. The constructor
 * looks up each view by id under the given source view and casts it into the target field. For
 * each clickable row it also keeps the raw view, so that unbind can later detach that row's
 * listener. unbind may run only once after construction: it nulls the fragment's view fields and
 * removes the listeners, and a second call throws.
 */
package com.velvoza.hanggongefamily.newpro.businessservice.fagment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;

public class ServiceRecordFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  public ServiceRecordFragment target;

  /**
   * Kept only so unbind can remove the click listener; the three view fields below follow the same
   * rule.
   */
  public View rlSearchView;

  public View rlYearView;

  public View rlServiceView;

  public View rlStatusView;

  @UiThread
  public ServiceRecordFragment_ViewBinding(final ServiceRecordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the source lacks this
    // id, so a missing or renamed row fails at binding time instead of later.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onClick'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself. All
    // four rows share one handler, so target.onClick must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_year, "field 'rlYear' and method 'onClick'");
    target.rlYear = Utils.castView(view, R.id.rl_year, "field 'rlYear'", RelativeLayout.class);
    rlYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_service, "field 'rlService' and method 'onClick'");
    target.rlService = Utils.castView(view, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
    rlServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_status, "field 'rlStatus' and method 'onClick'");
    target.rlStatus = Utils.castView(view, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    rlStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearch = null;
    target.tvYear = null;
    target.rlYear = null;
    target.tvService = null;
    target.rlService = null;
    target.tvStatus = null;
    target.rlStatus = null;
    target.rvRecord = null;

    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    rlYearView.setOnClickListener(null);
    rlYearView = null;
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
    rlStatusView.setOnClickListener(null);
    rlStatusView = null;
  }
}
