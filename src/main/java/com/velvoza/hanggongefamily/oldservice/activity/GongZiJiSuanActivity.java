/*
 * Computes and displays monthly take-home pay and income tax from a salary the user types.
 * onCreate inflates the layout, and initViews finds the output views and attaches a watcher that
 * reruns calculateTax on every change of the salary field. calculateTax derives the insurance
 * deduction and then the taxable amount, salary − insurance − 3500. It selects a rate and quick
 * deduction from a seven-band table and writes each result truncated to two decimals. salaryText
 * and insuranceText are fields that calculateTax sets and taxableDecimal reads, so taxableDecimal
 * gives a meaningful value only after both are set in the same pass.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.velvoza.hanggongefamily.R;

import java.math.BigDecimal;

public class GongZiJiSuanActivity extends AppCompatActivity {
    public AlertDialog dialog;
    public BigDecimal takeHome;

    public EditText edtPersonMoney;//扣除保险前工资
    public TextView tvInsurance; //总保险金额
    public TextView tvWithheldTax;//所得额
    public TextView tvTaxRate;//税率
    public TextView tvDeduction;//速算
    public TextView tvTax;//交税
    public TextView tvTotal;//总金额
    public TextView tvUnused;//闲置
    public TextView tvUnusedTwo;
    public BigDecimal netSalary;//实发工资
    public BigDecimal taxAmount;//多少税
    public BigDecimal insuranceAmount;//五险一金共多少钱
    public BigDecimal taxableBase;//应税钱
    public  BigDecimal unusedAmount ;
    /**
     * Set at the start of each calculateTax pass; together with insuranceText it is the shared
     * input that taxableDecimal reads.
     */
    public String salaryText;//工资
    /**
     * Copied back from the insurance view, so it holds the two-decimal truncated or fixed value,
     * not the exact product.
     */
    public String insuranceText;//五险一金共多少


    public Double unusedDouble = 0.0; //闲置


    public ImageView ivBack;

    public void initViews() {

        ivBack = findViewById(R.id.tool_bar_left_img);

        // Hides the soft keyboard first, since the salary field may still hold focus when the
        // screen closes.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideKeyboard();
                finish();

            }
        });

        tvTax = findViewById(R.id.tv_yingjiaoshui);
        edtPersonMoney = findViewById(R.id.edt_personmoney);
        tvInsurance = findViewById(R.id.tv_wuxianyijinmoney);
        tvWithheldTax = findViewById(R.id.tv_suodeshui);
        tvTaxRate = findViewById(R.id.tv_shuilv);
        tvDeduction = findViewById(R.id.tv_shusuan);
        tvTotal = findViewById(R.id.tv_heji);


        edtPersonMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so partial input such as "12." (parsed as 12) is
                // calculated at once, and deleting all text resets the outputs.
                calculateTax();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 键盘处理
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With nothing focused there is no window token to hide from, so the call is skipped.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because its findViewById calls return null
        // otherwise.
        setContentView(R.layout.activity_income_tax);
        initViews();
    }


    /**
     * Accepts whatever Double.parseDouble accepts, so surrounding spaces and exponent forms such
     * as "1e3" (1000) count as numbers, while an empty string does not.
     */
    public boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void calculateTax() {
        salaryText = edtPersonMoney.getText().toString();
        // Cleared input, or text that Double.parseDouble rejects such as a lone ".", resets the
        // outputs. Insurance is blanked rather than set to "0.00".
        if (!isNumber(salaryText)) {
            tvTax.setText("0.00");
            tvInsurance.setText("");          //五险一金共多少钱:
            tvTotal.setText("0.00");        //最后剩的钱为:
            tvWithheldTax.setText("0.00");
            tvTaxRate.setText("0.00");
            tvDeduction.setText("0.00");
        } else {
            // Insurance is 17.5% of salary.
            insuranceAmount=BigDecimal.valueOf(Double.parseDouble(salaryText)).multiply(new BigDecimal("0.175"));

            // Salaries at or below 2586 use a fixed 452.55, which equals 2586 × 0.175, so the
            // deduction never drops below its value at 2586. Above it the product is truncated,
            // e.g. 3000.55 × 0.175 = 525.09625 shows as 525.09.
            if (Double.parseDouble(salaryText) > 2586)  //判断金额是否大于2586
            {
                tvInsurance.setText(insuranceAmount.setScale(2, BigDecimal.ROUND_DOWN).toString());

            } else {
                tvInsurance.setText("452.55");
            }

            // Reading the text back means every later step uses the displayed insurance, not the
            // exact product.
            insuranceText = tvInsurance.getText().toString();
            float total = Float.parseFloat(tvInsurance.getText().toString()); //保险费

            // Tax is due only when salary − insurance − 3500 is strictly positive; at exactly 0
            // the no-tax branch runs. Example: salary 10000 gives insurance 1750.00 and a taxable
            // amount of 4750.
            if ((Double.parseDouble(salaryText) - Double.parseDouble(insuranceText) - 3500) >0) { //判断是否交税
                // Bands test the taxable amount with inclusive upper bounds: up to 1500 at 3%, up
                // to 4500 at 10% less 105, up to 9000 at 20% less 555, up to 35000 at 25% less
                // 1005, up to 55000 at 30% less 2755, up to 80000 at 35% less 5505, and above that
                // 45% less 13505. So exactly 1500 is taxed at 3%.
                if ((Double.parseDouble(salaryText) - Double.parseDouble(insuranceText) - 3500) <= 1500) { //税率3%
                    // Tax and taxable amount are computed in decimal, so ROUND_DOWN at display
                    // truncates the exact amount.
                    taxAmount = taxableDecimal().multiply(new BigDecimal("0.03"));
                    taxableBase = taxableDecimal(); //算应纳税金额
                    // Net pay subtracts the tax truncated to two decimals and the displayed
                    // insurance.
                    netSalary = BigDecimal.valueOf(Double.parseDouble(salaryText)).subtract(taxAmount.setScale(2, BigDecimal.ROUND_DOWN)).subtract(new BigDecimal(insuranceText)); //计算实发工资

                    tvWithheldTax.setText(taxableBase.setScale(2, BigDecimal.ROUND_DOWN).toString());// 应纳税金额
                    tvTax.setText(taxAmount.setScale(2, BigDecimal.ROUND_DOWN).toString());   // 显示方法税额
                    tvTotal.setText(netSalary.setScale(2, BigDecimal.ROUND_DOWN).toString()); //实发工资
                    tvTaxRate.setText("3%");
                    tvDeduction.setText("0");
                    // takeHome repeats the net-pay calculation in double arithmetic with the
                    // untruncated tax, so it can differ slightly from the displayed total.
                    takeHome=new BigDecimal(String.valueOf((Double.parseDouble(salaryText)-Double.parseDouble(insuranceText)-(Double.parseDouble(salaryText)-Double.parseDouble(insuranceText)-3500)*0.03)));

                } else if ((Double.parseDouble(salaryText) - Double.parseDouble(insuranceText) - 3500) <= 4500 && (Double.parseDouble(salaryText) - Double.parseDouble(insuranceText) - 3500) > 1500) { //税率10%
                    // Example: a taxable amount of 3000.00 gives 3000.00 × 0.1 − 105 = 195.000,
                    // shown as 195.00.
                    taxAmount = taxableDecimal().multiply(new BigDecimal("0.1")).subtract(new BigDecimal(105));
                    taxableBase = taxableDecimal();
                    netSalary = BigDecimal.valueOf(Double.parseDouble(salaryText)).subtract(taxAmount.setScale(2, BigDecimal.ROUND_DOWN)).subtract(new BigDecimal(insuranceText));
                    tvWithheldTax.setText(taxableBase.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    tvTaxRate.setText("10%");
                    tvDeduction.setText("105");
                    tvTax.setText(taxAmount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    tvTotal.setText(netSalary.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    takeHome=new BigDecimal(String.valueOf((Double.parseDouble(salaryText)-Double.parseDouble(insuranceText)-((Double.parseDouble(salaryText)-Double.parseDouble(insuranceText)-3500)*0.1 - 105))));

                } else if ((Double.parseDouble(salaryText) - Double.parseDouble(insuranceText) - 3500) <= 9000 && (Double.parseDouble(salaryText) - Double.parseDouble(insuranceText) - 3500) > 4500) { //税率20%
                    // Worked through: salary 10000 gives taxable 4750.00 and tax 4750.00 × 0.2 −
                    // 555 = 395.000, so net pay is 10000 − 395.00 − 1750.00 = 7855.00.
                    taxAmount = taxableDecimal().multiply(new BigDecimal("0.2")).subtract(new BigDecimal(555));
                    taxableBase = taxableDecimal();
                    netSalary = BigDecimal.valueOf(Double.parseDouble(salaryText)).subtract(taxAmount.setScale(2, BigDecimal.ROUND_DOWN)).subtract(new BigDecimal(insuranceText));
                    tvTax.setText(taxAmount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    tvWithheldTax.setText(taxableBase.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    tvTotal.setText(netSalary.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    tvTaxRate.setText("20%");
                    tvDeduction.setText("555");
                    takeHome=new BigDecimal(String.valueOf((Double.parseDouble(salaryText)-Double.parseDouble(insuranceText)-((Double.parseDouble(salaryText)-Double.parseDouble(insuranceText)-3500)*0.2 - 555))));

                } else if ((Double.parseDouble(salaryText) - Double.parseDouble(insuranceText) - 3500) <= 35000 && (Double.parseDouble(salaryText) - Double.parseDouble(insuranceText) - 3500) > 9000) { //25%
                    taxAmount = taxableDecimal().multiply(new BigDecimal("0.25")).subtract(new BigDecimal(1005));
                    taxableBase = taxableDecimal();
                    netSalary = BigDecimal.valueOf(Double.parseDouble(salaryText)).subtract(taxAmount.setScale(2, BigDecimal.ROUND_DOWN)).subtract(new BigDecimal(insuranceText));
                    tvTax.setText(taxAmount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    tvWithheldTax.setText(taxableBase.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    tvTotal.setText(netSalary.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    tvTaxRate.setText("25%");
                    tvDeduction.setText("1005");
                    takeHome=new BigDecimal(String.valueOf((Double.parseDouble(salaryText)-Double.parseDouble(insuranceText)-((Double.parseDouble(salaryText)-Double.parseDouble(insuranceText)-3500)*0.25 - 1005))));

                } else if ((Double.parseDouble(salaryText) - Double.parseDouble(insuranceText) - 3500) <= 55000 && (Double.parseDouble(salaryText) - Double.parseDouble(insuranceText) - 3500) > 35000) { //30%
                    taxAmount = taxableDecimal().multiply(new BigDecimal("0.3")).subtract(new BigDecimal(2755));
                    taxableBase = taxableDecimal();
                    netSalary = BigDecimal.valueOf(Double.parseDouble(salaryText)).subtract(taxAmount.setScale(2, BigDecimal.ROUND_DOWN)).subtract(new BigDecimal(insuranceText));
                    tvTax.setText(taxAmount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    tvWithheldTax.setText(taxableBase.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    tvTotal.setText(netSalary.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    tvTaxRate.setText("30%");
                    tvDeduction.setText("2755");
                    takeHome=new BigDecimal(String.valueOf((Double.parseDouble(salaryText)-Double.parseDouble(insuranceText)-((Double.parseDouble(salaryText)-Double.parseDouble(insuranceText)-3500)*0.3 - 2755))));

                } else if ((Double.parseDouble(salaryText) - Double.parseDouble(insuranceText) - 3500) <= 80000 && (Double.parseDouble(salaryText) - Double.parseDouble(insuranceText) - 3500) > 55000) { //35%
                    taxAmount = taxableDecimal().multiply(new BigDecimal("0.35")).subtract(new BigDecimal(5505));
                    taxableBase = taxableDecimal();
                    netSalary = BigDecimal.valueOf(Double.parseDouble(salaryText)).subtract(taxAmount.setScale(2, BigDecimal.ROUND_DOWN)).subtract(new BigDecimal(insuranceText));
                    tvTax.setText(taxAmount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    tvWithheldTax.setText(taxableBase.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    tvTotal.setText(netSalary.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    tvTaxRate.setText("35%");
                    tvDeduction.setText("5505");
                    takeHome=new BigDecimal(String.valueOf((Double.parseDouble(salaryText)-Double.parseDouble(insuranceText)-((Double.parseDouble(salaryText)-Double.parseDouble(insuranceText)-3500)*0.35 - 5505))));

                } else { //45%
                    taxAmount = taxableDecimal().multiply(new BigDecimal("0.45")).subtract(new BigDecimal(13505));
                    taxableBase = taxableDecimal();
                    netSalary = BigDecimal.valueOf(Double.parseDouble(salaryText)).subtract(taxAmount.setScale(2, BigDecimal.ROUND_DOWN)).subtract(new BigDecimal(insuranceText));
                    tvTax.setText(taxAmount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    tvWithheldTax.setText(taxableBase.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    tvTotal.setText(netSalary.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    tvTaxRate.setText("45%");
                    tvDeduction.setText("13505");
                    takeHome=new BigDecimal(String.valueOf((Double.parseDouble(salaryText)-Double.parseDouble(insuranceText)-((Double.parseDouble(salaryText)-Double.parseDouble(insuranceText)-3500)*0.45 - 13505))));
                }

            } else { //不用交税
                // The taxable amount is zero or negative, so the tax fields show 0.00 and net pay
                // is salary minus insurance only.
                tvTax.setText("0.00");
                tvWithheldTax.setText("0.00");
                tvTaxRate.setText("0.00");
                tvDeduction.setText("0.00");
                // Example: salary 4000 gives insurance 700.00, a taxable amount of −200 and net
                // pay of 3300.00.
                netSalary = BigDecimal.valueOf(Double.parseDouble(salaryText)).subtract(new BigDecimal(insuranceText));
                tvTotal.setText(netSalary.setScale(2, BigDecimal.ROUND_DOWN).toString());
            }

            // Overwrites the total set above for salaries below 2586, e.g. 2000 would have shown
            // 2000 − 452.55 = 1547.45 but ends as 0.00; exactly 2586 keeps its computed total of
            // 2133.45.
            if (Double.parseDouble(salaryText) < 2586.0) { // 工资低于2586时合计显示为0
                tvTotal.setText("0.00");
            }

        }
    }

    /**
     * The taxable amount, salary - insurance - 3500, in decimal from the typed salary and the
     * shown insurance.
     */
    public BigDecimal taxableDecimal() {
        // Reads the shared salaryText and insuranceText, so it must run after calculateTax has set
        // both; the result keeps the scale of its operands, e.g. 10000.0 − 1750.00 − 3500 =
        // 4750.00.
        return BigDecimal.valueOf(Double.parseDouble(salaryText)).subtract(new BigDecimal(insuranceText)).subtract(new BigDecimal(3500));
    }

}
