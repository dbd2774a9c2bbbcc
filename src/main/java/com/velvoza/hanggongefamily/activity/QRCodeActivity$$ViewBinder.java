/*
 * Binds QRCodeActivity's views. bind looks up the title, QR image, avatar and name views by id and
 * casts them into the activity's fields. It also wires the back button to back() through a
 * DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.velvoza.hanggongefamily.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;

public class QRCodeActivity$$ViewBinder<T extends QRCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.app_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.img_qrcode, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.img_qrcode, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.app_title_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Only the four view fields are cleared; the back button's listener stays on its view.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mImageView = null;
    target.imgHead = null;
    target.tvName = null;
  }
}
