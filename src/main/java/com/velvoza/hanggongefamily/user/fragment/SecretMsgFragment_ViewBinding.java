/*
 * Resolves the eleven views that SecretMsgFragment declares from a root view into the fragment's
 * fields, and nulls the same eleven on unbind. These are the refresh header and footer pieces, the
 * list, the placeholder, the scroll target, the swipe layout and the input row. Each lookup is
 * required, so a layout that lacks one of these ids or holds a view of another type fails in the
 * constructor rather than later inside the fragment. The fragment's code can then use these fields
 * without null checks between construction and unbind.
 */
package com.velvoza.hanggongefamily.user.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.RefreshFooterView;
import com.velvoza.hanggongefamily.widget.RefreshHeaderView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class SecretMsgFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public SecretMsgFragment target;

  @UiThread
  public SecretMsgFragment_ViewBinding(SecretMsgFragment target, View source) {
    this.target = target;

    // Each string names the fragment field and is used in the error thrown when the view is
    // missing or has the wrong type.
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'tvPlaceHolder'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.tvLoadmore = Utils.findRequiredViewAsType(source, R.id.tv_loadmore, "field 'tvLoadmore'", TextView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", RefreshFooterView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeToLoadLayout.class);
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edtInput'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecretMsgFragment target = this.target;
    // A second unbind throws, since the first one already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the fragment keeps no view
    // references after unbind.
    target.tvRefresh = null;
    target.swipeRefreshHeader = null;
    target.recyclerView = null;
    target.tvPlaceHolder = null;
    target.swipeTarget = null;
    target.ivRefresh = null;
    target.tvLoadmore = null;
    target.swipeLoadMoreFooter = null;
    target.swipeLayout = null;
    target.edtInput = null;
    target.tvSend = null;
  }
}
