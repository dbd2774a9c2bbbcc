/*
 * Connects the overtime activity to its layout. The constructor looks up each required view in the
 * decor view, stores it in the activity's fields, and sends debounced clicks from the add button
 * to addItem and from the toolbar image to back. unbind undoes all of this and can run only once.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OverTimeMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there uses it to detect a second call.
   */
  private OverTimeMoneyActivity target;
  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View addItemView;
  private View backView;

  /**
   * Binds against the whole window, so the activity's content must already be set.
   */
  @UiThread
  public OverTimeMoneyActivity_ViewBinding(OverTimeMoneyActivity paramOverTimeMoneyActivity) {
    this(paramOverTimeMoneyActivity, paramOverTimeMoneyActivity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    OverTimeMoneyActivity overTimeMoneyActivity = this.target;
    // A second unbind throws instead of quietly doing nothing.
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
    // Clears the listeners so the views no longer call into the activity.
    addItemView.setOnClickListener(null);

    addItemView = null;

    backView.setOnClickListener(null);
    backView = null;
  }

  @UiThread
  public OverTimeMoneyActivity_ViewBinding(final OverTimeMoneyActivity activity, View paramView) {
    this.target = activity;
    activity.mTvHourMoney =  Utils.findRequiredViewAsType(paramView, R.id.tv_hourmoney, "field 'mTvHourMoney'", TextView.class);
    activity.mTvWorkDayMoney =  Utils.findRequiredViewAsType(paramView, R.id.tv_workday_money, "field 'mTvWorkDayMoney'", TextView.class);
    activity.mTvHolidayMoney =  Utils.findRequiredViewAsType(paramView, R.id.tv_holiday_money, "field 'mTvHolidayMoney'", TextView.class);
    activity.mTvRelaxDayMoney =  Utils.findRequiredViewAsType(paramView, R.id.tv_relaxday_money, "field 'mTvRelaxDayMoney'", TextView.class);
    activity.mTotalMoney =  Utils.findRequiredViewAsType(paramView, R.id.total_money, "field 'mTotalMoney'", TextView.class);
    activity.mEditText =  Utils.findRequiredViewAsType(paramView, R.id.input_money, "field 'mEditText'", EditText.class);

    // Looked up once as a plain view so the same instance serves both the mButton field and the
    // click listener.
    View localView =  Utils.findRequiredView(paramView, R.id.btn_add_item, "field 'mButton' and method 'addItem'");

    activity.mButton =  Utils.castView(localView, R.id.btn_add_item, "field 'mButton'", Button.class);
    addItemView = localView;

    // The debouncing listener filters out rapid repeat clicks before calling addItem.
    localView.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View paramAnonymousView) {
        activity.addItem();
      }
    });

    activity.mRecyclerView =  Utils.findRequiredViewAsType(paramView, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

    // This view is not stored in any activity field; it is kept only for its click handler.
    localView =  Utils.findRequiredView(paramView, R.id.tool_bar_left_img, "method 'back'");
    backView = localView;

    localView.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View paramAnonymousView) {
        activity.back();
      }
    });
  }
}
