package com.velvoza.hanggongefamily.home.activity;

import android.view.View;

import app.popup.BottomPopupWindow;

import u9.b_2;

public class CameraPermissionClickListener implements View.OnClickListener {
  public final CommonWebActivity activity;
  public final String photoPath;
  public final BottomPopupWindow popup;

  @Override
  public void onClick(View v) {
    // The consumer created here reads activity and photoPath back from this listener when the
    // result arrives.
    CommonWebActivity.setPopupShowing(this.activity, true);
    (new b_2(this.activity)).p("android.permission.CAMERA").f5(new CameraPermissionResultConsumer(this));
    this.popup.dismiss();
  }

  public CameraPermissionClickListener(CommonWebActivity activity, String photoPath, BottomPopupWindow popup) {
    this.activity = activity;
    this.photoPath = photoPath;
    this.popup = popup;
  }
}
