/*
 * Connects a MedicalApplyDetailActivity to its layout and undoes that connection on unbind. The
 * constructor looks up each view by id, writes it to the matching activity field, and gives the
 * clickable views debounced listeners. Those clickable views are also kept in this binding's own
 * fields so that unbind can detach them. unbind nulls every activity field, removes the listeners,
 * and may run only once.
 */
package com.velvoza.hanggongefamily.lifeservice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds nineteen fields and three click targets on a MedicalApplyDetailActivity. All three clicks
 * go to onViewClick, which switches on the view id.
 */
public class MedicalApplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind, and unbind relies on null here to reject a second
   * call.
   */
  public MedicalApplyDetailActivity target;

  /**
   * These three View fields exist only for unbind. bankCardHolderView is the same object as
   * target.mTvBankCardHolder, but unbind nulls that field first, so this copy is what lets the
   * listener be removed.
   */
  public View bankCardHolderView;

  public View applyView;

  public View deleteView;

  @UiThread
  public MedicalApplyDetailActivity_ViewBinding(MedicalApplyDetailActivity target) {
    // Searches the window's decor view, so every id below must be in the activity's content or
    // construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalApplyDetailActivity_ViewBinding(final MedicalApplyDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when an id is
    // missing or the view has another class, so layout mismatches fail here at bind time.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mState'", TextView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    target.mLLSupportName = Utils.findRequiredViewAsType(source, R.id.ll_support_bank_name, "field 'mLLSupportName'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mTvIDCard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'mTvIDCard'", TextView.class);
    target.mTvApplyProject = Utils.findRequiredViewAsType(source, R.id.tv_apply_project, "field 'mTvApplyProject'", TextView.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    target.mTvSupportBank = Utils.findRequiredViewAsType(source, R.id.tv_support_bank, "field 'mTvSupportBank'", TextView.class);
    target.mTvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'mTvBankCard'", TextView.class);
    // One lookup serves both a field and a click target. The view is fetched untyped, cast
    // separately for the field, and kept in bankCardHolderView for its listener.
    View view = Utils.findRequiredView(source, R.id.tv_bank_card_image, "field 'mTvBankCardHolder' and method 'onViewClick'");
    target.mTvBankCardHolder = Utils.castView(view, R.id.tv_bank_card_image, "field 'mTvBankCardHolder'", TextView.class);
    bankCardHolderView = view;
    // Debouncing drops repeat clicks that arrive in quick succession, so a single tap toggles the
    // bank card grid only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvResponseFlag = Utils.findRequiredViewAsType(source, R.id.tv_response_flag, "field 'mTvResponseFlag'", TextView.class);
    target.mTvResponse = Utils.findRequiredViewAsType(source, R.id.tv_response, "field 'mTvResponse'", TextView.class);
    target.mRvBankCard = Utils.findRequiredViewAsType(source, R.id.rv_bank_number, "field 'mRvBankCard'", RecyclerView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    // The local view variable is reused here, and its previous value was already saved, so every
    // listener stays reachable for unbind.
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClick'");
    applyView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalApplyDetailActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolBar = null;
    target.mScrollView = null;
    target.mState = null;
    target.mLayoutBottom = null;
    target.mLLSupportName = null;
    target.mName = null;
    target.mTvIDCard = null;
    target.mTvApplyProject = null;
    target.mTvYear = null;
    target.mTvBank = null;
    target.mTvSupportBank = null;
    target.mTvBankCard = null;
    target.mTvBankCardHolder = null;
    target.mTvResponseFlag = null;
    target.mTvResponse = null;
    target.mRvBankCard = null;
    target.tvSex = null;
    target.tvPhone = null;
    target.tvReason = null;

    // Each anonymous listener holds target, so removing the listeners keeps the views from
    // referencing the activity after unbind.
    bankCardHolderView.setOnClickListener(null);
    bankCardHolderView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
