/*
 * Connects the activity's annotated fields and click handler to its views: the constructor looks
 * up each required view by id in the source view, casts it, stores it in the activity, and gives
 * five clickable views a debouncing listener that forwards to onViewClicked. unbind reverses this,
 * clearing the fields and removing the listeners, and may run only once.
 */
package com.velvoza.hanggongefamily.home.activity;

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

public class ReturnHomeApplyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; it is cleared there, and a second unbind is detected
   * because it is null.
   */
  public ReturnHomeApplyActivity activity;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  public View fromBankClickView;
  public View idCardToggleView;
  public View ticketToggleView;
  public View cardPicToggleView;
  public View submitClickView;

  @UiThread
  public ReturnHomeApplyActivity_ViewBinding(ReturnHomeApplyActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnHomeApplyActivity_ViewBinding(final ReturnHomeApplyActivity target, View source) {
    this.activity = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", EditText.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", EditText.class);
    target.tvFromBank = Utils.findRequiredViewAsType(source, R.id.tv_from_bank, "field 'tvFromBank'", TextView.class);
    target.edtSupportBankName = Utils.findRequiredViewAsType(source, R.id.edt_support_bank_name, "field 'edtSupportBankName'", EditText.class);
    target.edtSupportBankCard = Utils.findRequiredViewAsType(source, R.id.edt_support_bank_card, "field 'edtSupportBankCard'", EditText.class);
    target.rvIdcard = Utils.findRequiredViewAsType(source, R.id.rv_idcard, "field 'rvIdcard'", RecyclerView.class);
    target.rvTicket = Utils.findRequiredViewAsType(source, R.id.rv_ticket, "field 'rvTicket'", RecyclerView.class);
    target.rvBankCardPic = Utils.findRequiredViewAsType(source, R.id.rv_bank_card_pic, "field 'rvBankCardPic'", RecyclerView.class);
    target.edtBankName = Utils.findRequiredViewAsType(source, R.id.edt_bank_name, "field 'edtBankName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_from_bank, "method 'onViewClicked'");
    fromBankClickView = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap on submit does
    // not start two validations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_idcard, "method 'onViewClicked'");
    idCardToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ticket, "method 'onViewClicked'");
    ticketToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_card_pic, "method 'onViewClicked'");
    cardPicToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitClickView = view;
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
    ReturnHomeApplyActivity target = activity;
    // activity is cleared first, so a second unbind call fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mToolBar = null;
    target.tvName = null;
    target.tvIdCard = null;
    target.tvPhoneNumber = null;
    target.tvFromBank = null;
    target.edtSupportBankName = null;
    target.edtSupportBankCard = null;
    target.rvIdcard = null;
    target.rvTicket = null;
    target.rvBankCardPic = null;
    target.edtBankName = null;

    // Removing each listener drops the reference back to the activity held by the anonymous
    // listener.
    fromBankClickView.setOnClickListener(null);
    fromBankClickView = null;
    idCardToggleView.setOnClickListener(null);
    idCardToggleView = null;
    ticketToggleView.setOnClickListener(null);
    ticketToggleView = null;
    cardPicToggleView.setOnClickListener(null);
    cardPicToggleView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
