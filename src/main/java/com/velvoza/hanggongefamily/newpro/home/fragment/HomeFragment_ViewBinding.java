/*
 * Binds HomeFragment's view fields and click handling to a given view tree, then releases them
 * again. The constructor looks up each id under source, checks its type and assigns it to the
 * fragment, and for seventeen views installs a debounced listener that forwards the click to
 * target.onClick. unbind, which may run only once, clears the fragment's fields, detaches those
 * listeners and drops this object's own references. The constructor is marked to run on the UI
 * thread.
 */
package com.velvoza.hanggongefamily.newpro.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import com.youth.banner.Banner;
import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import me.bakumon.library.view.BulletinView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the fragment being bound plus each view that received a listener, because unbind needs
 * those views to detach the listeners; twelve of them are also fragment fields, while five exist
 * only here.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  public HomeFragment target;

  /**
   * Each of these seventeen fields keeps the raw view that got a click listener, separate from the
   * fragment's typed fields, so unbind can still reach it after those fields are nulled.
   */
  public View rlUserInfoView;
  public View ivScanView;
  public View ivMessageView;
  public View rlNoticeView;
  public View iv1View;
  public View iv2View;
  public View iv3View;
  public View rl1View;
  public View rl2View;
  public View rl3View;
  public View ivTopView;
  public View areaNameView;
  public View ivServerView;
  public View realtiveSearchView;
  public View searchView;
  public View newsMoreView;
  public View newTopView;

  /**
   * source must contain every id looked up below; a layout lacking any of them makes construction
   * fail here rather than later at first use of the field.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener, so the same
    // found instance is cast, stored and wired.
    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted text is used only in the
    // error message when the view is absent or of another class.
    target.ivHomeBg = Utils.findRequiredViewAsType(source, R.id.iv_home_bg, "field 'ivHomeBg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // For clickable fields the view is found untyped first, so one instance can be cast into the
    // field, remembered in rlUserInfoView and given a listener; the description names both the
    // field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'onClick'");
    target.rlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    rlUserInfoView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another debounced
    // click, so rapid repeated taps do not reach onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onClick with the tapped view, so
        // HomeFragment.onClick must tell the seventeen sources apart from the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no listener use the single-call typed lookup; a widget of another class in the
    // layout, for example a TextView where ImageView is expected, fails at this point.
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.indicatorLayout = Utils.findRequiredViewAsType(source, R.id.indicator_layout, "field 'indicatorLayout'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rlNotice' and method 'onClick'");
    target.rlNotice = Utils.castView(view, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bannerIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.banner_indicator_layout, "field 'bannerIndicatorLayout'", LinearLayout.class);
    target.banner1 = Utils.findRequiredViewAsType(source, R.id.banner1, "field 'banner1'", Banner.class);
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onClick'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    iv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onClick'");
    target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onClick'");
    target.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", ImageView.class);
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike iv1 to iv3, iv4, iv5 and iv6 get no listener of their own; clicks in this group come
    // from rl1, rl2 and rl3, each wired right after.
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'onClick'");
    target.rl1 = Utils.castView(view, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    rl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'onClick'");
    target.rl2 = Utils.castView(view, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    rl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl3, "field 'rl3' and method 'onClick'");
    target.rl3 = Utils.castView(view, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    rl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // banner2 is XUI's BannerLayout while banner1 above is com.youth.banner.Banner, so each class
    // passed must match the widget actually placed in the layout.
    target.banner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'banner2'", BannerLayout.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.tvVipState = Utils.findRequiredViewAsType(source, R.id.tv_vip_state, "field 'tvVipState'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onClick'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlAuth = Utils.findRequiredViewAsType(source, R.id.rl_auth, "field 'rlAuth'", RelativeLayout.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.bulletinView = Utils.findRequiredViewAsType(source, R.id.bulletin_view, "field 'bulletinView'", BulletinView.class);
    // area_name is both a TextView field and a click source, and its click reaches the same shared
    // onClick.
    view = Utils.findRequiredView(source, R.id.area_name, "field 'areaName' and method 'onClick'");
    target.areaName = Utils.castView(view, R.id.area_name, "field 'areaName'", TextView.class);
    areaNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeArrow = Utils.findRequiredViewAsType(source, R.id.home_arrow, "field 'homeArrow'", ImageView.class);
    // From here on the views have no fragment field: only the listener is attached, and the view
    // reference lives solely in this binding so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_server, "method 'onClick'");
    ivServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.realtive_search, "method 'onClick'");
    realtiveSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_more, "method 'onClick'");
    newsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_top, "method 'onClick'");
    newTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeat call fails at the check above even if a
    // later step throws midway.
    this.target = null;

    // Nulling the fragment's view fields stops the fragment from holding the old view tree;
    // fragment code that reads them afterwards sees null.
    target.ivHomeBg = null;
    target.tvUserName = null;
    target.rlUserInfo = null;
    target.ivScan = null;
    target.ivMessage = null;
    target.ivTips = null;
    target.scrollView = null;
    target.rvMenu = null;
    target.refresh = null;
    target.indicatorLayout = null;
    target.tvNotice = null;
    target.rlNotice = null;
    target.bannerIndicatorLayout = null;
    target.banner1 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.rl1 = null;
    target.iv5 = null;
    target.rl2 = null;
    target.iv6 = null;
    target.rl3 = null;
    target.banner2 = null;
    target.rvNews = null;
    target.llTop = null;
    target.tvVipState = null;
    target.iv = null;
    target.ivTop = null;
    target.rlAuth = null;
    target.ivUserIcon = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.bulletinView = null;
    target.areaName = null;
    target.homeArrow = null;

    // Each listener captures target, so removing it keeps the released views from calling into the
    // fragment; these fields are non-null here because the constructor either sets all seventeen
    // or throws.
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
    iv1View.setOnClickListener(null);
    iv1View = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
    rl1View.setOnClickListener(null);
    rl1View = null;
    rl2View.setOnClickListener(null);
    rl2View = null;
    rl3View.setOnClickListener(null);
    rl3View = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
    areaNameView.setOnClickListener(null);
    areaNameView = null;
    ivServerView.setOnClickListener(null);
    ivServerView = null;
    realtiveSearchView.setOnClickListener(null);
    realtiveSearchView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    newsMoreView.setOnClickListener(null);
    newsMoreView = null;
    newTopView.setOnClickListener(null);
    newTopView = null;
  }
}
