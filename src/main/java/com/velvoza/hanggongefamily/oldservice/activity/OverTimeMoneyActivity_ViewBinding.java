package com.velvoza.hanggongefamily.oldservice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import app.annotation.CallSuper;
import app.annotation.UiThread;

import app.binding.DebouncingClickListener;
import app.binding.ViewFinder;

public class OverTimeMoneyActivity_ViewBinding implements Unbinder {
  private OverTimeMoneyActivity target;
  private View addItemView;
  private View backView;

  @UiThread
  public OverTimeMoneyActivity_ViewBinding(OverTimeMoneyActivity paramOverTimeMoneyActivity) {
    this(paramOverTimeMoneyActivity, paramOverTimeMoneyActivity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    OverTimeMoneyActivity overTimeMoneyActivity = this.target;
    if (overTimeMoneyActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
    overTimeMoneyActivity.mTvHourMoney = null;
    overTimeMoneyActivity.mTvWorkDayMoney = null;
    overTimeMoneyActivity.mTvHolidayMoney = null;
    overTimeMoneyActivity.mTvRelaxDayMoney = null;
    overTimeMoneyActivity.mTotalMoney = null;
    overTimeMoneyActivity.mEditText = null;
    overTimeMoneyActivity.mButton = null;
    overTimeMoneyActivity.mRecyclerView = null;
    addItemView.setOnClickListener(null);

    addItemView = null;

    backView.setOnClickListener(null);
    backView = null;
  }

  @UiThread
  public OverTimeMoneyActivity_ViewBinding(final OverTimeMoneyActivity activity, View paramView) {
    this.target = activity;
    activity.mTvHourMoney =  ViewFinder.findViewAsType(paramView, R.ViewId.tv_hourmoney, "field 'mTvHourMoney'", TextView.class);
    activity.mTvWorkDayMoney =  ViewFinder.findViewAsType(paramView, R.ViewId.tv_workday_money, "field 'mTvWorkDayMoney'", TextView.class);
    activity.mTvHolidayMoney =  ViewFinder.findViewAsType(paramView, R.ViewId.tv_holiday_money, "field 'mTvHolidayMoney'", TextView.class);
    activity.mTvRelaxDayMoney =  ViewFinder.findViewAsType(paramView, R.ViewId.tv_relaxday_money, "field 'mTvRelaxDayMoney'", TextView.class);
    activity.mTotalMoney =  ViewFinder.findViewAsType(paramView, R.ViewId.total_money, "field 'mTotalMoney'", TextView.class);
    activity.mEditText =  ViewFinder.findViewAsType(paramView, R.ViewId.input_money, "field 'mEditText'", EditText.class);

    View localView =  ViewFinder.findView(paramView, R.ViewId.btn_add_item, "field 'mButton' and method 'addItem'");

    activity.mButton =  ViewFinder.castView(localView, R.ViewId.btn_add_item, "field 'mButton'", Button.class);
    addItemView = localView;

    localView.setOnClickListener(new DebouncingClickListener() {
      public void doClick(View paramAnonymousView) {
        activity.addItem();
      }
    });

    activity.mRecyclerView =  ViewFinder.findViewAsType(paramView, R.ViewId.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

    localView =  ViewFinder.findView(paramView, R.ViewId.tool_bar_left_img, "method 'back'");
    backView = localView;

    localView.setOnClickListener(new DebouncingClickListener() {
      public void doClick(View paramAnonymousView) {
        activity.back();
      }
    });
  }
}
