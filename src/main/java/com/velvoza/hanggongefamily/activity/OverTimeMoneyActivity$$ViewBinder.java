/*
 * Wires the overtime-pay screen's views and clicks to its activity. bind looks up each required
 * view in the source by id, casts it and stores it in the matching field of the target. It also
 * attaches click handlers that forward to the target's addItem and back methods. unbind clears the
 * same fields, so it belongs after bind once the screen is torn down.
 */
package com.velvoza.hanggongefamily.activity;

import android.view.View;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;

public class OverTimeMoneyActivity$$ViewBinder<T extends OverTimeMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mTvHourMoney = finder.castView(finder.findRequiredView(source, R.id.tv_hourmoney, "field 'mTvHourMoney'"), R.id.tv_hourmoney, "field 'mTvHourMoney'");
    target.mTvWorkDayMoney = finder.castView(finder.findRequiredView(source, R.id.tv_workday_money, "field 'mTvWorkDayMoney'"), R.id.tv_workday_money, "field 'mTvWorkDayMoney'");
    target.mTvHolidayMoney = finder.castView(finder.findRequiredView(source, R.id.tv_holiday_money, "field 'mTvHolidayMoney'"), R.id.tv_holiday_money, "field 'mTvHolidayMoney'");
    target.mTvRelaxDayMoney = finder.castView(finder.findRequiredView(source, R.id.tv_relaxday_money, "field 'mTvRelaxDayMoney'"), R.id.tv_relaxday_money, "field 'mTvRelaxDayMoney'");
    target.mTotalMoney = finder.castView(finder.findRequiredView(source, R.id.total_money, "field 'mTotalMoney'"), R.id.total_money, "field 'mTotalMoney'");
    target.mEditText = finder.castView(finder.findRequiredView(source, R.id.input_money, "field 'mEditText'"), R.id.input_money, "field 'mEditText'");
    View view;
    // The add button is fetched once and used both to fill the field and to receive the click
    // listener. The debouncing listener drops rapid repeat clicks before calling addItem.
    view = finder.findRequiredView(source, R.id.btn_add_item, "field 'mButton' and method 'addItem'");
    target.mButton = finder.castView(view, R.id.btn_add_item, "field 'mButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addItem();
      }
    });
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    // The back view is looked up only for its click handler. No field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back();
      }
    });
  }

  /**
   * Only the nine view fields set in bind are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mTvHourMoney = null;
    target.mTvWorkDayMoney = null;
    target.mTvHolidayMoney = null;
    target.mTvRelaxDayMoney = null;
    target.mTotalMoney = null;
    target.mEditText = null;
    target.mButton = null;
    target.mRecyclerView = null;
  }
}
