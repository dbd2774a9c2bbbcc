/*
 * Works out overtime pay from a monthly salary the user types in. Each salary change shows four
 * hourly rates: the salary divided by 174, times 1, 1.5, 2 and 3. Adding an entry runs a chain of
 * steps: pick a date, ask the holiday endpoint for that date's code, enter the hours in a dialog,
 * then append a priced item to the list shared with the adapter. The total is summed again from
 * that list after every add or delete.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.oldservice.adapter.OverTimeMoneyAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import model.OverTimeItem;
import app.net.HttpCallback;
import app.net.request.HttpRequest;

public class OverTimeMoneyActivity extends BaseActivity implements OverTimeMoneyAdapter.OnDeleteListener{

    @BindView(R.id.tv_hourmoney)
    TextView mTvHourMoney;//一倍时薪
    @BindView(R.id.tv_workday_money)
    TextView mTvWorkDayMoney;//工作日
    @BindView(R.id.tv_holiday_money)
    TextView mTvHolidayMoney;//休息日
    @BindView(R.id.tv_relaxday_money)
    TextView mTvRelaxDayMoney;//法定节假日
    @BindView(R.id.total_money)
    TextView mTotalMoney;//合计金额
    @BindView(R.id.input_money)
    EditText mEditText;
    @BindView(R.id.btn_add_item)
    Button mButton;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The same list instance is handed to the adapter in initView, so every change here must be
     * followed by an adapter notify; it is null until init runs.
     */
    private List<OverTimeItem> entries;
      private String holidayUrl = ApiConfig.SERVER + "api/holiday.php";

      /**
       * Formats as year/month/day with slashes; this is the text stored on each item and shown in
       * the list.
       */
      public static String formatDisplayDate(Date date) {
        return new SimpleDateFormat("yyyy/MM/dd").format(date);
      }

      /**
       * Eight digits with no separators; used both as the request parameter and as the key read
       * back from the JSON response.
       */
      public static String formatCompactDate(Date date) {
        return new SimpleDateFormat("yyyyMMdd").format(date);
      }

      /**
       * Removes the item, sums the remaining items again, then tells the adapter which row went
       * away.
       */
      @Override
      public void onDelete(int position) {
        entries.remove(position);
        updateTotal();
        mRecyclerView.getAdapter().notifyItemRemoved(position);
      }

      /**
       * Picks the multiplier from the holiday code: "0" gives 1.5, "1" gives 2.0 and "2" gives
       * 3.0. Example: salary 3480, code "1", 2 hours gives 3480/174 = 20, then ×2.0×2 = "80.00".
       */
      private void addEntry(String displayDate, String holidayCode, String durationStr) {
        OverTimeItem entry = new OverTimeItem();
        entry.data = displayDate;
        entry.time = durationStr;
        entry.type = getDayTypeLabel(holidayCode);

        // The salary is read when the item is added, so a later edit to the salary does not
        // reprice existing items.
        String salaryStr = mEditText.getText().toString();
        Double d = Double.parseDouble(durationStr);
        if (holidayCode.equals("0")) {
          entry.money = computeOvertimePay(salaryStr, 1.5, d);
        } else if (holidayCode.equals("1")) {
          entry.money = computeOvertimePay(salaryStr, 2.0, d);
        } else if (holidayCode.equals("2")) {
          entry.money = computeOvertimePay(salaryStr, 3.0, d);
        }

        entries.add(entry);
        // Notifies on the UI thread. This method is reached through postDelayed from the dialog's
        // confirm handler.
        runOnUiThread(new Runnable() {
          @Override
          public void run()
          {
            mRecyclerView.getAdapter().notifyDataSetChanged();
          }
        });

        updateTotal();
      }

      /**
       * Only an empty salary is rejected here; a non-numeric salary still gets through and is
       * priced as "0.00".
       */
      @OnClick(R.id.btn_add_item)
      public void addItem() {
        if (mEditText.getText().toString().equals(""))
        {
          showToast("请先输入你的工资");
        } else {
          showDatePicker();
        }

      }

      private void resetSummary()
      {
        mTvHourMoney.setText("0.00");
        mTvWorkDayMoney.setText("0.00");
        mTvHolidayMoney.setText("0.00");
        mTvRelaxDayMoney.setText("0.00");
      }

      /**
       * Parses each stored money string and adds them up, so "80.00" and "45.00" show "125.00"; an
       * empty list shows "0.00".
       */
      private void updateTotal()
      {
        double total = 0.0;

        for (OverTimeItem entry : entries) {
          double money = Double.parseDouble(entry.money);
          total += money;
        }

        mTotalMoney.setText(formatMoney(total));
      }

      /**
       * Confirm handler for the hours dialog, holding everything one confirmation needs. Empty
       * input keeps the dialog open with a prompt. Any other input closes it and hides the
       * keyboard, and only hours of 24 or less are added.
       */
      private static class TimeConfirmListener implements View.OnClickListener {
        private final OverTimeMoneyActivity activity;
        private final EditText timeInput;
        private final String date;
        private final String holiday;
        private final TextView holidayView;
        private final AlertDialog dialog;

        @Override
        public void onClick(View view) {
          if (!TextUtils.isEmpty(timeInput.getText().toString())) {
            Double d = Double.valueOf(Double.parseDouble(timeInput.getText().toString()));

            if ((d.doubleValue() > 24.0D) || (timeInput.getText().toString().equals(""))) {
              activity.showToast("加班时间不合法");
            } else {
              // The item is added 300 ms later, and the hours text is read again at that moment.
              activity.mRecyclerView.postDelayed(new Runnable() {
                      @Override
                      public void run() {
                          activity.addEntry(date, holiday, timeInput.getText().toString());
                      }
              }, 300L);
            }

            activity.hideSoftInput(holidayView);
            this.dialog.dismiss();
          } else {
            activity.showToast("请输入加班时长");
          }
        }

        private TimeConfirmListener(OverTimeMoneyActivity activity, EditText timeInput, String date, String holiday, TextView holidayView, AlertDialog dialog) {
          this.activity = activity;
          this.timeInput = timeInput;
          this.date = date;
          this.holiday = holiday;
          this.holidayView = holidayView;
          this.dialog = dialog;
        }
      }

      /**
       * Only "1" and "2" get their own labels; "0" and any other code fall through to the workday
       * label.
       */
      private String getDayTypeLabel(String holidayCode)
      {
        switch (holidayCode)
        {
          case "1":
            return "休息日";
          case "2":
            return "法定节假日";
          //1、休息日 2、法定节假日
        }

        return "工作日";
      }

      /**
       * Shows the hours dialog for one date and holiday code, then wires the input filter and the
       * two buttons.
       */
      public void showOvertimeDialog(String date, String holiday) {
        View view = getLayoutInflater().inflate(R.layout.jiabanfei_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        dialog.show();
        final EditText timeInput = view.findViewById(R.id.edt_dialog_time);

        //noinspection ConstantConditions
        final Timer timer = new Timer();
        // After 300 ms the input gets focus and the keyboard opens. The timer cancels itself so
        // its thread ends, and the view work is posted back to the UI thread because TimerTask
        // runs off it.
        timer.schedule(new TimerTask() {
        @Override
        public void run() {
          timer.cancel();
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (timeInput != null) {
                timeInput.setFocusable(true);
                timeInput.setFocusableInTouchMode(true);
                timeInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) timeInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(timeInput, 0);
              }
            }
          });
        }
      }, 300L);

        timeInput.addTextChangedListener(new TextWatcher()
        {
          public void afterTextChanged(Editable s)
          {
          }

          public void beforeTextChanged(CharSequence s, int start, int count, int after)
          {
          }

          public void onTextChanged(CharSequence s, int start, int before, int count)
          {
            // Keeps at most two decimals: "1.234" becomes "1.23", with the cursor moved to the
            // end.
            if ((s.toString().contains(".")) && ((s.length() - 1 - s.toString().indexOf(".")) > 2))
            {
              s = s.toString().subSequence(0, 3 + s.toString().indexOf("."));
              timeInput.setText(s);
              timeInput.setSelection(s.length());
            }
            // A lone "." becomes "0." so the confirm handler can parse it.
            if (s.toString().trim().substring(0).equals(".")) {
              s = "0" + s;
              timeInput.setText(s);
              timeInput.setSelection(2);
            }
            // A leading zero followed by a digit cuts the text to "0", so "05" becomes "0", while
            // "0.5" is kept.
            if ((s.toString().startsWith("0")) && (s.toString().trim().length() > 1) && (!s.toString().substring(1, 2).equals(".")))
            {
              timeInput.setText(s.subSequence(0, 1));
              timeInput.setSelection(1);
            }
          }
        });
        TextView confirmHolidayView = view.findViewById(R.id.tv_dialog_up);
        confirmHolidayView.setOnClickListener(new TimeConfirmListener(this, timeInput, date, holiday, confirmHolidayView, dialog));

        TextView cancelHolidayView = view.findViewById(R.id.tv_dialog_down);
        cancelHolidayView.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            dialog.dismiss();
          }
        });
      }

      /**
       * The picker shows year, month and day only and starts on today. A selection starts the
       * holiday request and shows a progress dialog that the request callback hides.
       */
      private void showDatePicker() {
        com.bigkoo.pickerview.TimePickerView pvTime = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener()
        {
          public void onTimeSelect(Date date, View v)
          {
            OverTimeMoneyActivity.this.requestHolidayInfo(formatCompactDate(date), formatDisplayDate(date));
            OverTimeMoneyActivity.this.showProgressDialog();
          }
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true).build();

        Calendar nowDate = Calendar.getInstance();
        pvTime.setDate(nowDate);
        pvTime.show();
      }

      public void init()
      {
        initView();
        watchInputMoney();
      }

      /**
       * The adapter gets the shared list and this activity as its delete listener.
       */
      private void initView()
      {
        entries = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this)
        {
          public boolean r() {
            return false;
          }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(new OverTimeMoneyAdapter(entries, this));
      }

      private String formatMoney(double amount)
      {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(amount);
      }

      /**
       * Divides the salary by 174 and applies the rate, then truncates to two decimals. Example:
       * 5000 at rate 1.5 is 43.103… and becomes "43.10". Non-numeric text gives "0.00".
       */
      private String computeHourlyPay(String salaryStr, double rate)
      {
        Double salary;
        try {
          salary = Double.parseDouble(salaryStr);
        } catch (NumberFormatException e) {
          return "0.00";
        }
        double v = salary.doubleValue() / 174.0D * rate;
        // ROUND_DOWN truncates toward zero instead of rounding, so 43.109 becomes 43.10.
        BigDecimal data = new BigDecimal(v).setScale(2, BigDecimal.ROUND_DOWN);
        return data.toString();
      }

      /**
       * The same formula as computeHourlyPay, scaled by the hours worked.
       */
      private String computeOvertimePay(String salaryStr, double rate, double time) {
        Double salary;
        try {
          salary = Double.parseDouble(salaryStr);
        } catch (NumberFormatException e) {
          return "0.00";
        }
        double v = salary.doubleValue() / 174.0D * rate * time;
        BigDecimal data = new BigDecimal(v).setScale(2, BigDecimal.ROUND_DOWN);
        return data.toString();
      }

      @Override
      public int getLayoutId()
      {
        return R.layout.activity_overtime_pay;
      }

      @OnClick(R.id.tool_bar_left_img)
      public void back()
      {
        finish();
      }

      /**
       * Sends the compact date as parameter "d" and reads the code stored under that same date key
       * in the JSON response. On error it only hides the progress dialog, so no hours dialog
       * appears.
       */
      private void requestHolidayInfo(final String compactDate, final String displayDate) {
        new HttpRequest.RequestBuilder().url(holidayUrl).
            addParam("d", compactDate).execute(new HttpCallback<String>() {
          public void onError(String errorMsg) {
            OverTimeMoneyActivity.this.hideProgressDialog();
          }

          public void onSuccess(String response) {
            String holiday = JSON.parseObject(response).getString(compactDate);
            OverTimeMoneyActivity.this.hideProgressDialog();
            OverTimeMoneyActivity.this.showOvertimeDialog(displayDate, holiday);
          }
        });
      }

      /**
       * The four multipliers match the ones addEntry applies for the three day codes, plus the
       * base rate. Clearing the field resets the labels to "0.00".
       */
      private void watchInputMoney()
      {
        mEditText.addTextChangedListener(new TextWatcher()
        {
          public void afterTextChanged(Editable s)
          {
          }

          public void beforeTextChanged(CharSequence s, int start, int count, int after)
          {
          }

          public void onTextChanged(CharSequence s, int start, int before, int count)
          {
            if (s.length() != 0)
            {
              String salary = s.toString();
              OverTimeMoneyActivity.this.mTvHourMoney.setText(OverTimeMoneyActivity.this.computeHourlyPay(salary, 1.0D));
              OverTimeMoneyActivity.this.mTvWorkDayMoney.setText(OverTimeMoneyActivity.this.computeHourlyPay(salary, 1.5D));
              OverTimeMoneyActivity.this.mTvHolidayMoney.setText(OverTimeMoneyActivity.this.computeHourlyPay(salary, 2.0D));
              OverTimeMoneyActivity.this.mTvRelaxDayMoney.setText(OverTimeMoneyActivity.this.computeHourlyPay(salary, 3.0D));
            } else {
              OverTimeMoneyActivity.this.resetSummary();
            }
          }
        });
      }

      public void onDestroy()
      {
        super.onDestroy();
      }
    }
