/*
 * Connects a MedicalApplyActivity to its layout. The constructor looks up thirteen views by id and
 * stores them in the activity's fields. It then attaches debounced click listeners to six
 * clickable areas, and each one forwards the clicked view to onViewClick. Those clickable views
 * are also kept in this binding's own fields, because unbind must reach them to detach their
 * listeners after it nulls the activity fields. Construction runs on the UI thread, and unbind may
 * be called once.
 */
package com.velvoza.hanggongefamily.lifeservice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MedicalApplyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a repeated unbind is detected.
   */
  public MedicalApplyActivity target;

  /**
   * This field and the next five hold the click-only views. They exist so that unbind can remove
   * the listeners, and none of them is written to an activity field.
   */
  public View sexView;

  public View yearView;

  public View fromBankView;

  public View submitView;

  public View bankNumberView;

  public View reasonView;

  @UiThread
  public MedicalApplyActivity_ViewBinding(MedicalApplyActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalApplyActivity_ViewBinding(final MedicalApplyActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // view has another type. A layout change that drops one of these ids therefore fails at bind
    // time rather than later with a null.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'mIdCard'", EditText.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
    target.mTvFromBank = Utils.findRequiredViewAsType(source, R.id.tv_from_bank, "field 'mTvFromBank'", TextView.class);
    target.mEdtBankName = Utils.findRequiredViewAsType(source, R.id.edt_bank_name, "field 'mEdtBankName'", EditText.class);
    target.mEdtSupportBankName = Utils.findRequiredViewAsType(source, R.id.edt_support_bank_name, "field 'mEdtSupportBankName'", EditText.class);
    target.mEdtBankNumber = Utils.findRequiredViewAsType(source, R.id.edt_bank_card_number, "field 'mEdtBankNumber'", EditText.class);
    target.mRvBankNumber = Utils.findRequiredViewAsType(source, R.id.rv_bank_number, "field 'mRvBankNumber'", RecyclerView.class);
    target.idUnit = Utils.findRequiredViewAsType(source, R.id.id_unit, "field 'idUnit'", EditText.class);
    // From here on the single local view is reused for each clickable area. Each value is copied
    // into its own field before the local is reassigned; otherwise unbind could not reach the
    // earlier listeners.
    View view = Utils.findRequiredView(source, R.id.ll_apply_sex, "method 'onViewClick'");
    sexView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_year, "method 'onViewClick'");
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_from_bank, "method 'onViewClick'");
    fromBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Submit shares onViewClick with the other areas, and only the passed view tells them apart.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_number, "method 'onViewClick'");
    bankNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reason, "method 'onViewClick'");
    reasonView = view;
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
    MedicalApplyActivity target = this.target;
    // Binding is single-use. After the first unbind, target is null and a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling these releases the activity's references to the bound views.
    target.mToolBar = null;
    target.mName = null;
    target.mIdCard = null;
    target.mPhoneNumber = null;
    target.tvSex = null;
    target.tvReason = null;
    target.mTvYear = null;
    target.mTvFromBank = null;
    target.mEdtBankName = null;
    target.mEdtSupportBankName = null;
    target.mEdtBankNumber = null;
    target.mRvBankNumber = null;
    target.idUnit = null;

    // Each anonymous listener holds target, so the listeners are removed before the stored views
    // are dropped.
    sexView.setOnClickListener(null);
    sexView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    fromBankView.setOnClickListener(null);
    fromBankView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    bankNumberView.setOnClickListener(null);
    bankNumberView = null;
    reasonView.setOnClickListener(null);
    reasonView = null;
  }
}
