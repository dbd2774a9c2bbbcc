/*
 * Splits an amount typed into one field into four progressive bands and shows the payout for each
 * band plus a clamped total. The bands are 20% up to 1000, 50% from 1000 to 10000, 90% from 10000
 * to 15000 and 60% from 15000 to 50000. onCreate sets the layout and status bar, then builds the
 * number formatter before initViews and setupInputListener run. The watcher's onTextChanged
 * recomputes everything on each edit.
 */
package com.velvoza.hanggongefamily.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.utils.StatusBarUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ZhuYuanActivity extends BaseActivity{

    private ImageView backButton;

    private EditText moneyInput;

    private TextView fee1View;

    private TextView fee2View;

    private TextView fee3View;

    private TextView fee4View;

    private TextView totalView;


    private DecimalFormat decimalFormat;

    private String inputText;

    private double inputAmount;
    private double firstPartAmount;
    private double unusedAmountOne;
    private double unusedAmountTwo;
    private double totalAmount;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuyuan);
        StatusBarUtils.setStatusBar(this);
        // US symbols make the decimal separator '.', and the "#.##" pattern has no grouping, so
        // the formatted text always parses with new BigDecimal. Because the pattern keeps at most
        // two decimals, the later setScale(2) never needs a rounding mode.
        decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

        initViews();
        setupInputListener();
    }

    private void initViews() {
        backButton = findViewById(R.id.app_title_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        moneyInput = findViewById(R.id.inputmoney);
        fee1View = findViewById(R.id.bz1);
        fee2View = findViewById(R.id.bz2);
        fee3View = findViewById(R.id.bz3);
        fee4View = findViewById(R.id.bz4);
        totalView = findViewById(R.id.sum);
    }

    /**
     * The watcher reads moneyInput directly rather than the CharSequence argument, so it always
     * sees the field's full current text.
     */
    private void setupInputListener() {
        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputText = moneyInput.getText().toString();

                if (!inputText.equals("")) {
                    try {
                        inputAmount = Double.parseDouble(inputText);
                    } catch (NumberFormatException e) {
                        // Text that does not parse yet, such as "." alone, leaves the previous
                        // results on screen.
                        return;
                    }

                    //有几种情况，一种情况小于1000，还有一种情况直接等于1000
                    if (inputAmount < 1000 || inputAmount == 1000) {
                        // The first band pays 20%. For example, 500 gives 100.00, and 1000 gives
                        // 200, the fixed first-band value in every higher band.
                        fee1View.setText(new BigDecimal(decimalFormat.format(inputAmount * 0.2)).setScale(2).toString());
                        fee2View.setText("0.00");
                        fee3View.setText("0.00");
                        fee4View.setText("0.00");
                    } else if (1000 < inputAmount && 10000 > inputAmount) {
                        fee1View.setText("200.00");
                        // Pays 50% of the part above 1000. At 10000 this reaches 4500, the fixed
                        // second-band value used above 10000.
                        fee2View.setText(new BigDecimal(decimalFormat.format((inputAmount - 1000) * 0.5)).setScale(2).toString());
                        fee3View.setText("0.00");
                        fee4View.setText("0.00");
                    } else if (10000 < inputAmount && 15000 > inputAmount) {
                        fee1View.setText("200.00");
                        fee2View.setText("4500.00");
                        // Pays 90% of the part above 10000. For example, 12000 gives 1800.00, and
                        // 15000 gives 4500.
                        fee3View.setText(new BigDecimal(decimalFormat.format((inputAmount - 10000) * 0.9)).setScale(2).toString());
                        fee4View.setText("0.00");
                    } else if (10000 == inputAmount) {
                        fee1View.setText("200.00");
                        fee2View.setText(new BigDecimal(decimalFormat.format((inputAmount - 1000) * 0.5)).setScale(2).toString());
                        fee3View.setText("0.00");
                        fee4View.setText("0.00");
                    } else if (15000 == inputAmount) {
                        fee1View.setText("200.00");
                        fee2View.setText("4500.00");
                        fee3View.setText(new BigDecimal(decimalFormat.format((inputAmount - 10000) * 0.9)).setScale(2).toString());
                        fee4View.setText("0.00");
                    } else if (15000 < inputAmount && 50000 > inputAmount) {
                        fee1View.setText("200.00");
                        fee2View.setText("4500.00");
                        fee3View.setText("4500.00");
                        // Pays 60% of the part above 15000. At 50000 this reaches 21000, the fixed
                        // value in the last band.
                        fee4View.setText(new BigDecimal(decimalFormat.format((inputAmount - 15000) * 0.6)).setScale(2).toString());
                    } else if (50000 <= inputAmount) {
                        fee1View.setText("200.00");
                        fee2View.setText("4500.00");
                        fee3View.setText("4500.00");
                        fee4View.setText("21000.00");
                    }

                    firstPartAmount = Double.parseDouble(fee1View.getText().toString());



                    // The total is parsed back from the view texts, so it must run after the band
                    // branch has set all four views. For example, 12000 gives 200 + 4500 + 1800 =
                    // 6500.
                    totalAmount = Double.parseDouble(fee1View.getText().toString()) + Double.parseDouble(fee2View.getText().toString()) +
                            Double.parseDouble(fee3View.getText().toString()) + Double.parseDouble(fee4View.getText().toString());
                    Log.e("alllll", decimalFormat.format(totalAmount) + "");
                    // 30200 equals the sum of the band maxima: 200 + 4500 + 4500 + 21000.
                    if (30200 < totalAmount) {                            //超过一定金额即估算最高金额
                        totalView.setText("30200.00");
                    } else if (totalAmount <=100&totalAmount>0) {                     //低于某个数的时候，设为某数
                        totalView.setText("100.0");
                    } else {
                        totalView.setText(new BigDecimal(decimalFormat.format(totalAmount)).setScale(2).toString());


                    }

                } else {
                    // An empty field clears all five views to "0.00".
                    fee1View.setText("0.00");
                    fee2View.setText("0.00");
                    fee3View.setText("0.00");
                    fee4View.setText("0.00");
                    totalView.setText("0.00");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
