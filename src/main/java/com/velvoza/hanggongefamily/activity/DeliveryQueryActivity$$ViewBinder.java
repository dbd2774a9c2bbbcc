/*
 * Binds DeliveryQueryActivity's seven view fields to views in the source and attaches click
 * handlers. The back image calls back(), the query button calls queryPackage(), and the failure
 * text calls queryFail(). Every lookup is required, and the quoted strings name the field and
 * method for the finder's messages.
 */
package com.velvoza.hanggongefamily.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;

public class DeliveryQueryActivity$$ViewBinder<T extends DeliveryQueryActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_center_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.toolbar_center_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_left_img, "field 'mBackImg' and method 'back'");
    target.mBackImg = finder.castView(view, R.id.toolbar_left_img, "field 'mBackImg'");
    // The back image finishes the activity through back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_delivery_number, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.edit_delivery_number, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.spinner_delivery_style, "field 'mSpinner'");
    target.mSpinner = finder.castView(view, R.id.spinner_delivery_style, "field 'mSpinner'");
    view = finder.findRequiredView(source, R.id.btn_query, "field 'mButtonQuery' and method 'queryPackage'");
    target.mButtonQuery = finder.castView(view, R.id.btn_query, "field 'mButtonQuery'");
    // The query button only forwards to queryPackage(), which itself checks for an empty number
    // before sending any request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryPackage();
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_query_fail, "field 'mTvQueryFail' and method 'queryFail'");
    target.mTvQueryFail = finder.castView(view, R.id.tv_query_fail, "field 'mTvQueryFail'");
    // The failure text is clickable as well as bound, and it leads to queryFail(), which opens
    // another screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryFail();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here, so no view is held once the activity is unbound.
    target.mTitle = null;
    target.mBackImg = null;
    target.mEditText = null;
    target.mSpinner = null;
    target.mButtonQuery = null;
    target.mRecyclerView = null;
    target.mTvQueryFail = null;
  }
}
