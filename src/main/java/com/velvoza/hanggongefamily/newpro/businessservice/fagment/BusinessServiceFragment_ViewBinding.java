/*
 * Binds seven views from the given root to BusinessServiceFragment's fields by id: the header
 * image, both indicators, the top bar, the pager, the scroll view and the refresh layout. Each
 * lookup throws if its id is missing from the layout or has another view type. The fields are
 * therefore non-null as soon as the constructor returns. unbind nulls the same seven fields
 * together with the stored target.
 */
package com.velvoza.hanggongefamily.newpro.businessservice.fagment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.newpro.widget.MyViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class BusinessServiceFragment_ViewBinding implements Unbinder {
  public BusinessServiceFragment target;

  @UiThread
  public BusinessServiceFragment_ViewBinding(BusinessServiceFragment target, View source) {
    this.target = target;

    // The order of lookups does not matter, but any failure stops the binding midway and leaves
    // the later fields unset.
    target.ivHomeBg = Utils.findRequiredViewAsType(source, R.id.iv_home_bg, "field 'ivHomeBg'", ImageView.class);
    target.easyIndicatorTop = Utils.findRequiredViewAsType(source, R.id.easy_indicator_top, "field 'easyIndicatorTop'", EasyIndicator.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.easyIndicator = Utils.findRequiredViewAsType(source, R.id.easy_indicator, "field 'easyIndicator'", EasyIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessServiceFragment target = this.target;
    // A second unbind finds target already null and throws, because the next line clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any scroll or tab callback that still reaches the fragment would see null
    // views.
    target.ivHomeBg = null;
    target.easyIndicatorTop = null;
    target.rlTop = null;
    target.easyIndicator = null;
    target.viewPager = null;
    target.scrollView = null;
    target.mSmartRefreshLayout = null;
  }
}
