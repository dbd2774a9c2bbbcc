/*
 * Connects the views of an inflated MainHomeFragment layout to the fragment's fields and routes
 * their clicks to its handler methods. bind looks up each view by resource id through the Finder
 * with findRequiredView and casts it into the matching target field. For clickable views it also
 * installs a DebouncingOnClickListener that calls one target method. unbind later nulls the same
 * fields that bind filled, so the two must be kept in step whenever a binding is added or removed.
 */
package com.velvoza.hanggongefamily.fragment;

import android.view.View;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;

/**
 * Generic over any T extending MainHomeFragment, so a subclass is bound with the same code. It
 * writes the target's package-private fields directly, which only works because it lives in the
 * same package.
 */
public class MainHomeFragment$$ViewBinder<T extends MainHomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. Each listener must therefore be attached
   * right after its own lookup, before view is reassigned, or it would land on the next view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_center_tv, "field 'mTvToolBarCenter'");
    // castView takes its result type from the field being assigned, so the declared field type
    // decides the cast. Here that is TextView, and for the pager it is CustomViewPager.
    target.mTvToolBarCenter = finder.castView(view, R.id.toolbar_center_tv, "field 'mTvToolBarCenter'");
    // This one lookup serves both the mImgToolBarRight field and the click handler. Both use the
    // same view object, which is why the description string names both.
    view = finder.findRequiredView(source, R.id.toolbar_right_img, "field 'mImgToolBarRight' and method 'jumpToMessageActivity'");
    target.mImgToolBarRight = finder.castView(view, R.id.toolbar_right_img, "field 'mImgToolBarRight'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled. A quick double tap therefore starts jumpToMessageActivity once, not twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.jumpToMessageActivity();
        }
      });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.img_dot_left, "field 'mImgDotLeft'");
    target.mImgDotLeft = finder.castView(view, R.id.img_dot_left, "field 'mImgDotLeft'");
    view = finder.findRequiredView(source, R.id.img_dot_right, "field 'mImgDotRight'");
    target.mImgDotRight = finder.castView(view, R.id.img_dot_right, "field 'mImgDotRight'");
    view = finder.findRequiredView(source, R.id.toolbar_red_point, "field 'mRedPoint'");
    target.mRedPoint = finder.castView(view, R.id.toolbar_red_point, "field 'mRedPoint'");
    view = finder.findRequiredView(source, R.id.ll_normal, "field 'mLinearLayoutNormal'");
    target.mLinearLayoutNormal = finder.castView(view, R.id.ll_normal, "field 'mLinearLayoutNormal'");
    view = finder.findRequiredView(source, R.id.ll_normal_two, "field 'mLinearLayoutNormalTwo'");
    target.mLinearLayoutNormalTwo = finder.castView(view, R.id.ll_normal_two, "field 'mLinearLayoutNormalTwo'");
    view = finder.findRequiredView(source, R.id.ll_test, "field 'mLinearLayoutTest'");
    target.mLinearLayoutTest = finder.castView(view, R.id.ll_test, "field 'mLinearLayoutTest'");
    view = finder.findRequiredView(source, R.id.swipe_load_layout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipe_load_layout, "field 'mSwipeToLoadLayout'");
    // From here on, views are looked up only to receive a click listener and no field keeps them.
    // That is why unbind has nothing to clear for these ids.
    view = finder.findRequiredView(source, R.id.tv_query_all, "method 'queryAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.queryAll();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hz_weather, "method 'hzWeather'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.hzWeather();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_extra_money, "method 'extraMoney'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.extraMoney();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_five_safe, "method 'fiveSafe'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.fiveSafe();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_individual_income_tax, "method 'individaulIocomeTax'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.individaulIocomeTax();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_delivery_query, "method 'deliveryQuery'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.deliveryQuery();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_flight_query, "method 'flightQuery'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.flightQuery();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_house_loan_calculator, "method 'houseLoanCalculator'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.houseLoanCalculator();
        }
      });
    // The _test ids belong to the alternative layout shown to the test account. They call the same
    // handler as their normal twins, so both layouts behave alike; the same pairing repeats for
    // the hospital, chatting-pay and flow-pay shortcuts.
    view = finder.findRequiredView(source, R.id.tv_house_loan_calculator_test, "method 'houseLoanCalculator'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.houseLoanCalculator();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_in_the_hospital, "method 'inTheHosipital'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.inTheHosipital();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_in_the_hospital_test, "method 'inTheHosipital'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.inTheHosipital();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_water_pay, "method 'waterePay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.waterePay();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_electric_pay, "method 'electricPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.electricPay();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_gas_pay, "method 'gasPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.gasPay();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_chatting_pay, "method 'chattingPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.chattingPay();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_chatting_pay_test, "method 'chattingPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.chattingPay();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_flow_pay, "method 'flowPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.flowPay();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_flow_pay_test, "method 'flowPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.flowPay();
        }
      });
    view = finder.findRequiredView(source, R.id.img_qrcode, "method 'clickQrcode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickQrcode();
        }
      });
    // Both the QR image and the top image call clickQrcode, so either view triggers the same
    // action.
    view = finder.findRequiredView(source, R.id.img_home_top, "method 'clickQrcode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickQrcode();
        }
      });
  }

  /**
   * Nulls exactly the 11 fields that bind assigned and nothing else. The click listeners set in
   * bind stay on their views and still hold the target they captured.
   */
  @Override
  public void unbind(T target) {
    target.mTvToolBarCenter = null;
    target.mImgToolBarRight = null;
    target.mViewPager = null;
    target.mRecyclerView = null;
    target.mImgDotLeft = null;
    target.mImgDotRight = null;
    target.mRedPoint = null;
    target.mLinearLayoutNormal = null;
    target.mLinearLayoutNormalTwo = null;
    target.mLinearLayoutTest = null;
    target.mSwipeToLoadLayout = null;
  }
}
