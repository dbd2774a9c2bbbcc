/*
 * Binds IntegralAppealActivity to its layout. The constructor fetches twelve views by id under a
 * root view into the activity's fields. It attaches a debounced listener to five of them (back,
 * submit, tips, record and close), and each forwards its click to the activity's single onClick.
 * The five clickable views are also held here so unbind can detach their listeners; unbind clears
 * the twelve activity fields and may run only once.
 */
package com.velvoza.hanggongefamily.newpro.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntegralAppealActivity_ViewBinding implements Unbinder {
  public IntegralAppealActivity target;

  public View ivBackView;

  public View btAppealView;

  public View tvTipsView;

  public View tvRecordView;

  public View ivCloseView;

  @UiThread
  public IntegralAppealActivity_ViewBinding(IntegralAppealActivity target) {
    // Uses the decor view as the search root, which covers the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralAppealActivity_ViewBinding(final IntegralAppealActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and castView then checks the type, so a
    // layout change that removes or retypes a view fails at binding time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All five listeners call the same onClick, which switches on the view id; a repeat tap that
    // arrives before the previous click was handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_appleal, "field 'btAppleal' and method 'onClick'");
    target.btAppleal = Utils.castView(view, R.id.bt_appleal, "field 'btAppleal'", Button.class);
    // Stored under a different name from the activity's btAppleal field; unbind uses this
    // reference to detach the listener.
    btAppealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onClick'");
    target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    tvTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onClick'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
    target.tvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'tvTipsTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralAppealActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etContent = null;
    target.rvPic = null;
    target.btAppleal = null;
    target.tvTips = null;
    target.tvRecord = null;
    target.tvCount = null;
    target.ivClose = null;
    target.tvContent = null;
    target.rlTips = null;
    target.tvTipsTitle = null;

    // Detaching releases the anonymous listeners, each of which captures the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btAppealView.setOnClickListener(null);
    btAppealView = null;
    tvTipsView.setOnClickListener(null);
    tvTipsView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
