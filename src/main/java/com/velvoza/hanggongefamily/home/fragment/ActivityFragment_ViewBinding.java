/*
 * Connects the ActivityFragment's layout to the fragment. The constructor looks up twelve views by
 * id and stores them on the fragment's fields, then finds eight clickable views and routes each
 * click to the fragment's onViewClick with the clicked view. The clickable views are also kept on
 * this binding so unbind can detach their listeners. unbind then nulls the fragment's view fields
 * and this binding's own references, and must be called only once, after the constructor.
 */
package com.velvoza.hanggongefamily.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.youth.banner.Banner;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.AutoVerticalScrollTextView;

public class ActivityFragment_ViewBinding implements Unbinder {
  public ActivityFragment target;

  /**
   * Each of the eight View fields below holds a clickable view found in the constructor, kept so
   * unbind can remove its listener and drop the reference.
   */
  public View messageView;

  public View quanView;

  public View contentView;

  public View scanCodeView;

  public View classifyView;

  public View priceView;

  public View locationView;

  public View dateView;

  @UiThread
  public ActivityFragment_ViewBinding(final ActivityFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup before the view is stored in its own field.
    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.homeTvTips = Utils.findRequiredViewAsType(source, R.id.home_tv_tips, "field 'homeTvTips'", AutoVerticalScrollTextView.class);
    target.homeTvMore = Utils.findRequiredViewAsType(source, R.id.home_tv_more, "field 'homeTvMore'", TextView.class);
    target.tvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'tvPlaceHolder'", TextView.class);
    target.txtClassify = Utils.findRequiredViewAsType(source, R.id.txt_classify, "field 'txtClassify'", TextView.class);
    target.txtClassifyPrice = Utils.findRequiredViewAsType(source, R.id.txt_classify_price, "field 'txtClassifyPrice'", TextView.class);
    target.txtClassifyPosition = Utils.findRequiredViewAsType(source, R.id.txt_classify_position, "field 'txtClassifyPosition'", TextView.class);
    target.txtClassifyTimer = Utils.findRequiredViewAsType(source, R.id.txt_classify_timer, "field 'txtClassifyTimer'", TextView.class);
    target.mLayoutSelector = Utils.findRequiredViewAsType(source, R.id.ll_selector, "field 'mLayoutSelector'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'mToolbar'", LinearLayout.class);
    // All eight clicks go to the same onViewClick, so the fragment has to tell them apart by the
    // passed view, for example by its id.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClick'");
    messageView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has finished handling
    // the current one, so a quick double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quan, "method 'onViewClick'");
    quanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The content edit field is bound for clicks too, so a tap on it also reaches onViewClick.
    view = Utils.findRequiredView(source, R.id.edt_content, "method 'onViewClick'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_code, "method 'onViewClick'");
    scanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The four selector rows, classify, price, location and date, share the same handler as the
    // toolbar buttons.
    view = Utils.findRequiredView(source, R.id.ll_classify, "method 'onViewClick'");
    classifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onViewClick'");
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClick'");
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared so the fragment holds no views once its layout is gone.
    target.mBanner = null;
    target.mLoadLayout = null;
    target.mRecyclerView = null;
    target.homeTvTips = null;
    target.homeTvMore = null;
    target.tvPlaceHolder = null;
    target.txtClassify = null;
    target.txtClassifyPrice = null;
    target.txtClassifyPosition = null;
    target.txtClassifyTimer = null;
    target.mLayoutSelector = null;
    target.mToolbar = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the fragment through their click handlers.
    messageView.setOnClickListener(null);
    messageView = null;
    quanView.setOnClickListener(null);
    quanView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    scanCodeView.setOnClickListener(null);
    scanCodeView = null;
    classifyView.setOnClickListener(null);
    classifyView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    dateView.setOnClickListener(null);
    dateView = null;
  }
}
