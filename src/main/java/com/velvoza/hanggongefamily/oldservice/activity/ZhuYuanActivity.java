/*
 * Computes a tiered hospitalisation subsidy live as the user types an amount into inputMoney, and
 * writes four tier figures plus a capped total into TextViews. onCreate inflates the layout and
 * builds the shared formatter. It then runs initView to look up the views before initData attaches
 * the TextWatcher, an order needed because the watcher uses inputMoney and every result view. Each
 * text change reparses the whole input, picks one tier branch, then sums the four displayed
 * strings, so the total is built from the already rounded figures.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvoza.hanggongefamily.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.util2.StatusBarUtils;

/**
 * 住院补助
 */
public class ZhuYuanActivity extends AppCompatActivity {

    public ImageView backIcon;
    public EditText inputMoney;
    public String inputText;
    public double amount;//输入数值
    public double firstPart;
    public double secondPart;
    public double thirdPart;
    public double total;
    /**
     * Shared by every tier figure and the total; it is created in onCreate before the watcher can
     * fire.
     */
    public DecimalFormat formatter;
    public TextView bz1Text;
    public TextView bz2Text;
    public TextView bz3Text;
    public TextView bz4Text;
    public TextView sumText;

    /**
     * Must run after setContentView, since findViewById searches the inflated zhuyuan layout.
     */
    public final void initView() {
        backIcon = findViewById(R.id.app_title_back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        inputMoney = findViewById(R.id.inputmoney);
        bz1Text = findViewById(R.id.bz1);
        bz2Text = findViewById(R.id.bz2);
        bz3Text = findViewById(R.id.bz3);
        bz4Text = findViewById(R.id.bz4);
        sumText = findViewById(R.id.sum);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuyuan);
        StatusBarUtils.setImmersive(this);//设置页面支持沉浸
        // "#.##" rounds to at most two decimals with no grouping, and Locale.US keeps '.' as the
        // separator so the result can be passed to new BigDecimal(...).
        formatter = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        initView();
        initData();
    }

    public final void initData() {
        inputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputText = inputMoney.getText().toString();
                // Empty text or a lone "." cannot be parsed, so they reset every figure to 0.00 in
                // the else branch.
                if (!inputText.equals("") && !inputText.equals(".")) {
                    try {
                        amount = Double.parseDouble(inputText);
                    } catch (NumberFormatException e) {
                        // Text that still fails to parse leaves every figure as it was after the
                        // previous change.
                        return;
                    }
                    // Up to 1000 the first tier is 20% of the amount; e.g. 333.33 gives 66.666,
                    // formatted to "66.67", and 500 gives "100", padded by setScale(2) to
                    // "100.00". setScale(2) with no rounding mode works only because the formatter
                    // already left at most two decimals.
                    if (amount < 1000 || amount == 1000) {
                        bz1Text.setText(new BigDecimal(formatter.format(amount * 0.2)).setScale(2).toString());
                        bz2Text.setText("0.00");
                        bz3Text.setText("0.00");
                        bz4Text.setText("0.00");
                    } else if (1000 < amount && 10000 > amount) {
                        bz1Text.setText("200.00");
                        bz2Text.setText(new BigDecimal(formatter.format((amount - 1000) * 0.5)).setScale(2).toString());
                        bz3Text.setText("0.00");
                        bz4Text.setText("0.00");
                    } else if (10000 < amount && 15000 > amount) {
                        bz1Text.setText("200.00");
                        bz2Text.setText("4500.00");
                        bz3Text.setText(new BigDecimal(formatter.format((amount - 10000) * 0.9)).setScale(2).toString());
                        bz4Text.setText("0.00");
                    } else if (10000 == amount) {
                        bz1Text.setText("200.00");
                        bz2Text.setText(new BigDecimal(formatter.format((amount - 1000) * 0.5)).setScale(2).toString());
                        bz3Text.setText("0.00");
                        bz4Text.setText("0.00");
                    } else if (15000 == amount) {
                        bz1Text.setText("200.00");
                        bz2Text.setText("4500.00");
                        bz3Text.setText(new BigDecimal(formatter.format((amount - 10000) * 0.9)).setScale(2).toString());
                        bz4Text.setText("0.00");
                    } else if (15000 < amount && 50000 > amount) {
                        bz1Text.setText("200.00");
                        bz2Text.setText("4500.00");
                        bz3Text.setText("4500.00");
                        bz4Text.setText(new BigDecimal(formatter.format((amount - 15000) * 0.6)).setScale(2).toString());
                    } else if (50000 <= amount) {
                        bz1Text.setText("200.00");
                        bz2Text.setText("4500.00");
                        bz3Text.setText("4500.00");
                        bz4Text.setText("21000.00");
                    }
                    firstPart = Double.parseDouble(bz1Text.getText().toString());
                    // Parsing the shown strings means the total adds up the two-decimal rounded
                    // tier values, not the raw products.
                    total = Double.parseDouble(bz1Text.getText().toString()) + Double.parseDouble(bz2Text.getText().toString()) + Double.parseDouble(bz3Text.getText().toString()) + Double.parseDouble(bz4Text.getText().toString());

                    // The total is capped at 30200, which is 200+4500+4500+21000. Any positive
                    // total up to 100 is raised to "100.0", while a total of 0 falls to the last
                    // branch and shows 0.00.
                    if ((30200 < total)) {
                        sumText.setText("30200.00");
                    } else if ((total <= 100 && total > 0)) {
                        sumText.setText("100.0");
                    } else {
                        sumText.setText(new BigDecimal(formatter.format(total)).setScale(2).toString());
                    }
                } else {
                    bz1Text.setText("0.00");
                    bz2Text.setText("0.00");
                    bz3Text.setText("0.00");
                    bz4Text.setText("0.00");
                    sumText.setText("0.00");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }
}
