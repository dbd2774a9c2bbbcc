/*
 * Binds the toolbar, company logo, QR image and company-name label of QRCodeActivity from its view
 * tree into the activity's fields, and unbind clears them again; the one-argument constructor
 * searches from the window's decor view.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class QRCodeActivity_ViewBinding implements Unbinder {
  public QRCodeActivity target;

  @UiThread
  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeActivity_ViewBinding(QRCodeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted string names the field in that error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mIvCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'mIvCompanyLogo'", ImageView.class);
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mIvCompanyLogo = null;
    target.mIvQrcode = null;
    target.mName = null;
  }
}
