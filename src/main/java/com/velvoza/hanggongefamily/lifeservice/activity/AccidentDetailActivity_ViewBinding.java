/*
 * Binds the detail screen's views into the fields of an AccidentDetailActivity and sends taps on
 * its two action views to the activity's click handler. The constructor looks up each view by
 * resource id under a root view. It stores single views in named fields and two groups of seven in
 * lists. It attaches debounced listeners to the apply and delete views and keeps those views so
 * unbind can detach the listeners. unbind nulls every field it set and removes both listeners, and
 * a second call throws.
 */
package com.velvoza.hanggongefamily.lifeservice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class AccidentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set by the constructor and nulled by unbind, which treats the null as a
   * sign of a repeated call.
   */
  public AccidentDetailActivity target;

  /**
   * Kept only so unbind can remove the listener on tv_apply; the activity gets no field for this
   * view.
   */
  public View applyView;

  public View deleteView;

  /**
   * Searches the whole window through the decor view, so the activity's content view must already
   * be set; otherwise the first required lookup, tool_bar, throws.
   */
  @UiThread
  public AccidentDetailActivity_ViewBinding(AccidentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccidentDetailActivity_ViewBinding(final AccidentDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field if the id is missing
    // or the view has another class, so a layout that drops one of these ids fails here at bind
    // time instead of leaving a null in the activity.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mState'", TextView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    target.mLLSupportName = Utils.findRequiredViewAsType(source, R.id.ll_support_bank_name, "field 'mLLSupportName'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mTvIDCard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'mTvIDCard'", TextView.class);
    target.mTvApplyProject = Utils.findRequiredViewAsType(source, R.id.tv_apply_project, "field 'mTvApplyProject'", TextView.class);
    target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'mTvMember'", TextView.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    target.mTvSupportBank = Utils.findRequiredViewAsType(source, R.id.tv_support_bank, "field 'mTvSupportBank'", TextView.class);
    target.mTvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'mTvBankCard'", TextView.class);
    target.mTvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'mTvExperience'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mTvResponseFlag = Utils.findRequiredViewAsType(source, R.id.tv_response_flag, "field 'mTvResponseFlag'", TextView.class);
    target.mTvResponse = Utils.findRequiredViewAsType(source, R.id.tv_response, "field 'mTvResponse'", TextView.class);
    target.tvStatus01 = Utils.findRequiredViewAsType(source, R.id.tv_status01, "field 'tvStatus01'", TextView.class);
    target.tvStatus02 = Utils.findRequiredViewAsType(source, R.id.tv_status02, "field 'tvStatus02'", TextView.class);
    target.tvStatus03 = Utils.findRequiredViewAsType(source, R.id.tv_status03, "field 'tvStatus03'", TextView.class);
    target.tvStatus04 = Utils.findRequiredViewAsType(source, R.id.tv_status04, "field 'tvStatus04'", TextView.class);
    target.tvStatus05 = Utils.findRequiredViewAsType(source, R.id.tv_status05, "field 'tvStatus05'", TextView.class);
    target.tvStatus06 = Utils.findRequiredViewAsType(source, R.id.tv_status06, "field 'tvStatus06'", TextView.class);
    target.tvStatus07 = Utils.findRequiredViewAsType(source, R.id.tv_status07, "field 'tvStatus07'", TextView.class);
    // tv_apply and tv_delete both call the same target.onViewClick, so any branching between apply
    // and delete has to rest on the view argument.
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClick'");
    applyView = view;
    // The debouncing listener ignores a click that arrives before an earlier click's re-enable
    // message has run on the main thread, so a fast double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Required lookups never yield null, so the filter keeps all seven views and list order
    // follows the ids: index 0 is tv_01 and index 6 is tv_07; mRvList likewise holds rv_01 at
    // index 0.
    target.mTvList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'mTvList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'mTvList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'mTvList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'mTvList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_05, "field 'mTvList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_06, "field 'mTvList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_07, "field 'mTvList'", TextView.class));
    target.mRvList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.rv_01, "field 'mRvList'", RecyclerView.class), Utils.findRequiredViewAsType(source, R.id.rv_02, "field 'mRvList'", RecyclerView.class), Utils.findRequiredViewAsType(source, R.id.rv_03, "field 'mRvList'", RecyclerView.class), Utils.findRequiredViewAsType(source, R.id.rv_04, "field 'mRvList'", RecyclerView.class), Utils.findRequiredViewAsType(source, R.id.rv_05, "field 'mRvList'", RecyclerView.class), Utils.findRequiredViewAsType(source, R.id.rv_06, "field 'mRvList'", RecyclerView.class), Utils.findRequiredViewAsType(source, R.id.rv_07, "field 'mRvList'", RecyclerView.class));
  }

  /**
   * Nulls its own target reference first so a second call fails the check instead of touching
   * cleared fields; overrides must call this, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccidentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mScrollView = null;
    target.mState = null;
    target.mLayoutBottom = null;
    target.mLLSupportName = null;
    target.mName = null;
    target.mTvIDCard = null;
    target.mTvApplyProject = null;
    target.mTvMember = null;
    target.mTvBank = null;
    target.mTvSupportBank = null;
    target.mTvBankCard = null;
    target.mTvExperience = null;
    target.tvAddr = null;
    target.tvTime = null;
    target.mTvResponseFlag = null;
    target.mTvResponse = null;
    target.tvStatus01 = null;
    target.tvStatus02 = null;
    target.tvStatus03 = null;
    target.tvStatus04 = null;
    target.tvStatus05 = null;
    target.tvStatus06 = null;
    target.tvStatus07 = null;
    target.mTvList = null;
    target.mRvList = null;

    // Each anonymous listener holds the activity, so removing the listeners means these views no
    // longer reach it once unbound.
    applyView.setOnClickListener(null);
    applyView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
