/*
 * Monthly income tax calculator that recomputes on every keystroke in the salary field. The
 * contribution is 17.5% of salary, truncated to two decimals, with a floor of 452.55. Taxable
 * income is salary minus that contribution minus 3500. It falls into one of seven brackets, each
 * with a rate and a quick deduction. The result views then show the contribution, taxable income,
 * tax, rate, quick deduction and net pay. The shared salaryText and socialInsuranceText fields
 * carry the inputs from calculateTax into taxableDecimal.
 */
package com.velvoza.hanggongefamily.activity;

import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;

import java.math.BigDecimal;

public class GongZiJiSuanActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backImage;
    private TextView titleView;

    private TextView taxView; // 个人所得税金额

    private EditText salaryInput; // 个人月收入金额

    private TextView insuranceView; // 五险一金金额

    private TextView taxableView; // 所得税金额

    /**
     * Shows the bracket rate as a percent string such as "20%", or "0.00" when no tax is due.
     */
    private TextView rateView;

    /**
     * Salary times 0.175, unrounded; shown truncated only when the salary is above 2586.
     */
    BigDecimal pensionAmount;

    public BigDecimal netIncome; // 实领工资金额

    private TextView quickDeductionView; // 速算扣除数

    private TextView totalView; // 实领工资金额

    public AlertDialog dialog;

    /**
     * Raw text of the salary field at the last calculation; taxableDecimal parses it again.
     */
    public String salaryText;

    /**
     * The contribution exactly as shown in insuranceView, truncated to two decimals;
     * taxableDecimal and the bracket checks read it.
     */
    public String socialInsuranceText;

    /**
     * Bracket tax before truncation; the views and netIncome use it cut to two decimals.
     */
    public BigDecimal taxAmount;

    public BigDecimal taxableIncome;

    public BigDecimal takeHomePay;

    public BigDecimal deduction;

    Double amount = 0.0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_tax);

        initViews();
    }

    public void initViews() {
        backImage = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        titleView.setText("个人所得税");

        taxView = findViewById(R.id.tv_yingjiaoshui);
        salaryInput = findViewById(R.id.edt_personmoney); //   个人工资
        insuranceView = findViewById(R.id.tv_wuxianyijinmoney); //  五险一金

        taxableView = findViewById(R.id.tv_suodeshui); // 所得税

        rateView = findViewById(R.id.tv_shuilv); // 税率

        quickDeductionView = findViewById(R.id.tv_shusuan); //速算扣除

        totalView = findViewById(R.id.tv_heji); // 合计

        backImage.setOnClickListener(this);

        // Only onTextChanged acts, so every edit reruns the full calculation.
        salaryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                calculateTax();
            }

            @Override
            public void afterTextChanged(Editable s) {



            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                hideKeyboardIfFocused();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * True exactly when Double.parseDouble accepts the text; empty text fails and counts as no
     * input.
     */
    private boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void calculateTax() // 个税计算
    {
        salaryText = salaryInput.getText().toString();
        // An empty string, or any other text that parseDouble cannot read such as a lone ".",
        // counts as no input. The contribution field is
        // cleared rather than set to 0.00.
        if(!isNumber(salaryText))
        {
            taxView.setText("0.00");
            insuranceView.setText("");
            totalView.setText("0.00");

            taxableView.setText("0.00");

            rateView.setText("0.00");

            quickDeductionView.setText("0.00");

        }
        else
        {
            // BigDecimal.valueOf goes through the double's string form. For a salary of 3333.33
            // this gives 583.33275, shown as 583.33 after truncation.
            pensionAmount = BigDecimal.valueOf(Double.parseDouble(salaryText)).multiply(new BigDecimal("0.175"));

            // 2586 × 0.175 = 452.55, so the fixed floor equals the computed value at the
            // threshold. Any salary at or below 2586 shows 452.55.
            if (Double.parseDouble(salaryText) > 2586)
                insuranceView.setText(pensionAmount.setScale(2, BigDecimal.ROUND_DOWN).toString());
            else
                insuranceView.setText("452.55");

            // Re-read from the view so that the bracket checks and taxableDecimal use the
            // truncated contribution, not pensionAmount.
            socialInsuranceText = insuranceView.getText().toString();

            float socialInsurance = Float.parseFloat(insuranceView.getText().toString());
            // No tax is due unless salary minus contribution exceeds 3500. The branches then test
            // the upper bounds in order: 1500, 4500, 9000, 35000, 55000 and 80000, with anything
            // above going to the last bracket.
            if (Double.parseDouble(salaryText) - Double.parseDouble(socialInsuranceText) - 3500 > 0) {
                if (Double.parseDouble(salaryText) - Double.parseDouble(socialInsuranceText) - 3500 <= 1500) {
                    // Example: salary 5000 gives contribution 875.00 and taxable 625. Tax is 625 ×
                    // 0.03 = 18.75, and net is 5000 − 18.75 − 875 = 4106.25.
                    taxAmount = taxableDecimal().multiply(new BigDecimal("0.03"));
                    taxableIncome = taxableDecimal();
                    netIncome = BigDecimal.valueOf(Double.parseDouble(salaryText)).subtract(taxAmount.setScale(2, BigDecimal.ROUND_DOWN)).subtract(new BigDecimal(socialInsuranceText));
                    taxableView.setText(taxableIncome.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    taxView.setText(taxAmount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    totalView.setText(netIncome.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    rateView.setText("3%");
                    quickDeductionView.setText("0");

                    // The same net figure in double arithmetic without truncating the tax, kept in
                    // a public field. The views show netIncome instead.
                    takeHomePay = new BigDecimal(String.valueOf(Double.parseDouble(salaryText) - Double.parseDouble
                            (socialInsuranceText) - ((Double.parseDouble(salaryText) - Double.parseDouble
                            (socialInsuranceText) - 3500) * 0.03)));

                } else if (Double.parseDouble(salaryText) - Double.parseDouble(socialInsuranceText) - 3500 <=
                        4500&&
                        Double.parseDouble(salaryText) - Double.parseDouble(socialInsuranceText) - 3500 > 1500) {

                    // The subtracted quick deduction keeps the bracket continuous: at taxable 1500
                    // both 1500 × 0.03 and 1500 × 0.10 − 105 give 45.
                    taxAmount = taxableDecimal().multiply(new BigDecimal("0.10")).subtract(new BigDecimal(105));
                    taxableIncome = taxableDecimal();
                    netIncome = BigDecimal.valueOf(Double.parseDouble(salaryText)).subtract(taxAmount.setScale(2, BigDecimal.ROUND_DOWN)).subtract(new BigDecimal(socialInsuranceText));
                    taxableView.setText(taxableIncome.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    rateView.setText("10%");
                    quickDeductionView.setText("105");

                    taxView.setText(taxAmount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    totalView.setText(netIncome.setScale(2, BigDecimal.ROUND_DOWN).toString());

                    takeHomePay = new BigDecimal(String.valueOf(Double.parseDouble(salaryText) - Double.parseDouble
                            (socialInsuranceText) -
                            ((Double.parseDouble(salaryText) - Double.parseDouble
                                    (socialInsuranceText) - 3500) * 0.10 - 105)));

                } else if (Double.parseDouble(salaryText) - Double.parseDouble(socialInsuranceText) - 3500 <=
                        9000&&
                        Double.parseDouble(salaryText) - Double.parseDouble(socialInsuranceText) - 3500 > 4500) {

                    // Example: salary 10000 gives contribution 1750.00 and taxable 4750. Tax is
                    // 4750 × 0.20 − 555 = 395, and net is 10000 − 395 − 1750 = 7855.00.
                    taxAmount = taxableDecimal().multiply(new BigDecimal("0.20")).subtract(new BigDecimal(555));
                    taxableIncome = taxableDecimal();
                    netIncome = BigDecimal.valueOf(Double.parseDouble(salaryText)).subtract(taxAmount.setScale(2, BigDecimal.ROUND_DOWN)).subtract(new BigDecimal(socialInsuranceText));
                    taxView.setText(taxAmount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    taxableView.setText(taxableIncome.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    totalView.setText(netIncome.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    rateView.setText("20%");
                    quickDeductionView.setText("555");

                    takeHomePay = new BigDecimal(String.valueOf(Double.parseDouble(salaryText) - Double.parseDouble(socialInsuranceText) - ((Double.parseDouble(salaryText) - Double.parseDouble(socialInsuranceText) - 3500) * 0.20 - 555)));

                } else if (Double.parseDouble(salaryText) - Double.parseDouble(socialInsuranceText) - 3500 <=
                        35000&&
                        Double.parseDouble(salaryText) - Double.parseDouble(socialInsuranceText) - 3500 > 9000) {

                    taxAmount = taxableDecimal().multiply(new BigDecimal("0.25")).subtract(new BigDecimal(1005));
                    taxableIncome = taxableDecimal();
                    netIncome = BigDecimal.valueOf(Double.parseDouble(salaryText)).subtract(taxAmount.setScale(2, BigDecimal.ROUND_DOWN)).subtract(new BigDecimal(socialInsuranceText));
                    taxView.setText(taxAmount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    taxableView.setText(taxableIncome.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    totalView.setText(netIncome.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    rateView.setText("25%");
                    quickDeductionView.setText("1005");

                    takeHomePay = new BigDecimal(String.valueOf(Double.parseDouble(salaryText) - Double.parseDouble
                            (socialInsuranceText) - ((Double.parseDouble(salaryText) - Double
                            .parseDouble(socialInsuranceText) - 3500) * 0.25 - 1005)));

                } else if (Double.parseDouble(salaryText) - Double.parseDouble(socialInsuranceText) - 3500 <=
                        55000&&
                        Double.parseDouble(salaryText) - Double.parseDouble(socialInsuranceText) - 3500 > 35000) {
                    taxAmount = taxableDecimal().multiply(new BigDecimal("0.30")).subtract(new BigDecimal(2755));
                    taxableIncome = taxableDecimal();
                    netIncome = BigDecimal.valueOf(Double.parseDouble(salaryText)).subtract(taxAmount.setScale(2, BigDecimal.ROUND_DOWN)).subtract(new BigDecimal(socialInsuranceText));
                    taxView.setText(taxAmount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    taxableView.setText(taxableIncome.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    totalView.setText(netIncome.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    rateView.setText("30%");
                    quickDeductionView.setText("2755");
                    takeHomePay = new BigDecimal(String.valueOf(Double.parseDouble(salaryText)
                            - Double.parseDouble(socialInsuranceText) - ((Double.parseDouble(salaryText) -
                            Double.parseDouble(socialInsuranceText) - 3500) * 0.30 - 2755)));

                } else if (Double.parseDouble(salaryText) - Double.parseDouble(socialInsuranceText) - 3500 <=
                        80000&&
                        Double.parseDouble(salaryText) -
                                Double.parseDouble(socialInsuranceText) - 3500 > 55000) {

                    taxAmount = taxableDecimal().multiply(new BigDecimal("0.35")).subtract(new BigDecimal(5505));
                    taxableIncome = taxableDecimal();
                    netIncome = BigDecimal.valueOf(Double.parseDouble(salaryText)).subtract(taxAmount.setScale(2, BigDecimal.ROUND_DOWN)).subtract(new BigDecimal(socialInsuranceText));
                    taxView.setText(taxAmount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    taxableView.setText(taxableIncome.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    totalView.setText(netIncome.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    rateView.setText("35%");
                    quickDeductionView.setText("5505");

                    takeHomePay = new BigDecimal(String.valueOf(Double.parseDouble(salaryText) - Double.parseDouble(socialInsuranceText) -
                            ((Double.parseDouble(salaryText) - Double.parseDouble(socialInsuranceText) - 3500) * 0.35 - 5505)));

                } else {

                    // Reached for taxable income above 80000. At 80000 the 35% bracket gives
                    // 22495, and 80000 × 0.45 − 13505 gives the same.
                    taxAmount = taxableDecimal().multiply(new BigDecimal("0.45")).subtract(new BigDecimal(13505));
                    taxableIncome = taxableDecimal();
                    netIncome = BigDecimal.valueOf(Double.parseDouble(salaryText)).subtract(taxAmount.setScale(2, BigDecimal.ROUND_DOWN)).subtract(new BigDecimal(socialInsuranceText));
                    taxView.setText(taxAmount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    taxableView.setText(taxableIncome.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    totalView.setText(netIncome.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    rateView.setText("45%");
                    quickDeductionView.setText("13505");

                    takeHomePay = new BigDecimal(String.valueOf(Double.parseDouble(salaryText) - Double.parseDouble
                            (socialInsuranceText) - ((Double.parseDouble
                            (salaryText) - Double.parseDouble(socialInsuranceText) - 3500) * 0.45 - 13505)));

                }
            } else {


                taxView.setText("0.00");

                taxableView.setText("0.00");

                rateView.setText("0.00");

                quickDeductionView.setText("0.00");
                // No tax, so net is salary minus contribution. For a salary of 3000: 3000 × 0.175
                // = 525.00, and 3000 − 525 = 2475.00.
                netIncome = BigDecimal.valueOf(Double.parseDouble(salaryText)).subtract(new BigDecimal(socialInsuranceText));
                totalView.setText(netIncome.setScale(2, BigDecimal.ROUND_DOWN).toString());


            }
            // Runs after whichever branch ran and overrides its net figure. For salary 2000 the
            // net would be 2000 − 452.55 = 1547.45, but 0.00 is shown. At exactly 2586 the value
            // 2133.45 is kept.
            if (Double.parseDouble(salaryText) < 2586) {
                totalView.setText("0.00");
            }


        }




    }

    /**
     * The taxable income, salary minus contributions minus 3500, in decimal from the typed salary
     * and the shown contribution.
     */
    public BigDecimal taxableDecimal() {
        // Needs salaryText and socialInsuranceText set by the current calculateTax pass. It is
        // recomputed on each call rather than cached.
        return BigDecimal.valueOf(Double.parseDouble(salaryText)).subtract(new BigDecimal(socialInsuranceText)).subtract(new BigDecimal(3500));
    }
}
