package com.velvoza.hanggongefamily.home.activity;

import rh.g_2;

import u9.a_2;

public class CameraPermissionResultConsumer implements g_2<a_2> {
  public final CameraPermissionClickListener clickListener;

  @Override
  public void accept(a_2 permission) throws Exception {
    // Nothing happens unless permission.b is true; the activity and photo path come from the
    // listener that created this consumer.
    if (permission.b) {
      CameraPermissionClickListener listener = this.clickListener;
      CommonWebActivity.launchTakePhoto(listener.activity, listener.photoPath);
    }

  }

  public CameraPermissionResultConsumer(CameraPermissionClickListener clickListener) {
    this.clickListener = clickListener;
  }
}
