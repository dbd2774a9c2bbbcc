/*
 * Computes overtime pay from a monthly salary and keeps a dated list of overtime entries with a
 * running total. The salary watcher divides the salary by 174 for an hourly rate and shows its
 * 1.5x, 2x and 3x multiples, and three checkboxes, kept to one checked, choose which multiple
 * prices an entry. Adding an entry runs date picker, then a background holiday request, then a
 * dialog for hours; confirming appends to overtimeRecords, recordDates and recordTimes at the same
 * index, and deletions remove that index from all three. After each change a list adapter is set
 * again and the money strings of all records are summed into totalView, truncated to two decimals.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.HistoryAdapter;
import com.velvoza.hanggongefamily.adapter.ListItemAdapter;
import com.velvoza.hanggongefamily.adapter.ViewHolder;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.OverTimeRecord;
import com.velvoza.hanggongefamily.widget.SwipeLayout;
import com.velvoza.hanggongefamily.selfview.SwipeHelper;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 加班工资计算器
 */
public class JiaBanFeiActivity extends BaseActivity implements HistoryAdapter.AdapterCallback{
    public TextView clearButton;
    public EditText moneyInput;
    /**
     * Shows salary / 174 truncated to two decimals, e.g. 3480 gives "20.00".
     */
    public TextView hourMoneyView;
    /**
     * 显示1.5倍工资
     */
    public TextView timeAndHalfView;
    /**
     * 显示两倍工资
     */
    public TextView doubleMoneyView;
    /**
     * 显示三倍工资
     */
    public TextView tripleMoneyView;
    /**
     * Holds the sum of the money strings of the records, or "0.00", written by every add, delete
     * and recalculation path.
     */
    public TextView totalView;
    public MyListView historyList;
    /**
     * Receives this activity as its callback, which arrives in onSummaryUpdate; the list only
     * shows it after refreshHistoryList.
     */
    public HistoryAdapter historyAdapter;
    public TextView addButton;
    public TextView deleteButton;
    /**
     * A new picker is built on every click of the add button.
     */
    public TimePickerView datePicker;
    public ImageView backButton;
    /**
     * Replaced by each showAddDialog call; confirm and cancel dismiss the one most recently
     * created.
     */
    public AlertDialog addDialog;
    public EditText timeInput;
    public TextView confirmButton;
    public TextView cancelButton;
    /**
     * Raw hours text read from the dialog when confirm is pressed.
     */
    public String overtimeText;
    /**
     * Base address; fetchUrl appends "?" and queryParams to it.
     */
    String holidayApiUrl = "http://apis.baidu.com/xiaogg/holiday/holiday";
    /**
     * Static, so HolidayFetchThread can read it; set to "d=" followed by the picked date as
     * yyyyMMdd just before the thread starts.
     */
    public static String queryParams;
    /**
     * Only reset to "0" by the clear button; no shown path reads it.
     */
    String hoursText = "0";
    /**
     * Last salary parsed by the watcher; emptying the field by typing leaves it as it was, and
     * only the clear button sets it back to 0.
     */
    Double moneyValue = 0D;
    /**
     * Shared scratch value, written by the watcher for the hourly rate and by the add and
     * recalculation paths for an entry's pay.
     */
    BigDecimal moneyResult;
    /**
     * Counts parsed salary edits for logging only.
     */
    int logCounter = 1;
    Double listTotal;
    Double swipeTotal;
    /**
     * The picked date as yyyy-MM-dd; it becomes the new record's date and is the key the duplicate
     * check compares against.
     */
    public String selectedDate;
    /**
     * Passed to every list adapter built in this activity; its money strings are parsed when
     * totals are summed, so each must be numeric.
     */
    public List<OverTimeRecord> overtimeRecords = new ArrayList<>();
    private ListItemAdapter<OverTimeRecord> overtimeListAdapter;
    /**
     * Holds the holidayJson value at the time each entry was added, possibly null, at the same
     * index as its record; recalcAllMoney skips entries whose value here is null.
     */
    public List<String> recordDates = new ArrayList<>();
    /**
     * Hours text of each entry, at the same index as its record in overtimeRecords.
     */
    public List<String> recordTimes = new ArrayList<>();
    public List<String> cachedList = new ArrayList<>();
    public List<String> jsonList = new ArrayList<>();
    /**
     * Written by HolidayFetchThread and read on the UI thread when confirming; only whether it is
     * null is checked, and when null with a salary entered the new entry is priced "0.00".
     */
    public String holidayJson;
    /**
     * Hourly rate times 1.5, 2 and 3, rebuilt on each salary edit.
     */
    BigDecimal timeAndHalfPay;
    BigDecimal doublePay;
    BigDecimal triplePay;
    /**
     * Static copy of the hours text of the last confirmed entry.
     */
    public static String overtimeHours;
    /**
     * Static copy of the last pay string computed for an entry.
     */
    public static String lastMoneyText;
    /**
     * The listeners below uncheck the other two when one is checked, and re-check a box that is
     * unchecked while the other two are unchecked.
     */
    private CheckBox workDayBox;
    private CheckBox weekDayBox;
    private CheckBox relaxDayBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jia_ban_fei);
        // The three lists are created empty at declaration, so clearing them here leaves them
        // empty.
        recordDates.clear();
        recordTimes.clear();
        cachedList.clear();
        // Views must be found before either listener setup runs, since both dereference the fields
        // assigned here.
        initViews();
        initListeners();
        initCheckBoxListeners();
    }

    /**
     * 初始化视图
     */
    public void initViews() {
        clearButton = findViewById(R.id.tv_clean);
        moneyInput = findViewById(R.id.edt_jiabanfeimoney);
        hourMoneyView = findViewById(R.id.tv_hourmoney);
        timeAndHalfView = findViewById(R.id.tv_weakmoney);
        doubleMoneyView = findViewById(R.id.tv_hoyldaymoney);
        tripleMoneyView = findViewById(R.id.tv_relaxmoney);
        totalView = findViewById(R.id.tv_jiaban_zong);

        // 初始化CheckBoxes
        workDayBox = findViewById(R.id.workday_checkbox);
        weekDayBox = findViewById(R.id.weekday_checkbox);
        relaxDayBox = findViewById(R.id.relaxday_checkbox);

        backButton = findViewById(R.id.app_title_back);
        addButton = findViewById(R.id.tv_jiaban_add);
        // Picking a date starts the holiday request and opens the hours dialog; nothing is added
        // until that dialog is confirmed.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePicker = new TimePickerView(JiaBanFeiActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
                datePicker.setTime(new Date());
                datePicker.setCyclic(false);
                datePicker.setCancelable(true);
                datePicker.show();

                // The listener is attached after show(), which works because a selection can only
                // happen after the picker is on screen.
                datePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        String dateTime = formatDate(date);
                        Log.e("sssss", "xmz--->" + dateTime);
                        // selectedDate and queryParams are both set from the same picked Date, in
                        // the two formats the record and the request need.
                        selectedDate = dateTime;
                        queryParams = "d=" + formatCompactDate(date).toString();
                        // Started before the dialog appears, and holidayJson is not cleared here,
                        // so a confirm made before the thread writes sees the previous request's
                        // result.
                        new HolidayFetchThread().start();
                        showAddDialog();
                    }
                });
            }
        });
        // Removes the most recent entry, rebuilds the list adapter and recomputes the total.
        deleteButton = findViewById(R.id.tv_jiaban_deldete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int overtimeRecordsSize = overtimeRecords.size();
                Log.e("size", overtimeRecordsSize + "");
                // With no records the total is just reset to "0.00".
                if (overtimeRecordsSize != 0) {
                    // Uses the last index of overtimeRecords on all three lists, so it assumes
                    // recordDates and recordTimes are at least that long.
                    overtimeRecords.remove(overtimeRecordsSize - 1);
                    recordDates.remove(overtimeRecordsSize - 1);
                    recordTimes.remove(overtimeRecordsSize - 1);
                    // A fresh adapter with the same row binding and swipe delete as
                    // overtimeListAdapter, built over the shortened list.
                    historyList.setAdapter(new ListItemAdapter<OverTimeRecord>(JiaBanFeiActivity.this, overtimeRecords, R.layout.list_items) {
                        @Override
                        public void convert(final ViewHolder holder, OverTimeRecord record) {
                            final SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipelayout);
                            ((TextView) swipeLayout.getContentView().findViewById(R.id.tv_list_date)).setText(record.getData());
                            ((TextView) swipeLayout.getContentView().findViewById(R.id.tv_list_time)).setText(record.getTime());
                            ((TextView) swipeLayout.getContentView().findViewById(R.id.tv_list_money)).setText(record.getMoney());
                            // Tapping a row body does nothing.
                            swipeLayout.setOnSwipeLayoutClickListener(new SwipeLayout.SwipeItemClickListener() {
                                @Override
                                public void onSwipeLayoutClick() {
                                }
                            });
                            swipeLayout.getDeleteView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The open swipe row is closed before the lists shrink.
                                    SwipeHelper.getInstance().closeCurrentLayout();
                                    // The position is read when the delete view is clicked, and
                                    // the same index is removed from all three lists.
                                    overtimeRecords.remove(holder.getPosition());
                                    recordDates.remove(holder.getPosition());
                                    recordTimes.remove(holder.getPosition());
                                    if (overtimeRecords.size() != 0) {
                                        swipeTotal = 0.0;
                                        for (int i = 0; i < overtimeRecords.size(); i++) {
                                            // Each money string is parsed as a double; for example
                                            // "30.00" and "40.00" sum to 70.0, shown as "70.00".
                                            swipeTotal += Double.parseDouble(overtimeRecords.get(i).getMoney());
                                        }
                                        // BigDecimal(double) takes the exact binary value and
                                        // ROUND_DOWN truncates, so a sum of 0.29 shows as "0.28"
                                        // because 0.29 is stored slightly below itself.
                                        totalView.setText(new BigDecimal(swipeTotal).setScale(2, BigDecimal.ROUND_DOWN).toString());
                                    } else {
                                        totalView.setText("0.00");
                                    }
                                    // Tells this adapter its backing list changed so the removed
                                    // row disappears.
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    });
                    if (overtimeRecords.size() != 0) {
                        listTotal = 0.0;
                        for (int i = 0; i < overtimeRecords.size(); i++) {
                            listTotal += Double.parseDouble(overtimeRecords.get(i).getMoney());
                        }
                        totalView.setText(new BigDecimal(listTotal).setScale(2, BigDecimal.ROUND_DOWN).toString());
                    } else totalView.setText("0.00");
                } else {
                    totalView.setText("0.00");
                }
            }
        });
        // historyAdapter and overtimeListAdapter are both built here, but the list shows
        // overtimeListAdapter because it is set last.
        historyList = findViewById(R.id.list_jiaban_history);
        historyAdapter = new HistoryAdapter(this, overtimeRecords);
        historyAdapter.setCallback(this);
        // Kept in a field so recalcLastMoney can set it back on the list after editing a record.
        overtimeListAdapter = new ListItemAdapter<OverTimeRecord>(this, overtimeRecords, R.layout.list_items) {
            @Override
            public void convert(final ViewHolder holder, OverTimeRecord record) {
                final SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipelayout);
                ((TextView) swipeLayout.getContentView().findViewById(R.id.tv_list_date)).setText(record.getData());
                ((TextView) swipeLayout.getContentView().findViewById(R.id.tv_list_time)).setText(record.getTime());
                ((TextView) swipeLayout.getContentView().findViewById(R.id.tv_list_money)).setText(record.getMoney());
                swipeLayout.setOnSwipeLayoutClickListener(new SwipeLayout.SwipeItemClickListener() {
                    @Override
                    public void onSwipeLayoutClick() {

                    }
                });
                swipeLayout.getDeleteView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SwipeHelper.getInstance().closeCurrentLayout();
                        overtimeRecords.remove(holder.getPosition());
                        recordDates.remove(holder.getPosition());
                        recordTimes.remove(holder.getPosition());
                        if (overtimeRecords.size() != 0) {
                            swipeTotal = 0.0;
                            for (int i = 0; i < overtimeRecords.size(); i++) {
                                swipeTotal += Double.parseDouble(overtimeRecords.get(i).getMoney());
                            }
                            totalView.setText(new BigDecimal(swipeTotal).setScale(2, BigDecimal.ROUND_DOWN).toString());
                        } else {
                            totalView.setText("0.00");
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        };
        historyList.setAdapter(overtimeListAdapter);
    }

    /**
     * 初始化监听器
     */
    public void initListeners() {
        // Resets every figure and the salary field; the setText("") below fires the watcher's
        // empty branch, which zeroes each record's money before moneyValue is reset.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hourMoneyView.setText("0.00");
                timeAndHalfView.setText("0.00");
                doubleMoneyView.setText("0.00");
                tripleMoneyView.setText("0.00");
                moneyInput.setText("");
                totalView.setText("0.00");
                hoursText = "0";
                moneyValue = 0D;
            }
        });
        // Recomputes the rate figures on each keystroke and then reprices the records through
        // recalcAllMoney.
        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!moneyInput.getText().toString().equals("")) {
                    // Double.parseDouble throws on text that is not a number, such as a lone ".",
                    // so whatever the field holds must parse.
                    moneyValue = Double.parseDouble((moneyInput.getText()
                            .toString()));
                    // For 5000 the rate is 28.7356..., shown as "28.73", and the multiples show
                    // "43.10", "57.47" and "86.20", each truncated rather than rounded.
                    moneyResult = new BigDecimal(moneyValue / 174);
                    hourMoneyView.setText(moneyResult.setScale(2, BigDecimal.ROUND_DOWN)
                            .toString());
                    timeAndHalfPay = new BigDecimal(moneyValue / 174 * 1.5);
                    timeAndHalfView.setText(timeAndHalfPay.setScale(2, BigDecimal.ROUND_DOWN)
                            .toString());
                    doublePay = new BigDecimal(moneyValue / 174 * 2);
                    doubleMoneyView.setText(doublePay.setScale(2, BigDecimal.ROUND_DOWN)
                            .toString());
                    triplePay = new BigDecimal(moneyValue / 174 * 3);
                    tripleMoneyView.setText(triplePay.setScale(2, BigDecimal.ROUND_DOWN)
                            .toString());
                    Log.e("i", "" + logCounter++);
                } else {
                    // An empty field shows zeros everywhere, including the total, while moneyValue
                    // keeps its last value.
                    hourMoneyView.setText("0.00");
                    timeAndHalfView.setText("0.00");
                    doubleMoneyView.setText("0.00");
                    tripleMoneyView.setText("0.00");
                    totalView.setText("0.00");
                }
                // Runs on every edit, including the empty case, where recalcAllMoney sets each
                // record's money to "0.00".
                if (overtimeRecords != null) {
                    recalcAllMoney(moneyValue);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before finish() while the window is still present.
                hideKeyboardIfFocused();
                finish();
            }
        });
    }

    /**
     * Shows the list through historyAdapter in place of the ListItemAdapter instances used
     * elsewhere.
     */
    public void refreshHistoryList() {
        historyList.setAdapter(historyAdapter);
    }

    /**
     * 格式化日期
     *
     * @return yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        Date currentTime = date;
        // A new formatter per call, so no SimpleDateFormat instance is shared between threads; it
        // uses the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(currentTime);
    }

    /**
     * 获取yyyyMMdd格式的日期
     */
    public static String formatCompactDate(Date date) {
        Date currentTime = date;
        // Gives eight digits with no separators, the form placed after "d=" in queryParams.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        return formatter.format(currentTime);
    }

    /*复写onSummaryUpdate方法，实时更新总收入*/
    @Override
    public void onSummaryUpdate(int opt, double value) {
        // opt 0 clears the records and total but leaves recordDates and recordTimes; opt 2 clears
        // only those two lists; any other opt shows value truncated to two decimals.
        if (opt == 0) {
            overtimeRecords.clear();
            totalView.setText("0.00");
        } else if (opt == 2) {
            recordDates.clear();
            recordTimes.clear();
        } else {
            Log.e("373", value + "");
            totalView.setText(new BigDecimal(value).setScale(2, BigDecimal.ROUND_DOWN).toString());
        }
    }

    /**
     * 初始化CheckBox的监听
     */
    private void initCheckBoxListeners() {
        // Checking a box unchecks the other two; their listeners then see false with this box
        // checked and leave it so.
        workDayBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.i("workDayCheckBox", "onCheckedChanged: " + b);
                // Only the last record is repriced, and only when a salary is entered.
                if (b) {
                    weekDayBox.setChecked(false);
                    relaxDayBox.setChecked(false);
                    if (!moneyInput.getText().toString().equals("")) {
                        recalcLastMoney(1.5);
                    }
                } else {
                    // Tapping the only checked box unchecks it, this re-checks it, and the
                    // listener runs again with true, repricing the last record again at the same
                    // multiple.
                    if (!weekDayBox.isChecked() && !relaxDayBox.isChecked()) {
                        workDayBox.setChecked(true);
                    }
                }
            }
        });

        weekDayBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.i("weekdayCheckBox", "onCheckedChanged: " + b);
                if (b) {
                    workDayBox.setChecked(false);
                    relaxDayBox.setChecked(false);
                    if (!moneyInput.getText().toString().equals("")) {
                        recalcLastMoney(2);
                    }
                } else {
                    if (!workDayBox.isChecked() && !relaxDayBox.isChecked()) {
                        weekDayBox.setChecked(true);
                    }
                }
            }
        });

        relaxDayBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.i("relaxDayCheckBox", "onCheckedChanged: " + b);
                if (b) {
                    workDayBox.setChecked(false);
                    weekDayBox.setChecked(false);
                    if (!moneyInput.getText().toString().equals("")) {
                        recalcLastMoney(3);
                    }
                } else {
                    if (!weekDayBox.isChecked() && !workDayBox.isChecked()) {
                        relaxDayBox.setChecked(true);
                    }
                }
            }
        });

    }

    /**
     * 重新计算列表中的最后一条加班记录
     *
     * @param mode 加班工资倍数
     */
    private void recalcLastMoney(double mode) {
        // Parsed outside the try, so callers only reach here after checking the salary field is
        // not empty.
        double baseSalary = Double.parseDouble(moneyInput.getText().toString());
        // An empty list gives -1, which the guard below turns into an early return.
        int listIndex = overtimeRecords.size() - 1;
        // 没有加班记录时无需重新计算
        if (listIndex < 0) {
            return;
        }
        try {
            // Pay is salary / 174 * multiple * hours, e.g. 3480 / 174 * 2 * 3 = 120.0, stored as
            // "120.00".
            String notifyMoney = formatMoney(
                    baseSalary / 174 * mode *
                            Double.parseDouble(overtimeRecords.get(listIndex).getTime())
            );
            Log.e("listLastCore", "notifyMoney: " + notifyMoney);
            // Writes the record's money field directly, then the adapter is set again so the row
            // shows it.
            overtimeRecords.get(listIndex).money = notifyMoney;
            // Setting overtimeListAdapter again also replaces whatever other adapter the list was
            // showing.
            historyList.setAdapter(overtimeListAdapter);
            // A local sum over all records that shadows the listTotal field.
            double listTotal = 0.0;
            for (int i = 0; i < overtimeRecords.size(); i++) {
                listTotal += Double.parseDouble(overtimeRecords.get(i).getMoney());
            }
            totalView.setText(formatMoney(listTotal));
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
        }

    }

    /**
     * 格式化金额
     *
     * @param money 金额
     * @return 截断为两位小数的金额字符串
     */
    private String formatMoney(double money) {
        // new BigDecimal(double) keeps the exact binary value, so ROUND_DOWN can drop a cent: 0.29
        // gives "0.28".
        return new BigDecimal(money).setScale(2, BigDecimal.ROUND_DOWN).toString();
    }

    /**
     * 从Url中请求节假日数据
     *
     * @param Url         URL
     * @param HttpArg     参数
     * @return JSON格式的返回值String
     */
    public static String fetchUrl(String Url, String HttpArg) {
        // Blocking network I/O, which Android does not allow on the main thread; here it runs only
        // from HolidayFetchThread.
        BufferedReader reader = null;
        String result = null;
        StringBuffer sbf = new StringBuffer();
        // The argument is joined after "?" without further encoding.
        String httpUrl = Url + "?" + HttpArg;
        try {
            Log.e("节假日url", httpUrl);
            URL url = new URL(httpUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
// 填入apikey到HTTP header
            connection.setRequestProperty("apikey", "YOUR_API_KEY");
            connection.connect();
            // getInputStream throws for HTTP error statuses, which the catch turns into a null
            // result.
            InputStream is = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String strRead = null;
            while ((strRead = reader.readLine()) != null) {
                sbf.append(strRead);
                // Each line gets a trailing "\r\n", so a non-empty body always ends with one.
                sbf.append("\r\n");
            }
            reader.close();
            // An empty body yields "" rather than null; null means an exception was raised.
            result = sbf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 显示添加记录的对话框
     */
    public void showAddDialog() {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent, then set as the content of a new dialog each call.
        View dialogView = inflater.inflate(R.layout.jiabanfei_dialog, null);
        addDialog = new AlertDialog.Builder(this).create();
        addDialog.setView(dialogView);
        addDialog.show();
        timeInput = dialogView.findViewById(R.id.edt_dialog_time);
        // Delayed 300 ms so the dialog is on screen before focus is requested and the soft
        // keyboard is asked for.
        timeInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (timeInput != null) {
                    timeInput.setFocusable(true);
                    timeInput.setFocusableInTouchMode(true);
                    timeInput.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) timeInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(timeInput, 0);
                }
            }
        }, 300);
        timeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than two digits after the point are cut: "1.234" has 5 - 1 - 1 = 3 such
                // digits, so it becomes "1.23" with the cursor at the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // setText fires this watcher again with the shortened text, which then
                        // passes the checks.
                        timeInput.setText(s);
                        timeInput.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    timeInput.setText(s);
                    timeInput.setSelection(2);
                }

                // A leading zero may only be followed by ".", so typing "07" leaves "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        timeInput.setText(s.subSequence(0, 1));
                        timeInput.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirmButton = dialogView.findViewById(R.id.tv_dialog_up);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overtimeText = timeInput.getText().toString();
                double hours = 0.0;
                if (!overtimeText.equals("")) {
                    // Double.valueOf throws on text that is not a number; the watcher above turns
                    // a lone "." into "0.", which parses as 0.0.
                    hours = Double.valueOf(overtimeText);
                }
                // Empty text or more than 24 hours is refused and the dialog stays open; "24"
                // passes since 24 - 24 is not above 0, while "24.01" does not.
                if (overtimeText.equals("") || hours - 24 > 0) {
                    Toast.makeText(JiaBanFeiActivity.this, "加班时间不合法", Toast.LENGTH_SHORT).show();
                } else {
// 收起键盘
                    InputMethodManager inputManager = (InputMethodManager) JiaBanFeiActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(confirmButton.getWindowToken(), 0);
                    // With existing records the date is checked for duplicates first; the else
                    // branch adds the first record without that check.
                    if (overtimeRecords.size() != 0) {
                        int count = 0;
                        int isInsert = 0;
                        // Each non-matching date sets count and isInsert to 1; a match sets
                        // isInsert to 0 and stops the scan, so the product is 1 only when no date
                        // matched.
                        for (int i = 0; i < overtimeRecords.size(); i++) {
                            String overtimeDateItem = overtimeRecords.get(i).getData();
                            if (selectedDate.equals(overtimeDateItem)) {
                                ToastUtils.showToast(JiaBanFeiActivity.this, "已添加");
                                addDialog.dismiss();
                                isInsert = 0;
                                break;
                            }
                            count = 1;
                            isInsert = 1;
                        }
                        //获取count*isInsert的值
                        int canInsert = count * isInsert;
                        if (canInsert == 1) {
                            OverTimeRecord record = new OverTimeRecord();
                            record.setData(selectedDate);
                            record.setTime(overtimeText);
                            overtimeHours = timeInput.getText().toString();
                            if (moneyInput.getText().toString().equals("")) {
                                record.setMoney("0.00");
                            } else {
                                // Only null is tested; the content of holidayJson is not read.
                                if (holidayJson == null) {
                                    ToastUtils.showToast(JiaBanFeiActivity.this, "网络连接错误");
                                    record.setMoney("0.00");
                                } else {
                                    // Uses moneyValue from the watcher, e.g. 3480 with the 2x box
                                    // and "2.5" hours gives 20 * 2 * 2.5 = 100.0, stored as
                                    // "100.00".
                                    if (workDayBox.isChecked()) {
                                        moneyResult = new BigDecimal(moneyValue / 174 * 1.5 * Double.parseDouble(overtimeHours));
                                    } else if (weekDayBox.isChecked()) {
                                        moneyResult = new BigDecimal(moneyValue / 174 * 2 * Double.parseDouble(overtimeHours));
                                    } else if (relaxDayBox.isChecked()) {
                                        moneyResult = new BigDecimal(moneyValue / 174 * 3 * Double.parseDouble(overtimeHours));
                                    }
                                    lastMoneyText = moneyResult.setScale(2, BigDecimal.ROUND_DOWN).toString();
                                    record.setMoney(lastMoneyText);
                                }
                            }
                            // Stores the current holidayJson, possibly null, at the new record's
                            // index; a null here makes recalcAllMoney skip this entry later.
                            recordDates.add(holidayJson);
                            recordTimes.add(overtimeText);
                            overtimeRecords.add(record);
                            double total = 0.0;
                            // The total is rebuilt from every record's money string, including the
                            // new one.
                            for (int i = 0; i < overtimeRecords.size(); i++) {
                                double z = Double.parseDouble(overtimeRecords.get(i).getMoney());
                                total = total + z;
                            }
                            totalView.setText(new BigDecimal(total).setScale(2, BigDecimal.ROUND_DOWN).toString());
                            addDialog.dismiss();
                        }
                    } else {
                        Log.e("sss", "没有加班信息");
                        OverTimeRecord record = new OverTimeRecord();
                        record.setData(selectedDate);
                        record.setTime(overtimeText);
                        // A null holidayJson sets "0.00" up front; the pricing below only runs
                        // when it is non-null.
                        if (holidayJson == null) {
                            ToastUtils.showToast(JiaBanFeiActivity.this, "网络连接错误");
                            record.setMoney("0.00");
                        }
                        recordDates.add(holidayJson);
                        recordTimes.add(overtimeText);
                        Log.e("result_time_list", recordDates.toString() + "????" + recordTimes.toString());
                        if (moneyInput.getText().toString().equals("")) {
                            record.setMoney("0.00");
                        } else {
                            overtimeHours = timeInput.getText().toString();
                            if (holidayJson != null) {
                                if (workDayBox.isChecked()) {
                                    moneyResult = new BigDecimal(moneyValue / 174 * 1.5 * Double.parseDouble(overtimeHours));
                                } else if (weekDayBox.isChecked()) {
                                    moneyResult = new BigDecimal(moneyValue / 174 * 2 * Double.parseDouble(overtimeHours));
                                } else if (relaxDayBox.isChecked()) {
                                    moneyResult = new BigDecimal(moneyValue / 174 * 3 * Double.parseDouble(overtimeHours));
                                }
                                lastMoneyText = moneyResult.setScale(2, BigDecimal.ROUND_DOWN).toString();
                                record.setMoney(lastMoneyText);
                            }
                        }
                        // As the only entry, this record's money becomes the total directly.
                        if (record.getMoney() != null) {
                            totalView.setText(new BigDecimal(record.getMoney())
                                    .setScale(2, BigDecimal.ROUND_DOWN).toString());
                        }
                        overtimeRecords.add(record);
                        addDialog.dismiss();

                    }
                    Log.e("496", recordDates.size() + "hehe");
                    // Runs for any accepted hours value, including a duplicate date where nothing
                    // was added, rebuilding the list over the current records.
                    historyList.setAdapter(
                            new ListItemAdapter<OverTimeRecord>(JiaBanFeiActivity.this, overtimeRecords, R.layout.list_items) {
                                @Override
                                public void convert(final ViewHolder holder, OverTimeRecord record) {
                                    final SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipelayout);
                                    ((TextView) swipeLayout.getContentView().findViewById(R.id.tv_list_date)).setText(record.getData());
                                    ((TextView) swipeLayout.getContentView().findViewById(R.id.tv_list_time)).setText(record.getTime());
                                    ((TextView) swipeLayout.getContentView().findViewById(R.id.tv_list_money)).setText(record.getMoney());
                                    swipeLayout.setOnSwipeLayoutClickListener(new SwipeLayout.SwipeItemClickListener() {
                                        @Override
                                        public void onSwipeLayoutClick() {
                                        }
                                    });
                                    swipeLayout.getDeleteView().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SwipeHelper.getInstance().closeCurrentLayout();
                                            overtimeRecords.remove(holder.getPosition());
                                            recordDates.remove(holder.getPosition());
                                            recordTimes.remove(holder.getPosition());
                                            if (overtimeRecords.size() != 0) {
                                                swipeTotal = 0.0;
                                                for (int i = 0; i < overtimeRecords.size(); i++) {
                                                    swipeTotal += Double.parseDouble(overtimeRecords.get(i).getMoney());
                                                }
                                                totalView.setText(new BigDecimal(swipeTotal).setScale(2, BigDecimal.ROUND_DOWN).toString());
                                            } else {
                                                totalView.setText("0.00");
                                            }
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                            });
                }


            }
        });

        cancelButton = dialogView.findViewById(R.id.tv_dialog_down);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the dialog keeps selectedDate and queryParams from the pick, and the
                // started request still runs.
                addDialog.dismiss();
            }
        });
    }

    /**
     * 重新计算全部加班记录
     *
     * @param moneyValue 工资
     */
    private void recalcAllMoney(Double moneyValue) {
        // With no salary every record is set to "0.00"; the watcher's empty branch has already
        // shown "0.00" as the total.
        if (moneyInput.getText().toString().equals("")) {
            for (int i = 0; i < overtimeRecords.size(); i++) {
                overtimeRecords.get(i).setMoney("0.00");
            }
            historyList.setAdapter(new ListItemAdapter<OverTimeRecord>(JiaBanFeiActivity.this, overtimeRecords, R.layout.list_items) {
                @Override
                public void convert(final ViewHolder holder, OverTimeRecord record) {
                    final SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipelayout);
                    ((TextView) swipeLayout.getContentView().findViewById(R.id.tv_list_date)).setText(record.getData());
                    ((TextView) swipeLayout.getContentView().findViewById(R.id.tv_list_time)).setText(record.getTime());
                    ((TextView) swipeLayout.getContentView().findViewById(R.id.tv_list_money)).setText(record.getMoney());
                    swipeLayout.setOnSwipeLayoutClickListener(new SwipeLayout.SwipeItemClickListener() {
                        @Override
                        public void onSwipeLayoutClick() {
                        }
                    });
                    swipeLayout.getDeleteView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SwipeHelper.getInstance().closeCurrentLayout();
                            overtimeRecords.remove(holder.getPosition());
                            recordDates.remove(holder.getPosition());
                            recordTimes.remove(holder.getPosition());
                            if (overtimeRecords.size() != 0) {
                                swipeTotal = 0.0;
                                for (int i = 0; i < overtimeRecords.size(); i++) {
                                    swipeTotal += Double.parseDouble(overtimeRecords.get(i).getMoney());
                                }
                                totalView.setText(new BigDecimal(swipeTotal).setScale(2, BigDecimal.ROUND_DOWN).toString());
                            } else {
                                totalView.setText("0.00");
                            }
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        } else {
            // The parameter shadows the moneyValue field; callers pass the field itself.
            double total = 0.0;
            String jianjiaban = null;
            for (int i = 0; i < overtimeRecords.size(); i++) {
                // Indexed by the record index, so recordDates and recordTimes must be at least as
                // long as overtimeRecords.
                jianjiaban = recordDates.get(i);
                Log.e("612", String.valueOf(jianjiaban));
                String recordTime = recordTimes.get(i);
                // Entries stored with a null holidayJson are neither repriced nor counted in the
                // total.
                if (jianjiaban != null) {
                    if (workDayBox.isChecked()) {
                        moneyResult = new BigDecimal(moneyValue / 174 * 1.5 * Double.parseDouble(recordTime));
                    } else if (weekDayBox.isChecked()) {
                        moneyResult = new BigDecimal(moneyValue / 174 * 2 * Double.parseDouble(recordTime));
                    } else if (relaxDayBox.isChecked()) {
                        moneyResult = new BigDecimal(moneyValue / 174 * 3 * Double.parseDouble(recordTime));
                    } else {
                        // When no box is checked the 1.5x multiple is used.
                        moneyResult = new BigDecimal(moneyValue / 174 * 1.5 * Double.parseDouble(recordTime));
                    }
                    Log.e("d+xx", "d:" + moneyValue + "     xx:" + recordTime);
                    // Only the last record's money is rewritten; earlier entries are added with
                    // their stored values, e.g. "30.00" stored plus a last entry of 3480 / 174 *
                    // 1.5 * 3 = 90.0 gives a total of "120.00".
                    if (i == overtimeRecords.size() - 1) {
                        lastMoneyText = moneyResult.setScale(2, BigDecimal.ROUND_DOWN).toString();
                        overtimeRecords.get(i).setMoney(lastMoneyText);
                    }
                    total += Double.parseDouble((overtimeRecords.get(i)).getMoney());
                }
            }
            historyList.setAdapter(new ListItemAdapter<OverTimeRecord>(JiaBanFeiActivity.this, overtimeRecords, R.layout.list_items) {
                @Override
                public void convert(final ViewHolder holder, OverTimeRecord record) {
                    final SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipelayout);
                    ((TextView) swipeLayout.getContentView().findViewById(R.id.tv_list_date)).setText(record.getData());
                    ((TextView) swipeLayout.getContentView().findViewById(R.id.tv_list_time)).setText(record.getTime());
                    ((TextView) swipeLayout.getContentView().findViewById(R.id.tv_list_money)).setText(record.getMoney());
                    swipeLayout.setOnSwipeLayoutClickListener(new SwipeLayout.SwipeItemClickListener() {
                        @Override
                        public void onSwipeLayoutClick() {
                        }
                    });
                    swipeLayout.getDeleteView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SwipeHelper.getInstance().closeCurrentLayout();
                            overtimeRecords.remove(holder.getPosition());
                            recordDates.remove(holder.getPosition());
                            recordTimes.remove(holder.getPosition());
                            if (overtimeRecords.size() != 0) {
                                swipeTotal = 0.0;
                                for (int i = 0; i < overtimeRecords.size(); i++) {
                                    swipeTotal += Double.parseDouble(overtimeRecords.get(i).getMoney());
                                }
                                totalView.setText(new BigDecimal(swipeTotal).setScale(2, BigDecimal.ROUND_DOWN).toString());
                            } else {
                                totalView.setText("0.00");
                            }
                            notifyDataSetChanged();
                        }
                    });
                }
            });
            // Shown after the adapter is set, truncated to two decimals.
            totalView.setText(new BigDecimal(total).setScale(2, BigDecimal.ROUND_DOWN).toString());
        }
    }

    /**
     * 后台请求节假日数据，失败时再请求一次
     */
    public class HolidayFetchThread extends Thread {
        /**
         * Requests once more when fetchUrl returns null, then ends; if that fails too, holidayJson
         * stays null and a day confirmed then is priced 0.00. A date picked meanwhile changes the
         * queryParams used by later attempts.
         */
        @Override
        public void run() {
            // This first result is discarded; holidayJson comes from the call below, so every run
            // makes at least two requests and at most three.
            fetchUrl(holidayApiUrl, queryParams);
            String json = fetchUrl(holidayApiUrl, queryParams);
            // A confirm that runs before this assignment sees the value left from the previous
            // request.
            holidayJson = json;
            if (holidayJson == null) {
                json = fetchUrl(holidayApiUrl, queryParams);
                holidayJson = json;
            }
            Log.e("json_result_list", jsonList.toString());
            Log.e("httpArg", queryParams);
            Log.e("返回的数据是", "xmz-->" + holidayJson);
            // Thread.run() does nothing here, since the thread was created without a Runnable.
            super.run();
        }
    }


    /**
     * Adds nothing beyond the superclass call; records and totals live only in this activity's
     * fields.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

}
