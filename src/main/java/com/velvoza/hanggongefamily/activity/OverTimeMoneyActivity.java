/*
 * Calculates overtime pay from a monthly wage typed by the user and keeps a list of dated overtime
 * entries with a running total. Typing the wage refreshes four hourly-rate labels. Once a wage is
 * present, the add button opens a date picker, and the chosen date is sent to a holiday lookup
 * service to get its day-type code. A dialog then asks for the hours worked, and the hours, day
 * type and wage become an OverTimeRecord appended to overtimeItems, the list the adapter displays;
 * the adapter is then notified and the total recomputed. Deleting a row through the adapter
 * removes it from that list and recomputes the total.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Context;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import callback.ResultCallback;

import http.HttpRequest;

import json.JsonParser;

import com.bigkoo.pickerview.TimePickerView;
import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.OverTimeMoneyAdapter;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.OverTimeRecord;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the adapter's delete listener, so row deletions come back through onDelete.
 */
public class OverTimeMoneyActivity extends BaseActivity implements OverTimeMoneyAdapter.OnDeleteClickListener {

    @Bind(R.id.title)TextView mTitle;
    @Bind(R.id.tv_hourmoney)TextView mTvHourMoney;
    @Bind(R.id.tv_workday_money)TextView mTvWorkDayMoney;
    @Bind(R.id.tv_holiday_money)TextView mTvHolidayMoney;
    @Bind(R.id.tv_relaxday_money)TextView mTvRelaxDayMoney;
    @Bind(R.id.total_money)TextView mTotalMoney;
    @Bind(R.id.input_money)EditText mEditText;
    @Bind(R.id.btn_add_item)Button mButton;
    @Bind(R.id.recycler_view)RecyclerView mRecyclerView;
    private String holidayApiUrl = "http://www.easybots.cn/api/holiday.php";
    /**
     * Shared with the adapter. Every add or remove goes through this list, after which the adapter
     * is notified and updateTotal reads it again.
     */
    private List<OverTimeRecord> overtimeItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overtime_pay);
        // Binding must run before initViews and setupInputWatcher, since both use the bound view
        // fields, which are null until then.
        ButterKnife.bind(this);
        initViews();
        setupInputWatcher();
    }

    private void initViews(){
        mTitle.setText("加班费");
        mTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        overtimeItems = new ArrayList<>();
        // Vertical scrolling is turned off in the layout manager, so the list does not scroll by
        // itself.
        LinearLayoutManager manager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The adapter gets the very list instance held in overtimeItems, plus this activity as its
        // delete callback.
        mRecyclerView.setAdapter(new OverTimeMoneyAdapter(overtimeItems,this));
    }

    private void setupInputWatcher() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Any non-empty wage fills the four labels with the hourly rate at 1, 1.5, 2 and 3
                // times. Clearing the field resets them to 0.00.
                if (s.length() != 0) {
                    // 普通工作日 记为 1.5 倍
                    mTvHourMoney.setText(calcMoney(s.toString(), 1));
                    mTvWorkDayMoney.setText(calcMoney(s.toString(), 1.5));
                    mTvHolidayMoney.setText(calcMoney(s.toString(), 2));
                    mTvRelaxDayMoney.setText(calcMoney(s.toString(), 3));
                } else {
                    resetMoneyViews();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.btn_add_item)
    public void addItem() {
        // A wage is required before adding, because each record's pay is derived from the current
        // text of this field.
        if (mEditText.getText().toString().equals("")) {
            ToastUtils.show(this, "请先输入你的工资");
        } else {
            showDatePicker();
        }
    }

    private void showDatePicker() {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.show();
        // The listener is attached after show. Picking a date sends the lookup with the yyyyMMdd
        // form and keeps the yyyy/MM/dd form for the record.
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                requestHolidayType(formatCompactDate(date),formatSlashDate(date));
                // The loading indicator is dismissed in both request callbacks, but only a
                // response goes on to the hours dialog.
                showLoading();
            }
        });
    }

    private void requestHolidayType(final String compactDate, final String slashDate){
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();
        builder.url(holidayApiUrl).addParam("d", compactDate).execute(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoading();
            }

            @Override
            public void onResponse(String response) {
                // The response is read as a JSON object keyed by the same yyyyMMdd string sent as
                // parameter d; the value under that key is the day-type code.
                String dayTypeCode = JsonParser.parse(response).getString(compactDate);
                dismissLoading();
                showTimeInputDialog(slashDate,dayTypeCode);
            }
        });
    }

    private void resetMoneyViews() {
        mTvHourMoney.setText("0.00");
        mTvWorkDayMoney.setText("0.00");
        mTvHolidayMoney.setText("0.00");
        mTvRelaxDayMoney.setText("0.00");
    }

    /**
     * Maps the lookup code to a label: 0 is workday, 1 is rest day and 2 is statutory holiday. Any
     * other code keeps the workday label.
     */
    private String dayTypeName(String typeCode){
        String typeName = "工作日";
        switch (typeCode){
            case "0":
                typeName = "工作日";
                break;
            case "1":
                typeName = "休息日";
                break;
            case "2":
                typeName = "法定节假日";
                break;
        }
        return typeName;
    }

    // 金额计算
    private String calcMoney(String basePay, double rate) {
        Double factor;
        try {
            factor = Double.parseDouble(basePay);
        } catch (NumberFormatException e) {
            // Text that is not a number, such as a lone dot, shows as 0.00.
            return "0.00";
        }
        // 月工资除以 174 折算后乘以倍率
        BigDecimal dayMoney = new BigDecimal(factor / 174 * rate);
        // Truncates rather than rounds to two decimals. A wage of 1000 at rate 1 gives 1000 / 174
        // = 5.747..., shown as 5.74; 3480 at 1.5 gives 20 x 1.5 = 30.00.
        return dayMoney.setScale(2, BigDecimal.ROUND_DOWN).toString();
    }

    /**
     * Uses the same hourly derivation as calcMoney, multiplied by the hours worked. For example,
     * 3480 at rate 2.0 for 3 hours gives 20 x 2 x 3 = 120.00, again truncated to two places.
     */
    private String calcOvertimePay(String basePay, double rate, double hour) {
        Double factor;
        try {
            factor = Double.parseDouble(basePay);
        } catch (NumberFormatException e) {
            return "0.00";
        }
        BigDecimal dayMoney = new BigDecimal(factor / 174 * rate * hour);
        return dayMoney.setScale(2, BigDecimal.ROUND_DOWN).toString();
    }

    /**
     * Used only for the total. Unlike the per-item values, DecimalFormat rounds here instead of
     * truncating.
     */
    private String formatMoney(double money){
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return  decimalFormat.format(money);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    // 格式化时间
    public static String formatSlashDate(Date date) {
        // The display form stored on each record; the lookup uses the compact form from
        // formatCompactDate.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(date);
    }

    public static String formatCompactDate(Date date) {
        // 请求接口所用的 yyyyMMdd 格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(date);
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    /**
     * 输入日期和时间对话框
     * @param date 日期
     * @param typeCode 日期类型
     */
    public void showTimeInputDialog(final String date, final String typeCode) {
        /**
         * @ 创建弹出的自定义对话框
         */
        // 1.得到LayoutInflater对象
        final LayoutInflater tempInflater = getLayoutInflater();
        // 2.调用inflate得到View对象
        final View tempView = tempInflater.inflate(R.layout.jiabanfei_dialog,
                null);
        // 3.创建对话框
        final AlertDialog tempDialog = new AlertDialog.Builder(this).create();
        tempDialog.setView(tempView);// 4.调用setView
        tempDialog.show();

        // The hours field belongs to the inflated dialog layout, so it is looked up on that view,
        // not on the activity.
        final EditText edt_time = tempView.findViewById(R.id.edt_dialog_time);
        // A one-shot timer waits 300 ms so the dialog is on screen before the hours field is
        // focused and the keyboard raised. The task cancels its own timer. The view work is moved
        // to the UI thread because a TimerTask runs on the timer's own thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (edt_time != null) {
                            edt_time.setFocusable(true);
                            edt_time.setFocusableInTouchMode(true);
                            edt_time.requestFocus();
                            InputMethodManager inputManager = (InputMethodManager) edt_time
                                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(edt_time, 0);
                        }
                    }
                });
            }
        }, 300);
        edt_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals. For 1.234 the dot index is 1 and three digits follow
                // it, so the text is cut to its first four characters, 1.23, and the cursor is
                // moved to the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        edt_time.setText(s);
                        edt_time.setSelection(s.length());
                    }
                }
                // A lone dot becomes 0. with the cursor after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edt_time.setText(s);
                    edt_time.setSelection(2);
                }

                // A leading zero may only be followed by a dot: 05 is cut back to 0, while 0.5 is
                // kept. Each setText in this method fires the watcher again on the corrected text.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edt_time.setText(s.subSequence(0, 1));
                        edt_time.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        final TextView upbtn = tempView.findViewById(R.id.tv_dialog_up);
        upbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String timeText = edt_time.getText().toString();
                // Hours must be non-empty and at most 24, so 24 is accepted. In both branches the
                // keyboard is hidden and the dialog closed, so a rejected entry also ends the
                // dialog after the message.
                if (timeText.equals("") || Double.parseDouble(timeText) > 24) {
                    ToastUtils.show(OverTimeMoneyActivity.this,
                            "加班时间不合法");
                } else {
                    // The record is added 300 ms later through the list view's post, and the hours
                    // are read from the field again at that time.
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addOvertimeRecord(date,typeCode,edt_time.getText().toString()); // 添加一条加班记录
                        }
                    },300);
                }
                hideKeyboard(upbtn.getWindowToken());
                tempDialog.dismiss();
            }
        });

        TextView cancelbtn = tempView.findViewById(R.id.tv_dialog_down);
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tempDialog.dismiss();
            }
        });

    }

    // 添加一条加班记录
    private void addOvertimeRecord(String date, String type, String hour) {
        // data holds the slash date, time holds the raw hours text and type holds the readable
        // label.
        OverTimeRecord record = new OverTimeRecord();
        record.data = date;
        record.time = hour;
        record.type = dayTypeName(type);
        String fullPay = mEditText.getText().toString();
        Double dateHour = Double.parseDouble(hour);
        // 普通工作日 *1.5倍 >双休日 *2.0 >节假日 *3.0
        if (type.equals("0")){
            record.money = calcOvertimePay(fullPay,1.5,dateHour);
        } else if (type.equals("1")){
            record.money = calcOvertimePay(fullPay,2.0,dateHour);
        } else if (type.equals("2")){
            record.money = calcOvertimePay(fullPay,3.0,dateHour);
        }
        overtimeItems.add(record);
        // This is reached from the posted runnable on the UI thread, so the refresh runs at once;
        // the log reports the list size.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("getDataRun", "run: "+overtimeItems.size());
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        // The total is rebuilt from every record rather than by adding the new amount, so it stays
        // consistent after deletions.
        updateTotal();
    }

    private void updateTotal(){
        double total = 0;
        for (OverTimeRecord recordItem:overtimeItems){
             // Each money string is parsed back: records of 120.00 and 30.00 sum to 150, displayed
             // as 150.00.
             total += Double.parseDouble(recordItem.money);
        }
        mTotalMoney.setText(formatMoney(total));
    }

    @Override
    public void onDelete(int position) {
        // The list and the total change before notifyItemRemoved, so the adapter sees the updated
        // list. position must be a valid index in overtimeItems.
        overtimeItems.remove(position);
        updateTotal();
        mRecyclerView.getAdapter().notifyItemRemoved(position);
    }

}
