/*
 * Binds the accident-harm form's views into AccidentHarmActivity fields and routes twelve
 * clickable views to the activity's single onViewClick handler. Three of these views, rl_01,
 * edt_local and policy_document, are stored in activity fields as well as made clickable. The
 * other nine are held only in this class's fields, so that unbind can detach their listeners. The
 * constructor also builds four ordered lists: two selection text views, seven edit texts, seven
 * text views and seven recycler views. unbind clears the activity's fields, then the listeners,
 * and throws if called twice.
 */
package com.velvoza.hanggongefamily.lifeservice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class AccidentHarmActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled by unbind, which uses the null to reject a second call.
   */
  public AccidentHarmActivity target;

  /**
   * Each View field here pairs one listener attached in the constructor with one
   * setOnClickListener(null) in unbind, so a new clickable view needs a field and a clearing pair.
   */
  public View rl01View;

  public View edtLocalView;

  public View policyDocumentView;

  public View applyProjectView;

  public View fromBankView;

  public View tv02View;

  public View tv03View;

  public View tv04View;

  public View tv05View;

  public View tv06View;

  public View tv07View;

  public View submitView;

  /**
   * Uses the decor view as the search root, so the activity's content view must be set before this
   * runs or the first required lookup throws.
   */
  @UiThread
  public AccidentHarmActivity_ViewBinding(AccidentHarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccidentHarmActivity_ViewBinding(final AccidentHarmActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    // The view is found once under a description naming both the field and the method, then
    // castView checks that it is a RelativeLayout; the stored field and the click source are the
    // same object.
    View view = Utils.findRequiredView(source, R.id.rl_01, "field 'rl01' and method 'onViewClick'");
    target.rl01 = Utils.castView(view, R.id.rl_01, "field 'rl01'", RelativeLayout.class);
    rl01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mEdtExperience = Utils.findRequiredViewAsType(source, R.id.edt_experience, "field 'mEdtExperience'", EditText.class);
    // edt_local is bound as a TextView and made clickable, unlike mEdtExperience and edt_result,
    // which are EditText fields with no listener.
    view = Utils.findRequiredView(source, R.id.edt_local, "field 'edt_local' and method 'onViewClick'");
    target.edt_local = Utils.castView(view, R.id.edt_local, "field 'edt_local'", TextView.class);
    edtLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.edt_result = Utils.findRequiredViewAsType(source, R.id.edt_result, "field 'edt_result'", EditText.class);
    view = Utils.findRequiredView(source, R.id.policy_document, "field 'policyDocument' and method 'onViewClick'");
    target.policyDocument = Utils.castView(view, R.id.policy_document, "field 'policyDocument'", TextView.class);
    policyDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // ll_apply_project and ll_from_bank are clickable rows; their text views tv_apply_project and
    // tv_from_bank become indexes 0 and 1 of mTvSelectList at the end.
    view = Utils.findRequiredView(source, R.id.ll_apply_project, "method 'onViewClick'");
    applyProjectView = view;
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
    // tv_02 through tv_07 get listeners and also become indexes 1 to 6 of mTvList, while tv_01 at
    // index 0 gets none; each of these views is looked up twice, once here and once for the list.
    view = Utils.findRequiredView(source, R.id.tv_02, "method 'onViewClick'");
    tv02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_03, "method 'onViewClick'");
    tv03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_04, "method 'onViewClick'");
    tv04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_05, "method 'onViewClick'");
    tv05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_06, "method 'onViewClick'");
    tv06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_07, "method 'onViewClick'");
    tv07View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // submit goes to the same onViewClick as the eleven views before it, so the handler must
    // recognise it from the view it receives.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvSelectList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_apply_project, "field 'mTvSelectList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_from_bank, "field 'mTvSelectList'", TextView.class));
    // Code that indexes this list depends on the order: edt_name 0, edt_id_card 1,
    // edt_phone_number 2, edt_member 3, edt_bank_name 4, edt_support_bank_name 5,
    // edt_bank_card_number 6; required lookups are never null, so none are filtered out.
    target.mEdtList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtList'", EditText.class), Utils.findRequiredViewAsType(source, R.id.edt_id_card, "field 'mEdtList'", EditText.class), Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'mEdtList'", EditText.class), Utils.findRequiredViewAsType(source, R.id.edt_member, "field 'mEdtList'", EditText.class), Utils.findRequiredViewAsType(source, R.id.edt_bank_name, "field 'mEdtList'", EditText.class), Utils.findRequiredViewAsType(source, R.id.edt_support_bank_name, "field 'mEdtList'", EditText.class), Utils.findRequiredViewAsType(source, R.id.edt_bank_card_number, "field 'mEdtList'", EditText.class));
    target.mTvList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'mTvList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'mTvList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'mTvList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'mTvList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_05, "field 'mTvList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_06, "field 'mTvList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_07, "field 'mTvList'", TextView.class));
    target.mRvList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.rv_01, "field 'mRvList'", RecyclerView.class), Utils.findRequiredViewAsType(source, R.id.rv_02, "field 'mRvList'", RecyclerView.class), Utils.findRequiredViewAsType(source, R.id.rv_03, "field 'mRvList'", RecyclerView.class), Utils.findRequiredViewAsType(source, R.id.rv_04, "field 'mRvList'", RecyclerView.class), Utils.findRequiredViewAsType(source, R.id.rv_05, "field 'mRvList'", RecyclerView.class), Utils.findRequiredViewAsType(source, R.id.rv_06, "field 'mRvList'", RecyclerView.class), Utils.findRequiredViewAsType(source, R.id.rv_07, "field 'mRvList'", RecyclerView.class));
  }

  /**
   * Clears the target reference before anything else so that a repeated call throws; overrides
   * must call this, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccidentHarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.rl01 = null;
    target.mEdtExperience = null;
    target.edt_local = null;
    target.edt_result = null;
    target.policyDocument = null;
    target.mTvSelectList = null;
    target.mEdtList = null;
    target.mTvList = null;
    target.mRvList = null;

    // Every anonymous listener captured the activity, so clearing all twelve stops the views from
    // holding it after unbinding.
    rl01View.setOnClickListener(null);
    rl01View = null;
    edtLocalView.setOnClickListener(null);
    edtLocalView = null;
    policyDocumentView.setOnClickListener(null);
    policyDocumentView = null;
    applyProjectView.setOnClickListener(null);
    applyProjectView = null;
    fromBankView.setOnClickListener(null);
    fromBankView = null;
    tv02View.setOnClickListener(null);
    tv02View = null;
    tv03View.setOnClickListener(null);
    tv03View = null;
    tv04View.setOnClickListener(null);
    tv04View = null;
    tv05View.setOnClickListener(null);
    tv05View = null;
    tv06View.setOnClickListener(null);
    tv06View = null;
    tv07View.setOnClickListener(null);
    tv07View = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
