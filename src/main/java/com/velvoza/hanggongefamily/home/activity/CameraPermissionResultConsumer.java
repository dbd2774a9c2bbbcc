package com.velvoza.hanggongefamily.home.activity;

import io.reactivex.functions.Consumer;

import com.tbruyelle.rxpermissions2.Permission;

public class CameraPermissionResultConsumer implements Consumer<Permission> {
  public final CameraPermissionClickListener clickListener;

  @Override
  public void accept(Permission permission) throws Exception {
    // Nothing happens unless permission.granted is true; the activity and photo path come from the
    // listener that created this consumer.
    if (permission.granted) {
      CameraPermissionClickListener listener = this.clickListener;
      listener.activity.takePhoto(listener.photoPath);
    }

  }

  public CameraPermissionResultConsumer(CameraPermissionClickListener clickListener) {
    this.clickListener = clickListener;
  }
}
