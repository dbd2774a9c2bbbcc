/*
 * Handles a tap on a popup option by setting the activity's popupShowing flag and requesting
 * camera permission through RxPermissions. Each result goes to CameraPermissionResultConsumer,
 * which takes a photo to photoPath only if the permission was granted.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.Manifest;
import android.view.View;

import app.popup.BottomPopupWindow;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class CameraPermissionClickListener implements View.OnClickListener {
  public final CommonWebActivity activity;
  public final String photoPath;
  public final BottomPopupWindow popup;

  @Override
  public void onClick(View v) {
    this.activity.popupShowing = true;
    (new RxPermissions(this.activity)).requestEach(Manifest.permission.CAMERA).subscribe(new CameraPermissionResultConsumer(this));
    // The popup is dismissed right away and does not wait for the permission result, which arrives
    // later through the consumer.
    this.popup.dismiss();
  }

  public CameraPermissionClickListener(CommonWebActivity activity, String photoPath, BottomPopupWindow popup) {
    this.activity = activity;
    this.photoPath = photoPath;
    this.popup = popup;
  }
}
