/*
 * Connects ChageMyphoneBeforeActivity's annotated fields to views in its layout and routes clicks
 * on both buttons to onViewClicked. The constructor looks each view up by id, and Utils fails if a
 * view is missing or has the wrong type. The two button views are kept so that unbind can later
 * remove their listeners and clear every field it set.
 */
package com.velvoza.hanggongefamily.mysetting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class ChageMyphoneBeforeActivity_ViewBinding implements Unbinder {
  public ChageMyphoneBeforeActivity target;

  public View btnGetcodeView;

  public View btnSurephoneView;

  @UiThread
  public ChageMyphoneBeforeActivity_ViewBinding(ChageMyphoneBeforeActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChageMyphoneBeforeActivity_ViewBinding(final ChageMyphoneBeforeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.etxtMyphone = Utils.findRequiredViewAsType(source, R.id.etxt_myphone, "field 'etxtMyphone'", EditText.class);
    target.etxtMytruecode = Utils.findRequiredViewAsType(source, R.id.etxt_mytruecode, "field 'etxtMytruecode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
    target.btnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'btnGetcode'", Button.class);
    btnGetcodeView = view;
    // DebouncingOnClickListener drops a click that lands before the previous one has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button has no field in the activity; it is kept here only so its listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.btn_surephone, "method 'onViewClicked'");
    btnSurephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChageMyphoneBeforeActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.etxtMyphone = null;
    target.etxtMytruecode = null;
    target.btnGetcode = null;

    btnGetcodeView.setOnClickListener(null);
    btnGetcodeView = null;
    btnSurephoneView.setOnClickListener(null);
    btnSurephoneView = null;
  }
}
