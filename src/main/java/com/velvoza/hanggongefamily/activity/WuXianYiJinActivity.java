/*
 * Works out monthly pension, medical, unemployment, injury, maternity and housing-fund
 * contributions for the person and the employer from a salary typed into one field. onCreate sets
 * the layout, and initViews then binds the toolbar, the input and twelve result views. initViews
 * also attaches a text watcher that reruns updateInsuranceAmounts after every edit. That method
 * clamps the entered amount to a base between 2586 and 12930, multiplies the base by fixed rates
 * and writes each result, truncated to two decimals, into its view. The BigDecimal fields are
 * overwritten on every run and are read right after being set.
 */
package com.velvoza.hanggongefamily.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;

import java.math.BigDecimal;

/**
 * Screen holding references to the salary input and the result views, plus the results from the
 * most recent calculation.
 */
public class WuXianYiJinActivity extends BaseActivity {
    private ImageView backImage;
    /**
     * 输入的钱
     */
    private EditText moneyInput;
    /**
     * 个人养老
     */
    private TextView personalPensionView;
    /**
     * 单位养老
     */
    private TextView companyPensionView;
    /**
     * 个人医疗
     */
    private TextView personalMedicalView;
    /**
     * 单位医疗
     */
    private TextView companyMedicalView;
    /**
     * 单位失业
     */
    private TextView companyUnemploymentView;
    /**
     * 个人失业
     */
    private TextView personalUnemploymentView;
    /**
     * 单位工商
     */
    private TextView companyInjuryView;
    /**
     * 单位生育
     */
    private TextView companyMaternityView;
    /**
     * 个人公积金
     */
    private TextView personalHousingFundView;
    /**
     * 单位公积金
     */
    private TextView companyHousingFundView;
    /**
     * 个人总数
     */
    private TextView personalTotalView;
    /**
     * 单位总数
     */
    private TextView companyTotalView;
    /**
     * /全局变量
     */
    Double amount = 0.0;
    /**
     * /全局变量
     */
    BigDecimal personalPension;
    /**
     * /全局变量
     */
    BigDecimal companyPension;
    /**
     * /全局变量
     */
    BigDecimal personalMedical;
    /**
     * /全局变量
     */
    BigDecimal companyMedical;
    /**
     * /全局变量
     */
    BigDecimal personalUnemployment;
    /**
     * /全局变量
     */
    BigDecimal companyUnemployment;
    /**
     * /全局变量
     */
    BigDecimal companyInjury;
    /**
     * /全局变量
     */
    BigDecimal companyMaternity;
    /**
     * /全局变量
     */
    BigDecimal personalHousingFund;
    /**
     * /全局变量
     */
    BigDecimal companyHousingFund;
    /**
     * /全局变量
     */
    BigDecimal personalTotal;
    /**
     * /全局变量
     */
    BigDecimal companyTotal;
    /**
     * /全局变量
     */
    BigDecimal companyTotalAmount;
    /**
     * The layout must be set before initViews, because every findViewById call there searches this
     * content view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_and_fund);
        initViews();

    }

    /**
     * All result views are bound before the text watcher is added, because updateInsuranceAmounts
     * writes to each of them and runs on the first edit.
     */
    public void initViews(){
        TextView textView= findViewById(R.id.toolbar_center_tv);
        assert textView != null;
        textView.setText("五险一金");

        //退出
        backImage= findViewById(R.id.toolbar_left_img);
        assert backImage != null;
        backImage.setImageResource(R.mipmap.back2x);
        backImage.setVisibility(View.VISIBLE);
        // Calls the inherited hideKeyboardIfFocused before finish, so the helper runs while the
        // activity is still open.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboardIfFocused();
                WuXianYiJinActivity.this.finish();
            }
        });

        moneyInput =findViewById(R.id.edt_money);
        personalPensionView=findViewById(R.id.tv_gr_yanglao);
        companyPensionView=findViewById(R.id.tv_gs_yanglao);
        personalMedicalView=findViewById(R.id.tv_gr_yiliao);
        companyMedicalView=findViewById(R.id.tv_gs_yiliao);
        companyUnemploymentView=findViewById(R.id.tv_gs_shiye);
        personalUnemploymentView=findViewById(R.id.tv_gr_shiye);
        companyInjuryView=findViewById(R.id.tv_gs_gongshang);
        companyMaternityView=findViewById(R.id.tv_gs_shengyu);
        personalHousingFundView=findViewById(R.id.tv_gr_gongjijin);
        companyHousingFundView=findViewById(R.id.tv_gs_gongjijin);
        personalTotalView=findViewById(R.id.tv_gr_zongmoney);
        companyTotalView=findViewById(R.id.tv_gs_zongmoney);

        //监听录入金额时，信息的变化
        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs the whole calculation again on every change, including deletions. The before
            // and after callbacks do nothing.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                updateInsuranceAmounts();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Reads the input, picks one of three bands and shows every contribution as base × rate,
     * truncated to two decimals. Example: an input of 5000 lies inside the middle band, so 5000
     * itself is the base, personal pension is 5000 × 0.08 = 400.00 and employer pension is 5000 ×
     * 0.2 = 1000.00. Each band repeats the same twelve view updates with its own base.
     */
    public void updateInsuranceAmounts(){
            // An empty field resets all twelve views to "0.00" instead of trying to parse an empty
            // string.
            if (moneyInput.getText().toString().equals("")) {
                personalPensionView.setText("0.00");
                companyPensionView.setText("0.00");
                personalMedicalView.setText("0.00");
                companyMedicalView.setText("0.00");
                companyUnemploymentView.setText("0.00");
                personalUnemploymentView.setText("0.00");
                companyInjuryView.setText("0.00");
                companyMaternityView.setText("0.00");
                personalHousingFundView.setText("0.00");
                companyHousingFundView.setText("0.00");
                personalTotalView.setText("0.00");
                companyTotalView.setText("0.00");
            } else {
                String num= moneyInput.getText().toString();
                // A partial entry such as "." or "-" is left alone until it forms a number.
                try {
                    // If parsing throws, the method returns early and the previous results stay on
                    // screen until the text parses again.
                    Double.parseDouble(num);
                } catch (NumberFormatException e) {
                    return;
                }
                // Any amount at or below 2586, including zero or a negative value, uses 2586 as
                // the base, so results never fall below the figures for 2586.
                if (Double.parseDouble(num)<=2586){
                    //用moss做基数
                    Double mossPer = Double.parseDouble("2586");
                    //个人养老比例
                    Double gryl=0.08;
                    //公司养老比例
                    Double gsyl=0.2;
                    //个人医疗比例
                    Double grylbl=0.02;
                    //公司医疗比例
                    Double gsylbl=0.1;
                    //个人失业比例
                    Double gssyzpbl=0.005;
                    //公司失业比例
                    Double grsyzpbl=0.01;
                    //公司工商比例
                    Double gsgsbl=0.005;
                    //公司生育比例
                    Double gsszcbl=0.01;
                    //个人公积金比例
                    Double grgjjbl=0.07;
                    //公司公积金比例
                    Double gsgjjbl=0.07;
                    //个人合计
                    Double grheji=0.175;
                    //公司合计
                    Double gsheji=0.395;


                    // The double product goes through String.valueOf before becoming a BigDecimal,
                    // so the decimal starts from the short printed form of the double rather than
                    // from its full binary expansion.
                    personalPension =new BigDecimal(String.valueOf(mossPer*gryl));
                    companyPension = new BigDecimal(String.valueOf(mossPer*gsyl));
                    // ROUND_DOWN truncates rather than rounds. For example, 2586 × 0.08 is about
                    // 206.88 and keeps only two decimals, with no rounding up.
                    personalPensionView.setText(personalPension.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    companyPensionView.setText(companyPension.setScale(2,BigDecimal.ROUND_DOWN).toString());

                    personalMedical=new BigDecimal(String.valueOf(mossPer*grylbl));
                    personalMedicalView.setText(personalMedical.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    companyMedical=new BigDecimal(String.valueOf(mossPer*gsylbl));
                    companyMedicalView.setText(companyMedical.setScale(2,BigDecimal.ROUND_DOWN).toString());

                    personalUnemployment=new BigDecimal(String.valueOf(mossPer*gssyzpbl));
                    personalUnemploymentView.setText(personalUnemployment.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    companyUnemployment=new BigDecimal(String.valueOf(mossPer*grsyzpbl));
                    companyUnemploymentView.setText(companyUnemployment.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    companyInjury=new BigDecimal(String.valueOf(mossPer*gsgsbl));
                    companyInjuryView.setText(companyInjury.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    companyMaternity=new BigDecimal(String.valueOf(mossPer*gsszcbl));
                    companyMaternityView.setText(companyMaternity.setScale(2,BigDecimal.ROUND_DOWN).toString());

                    personalHousingFund=new BigDecimal(String.valueOf(mossPer*grgjjbl));
                    personalHousingFundView.setText(personalHousingFund.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    companyHousingFund=new BigDecimal(String.valueOf(mossPer*gsgjjbl));
                    companyHousingFundView.setText(companyHousingFund.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    // The personal rate 0.175 equals 0.08 + 0.02 + 0.005 + 0.07, the sum of the
                    // four personal rates. At the 2586 base it gives about 452.55.
                    personalTotal=new BigDecimal(String.valueOf(mossPer*grheji));
                    personalTotalView.setText(personalTotal.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    // The employer rate 0.395 equals 0.2 + 0.1 + 0.01 + 0.005 + 0.01 + 0.07, the
                    // sum of the six employer rates. At the 2586 base it gives about 1021.47.
                    companyHousingFund=new BigDecimal(String.valueOf(mossPer*gsheji));
                    companyTotalView.setText(companyHousingFund.setScale(2,BigDecimal.ROUND_DOWN).toString());

                }else if (Double.parseDouble(num)>2586&Double.parseDouble(num)<12930){
                    //用输入的数做为基数
                    //个人养老比例
                    Double gryl=0.08;
                    //公司养老比例
                    Double gsyl=0.2;
                    //个人医疗比例
                    Double grylbl=0.02;
                    //公司医疗比例
                    Double gsylbl=0.1;
                    //个人失业比例
                    Double gssyzpbl=0.005;
                    //公司失业比例
                    Double grsyzpbl=0.01;
                    //公司工商比例
                    Double gsgsbl=0.005;
                    //公司生育比例
                    Double gsszcbl=0.01;
                    //个人公积金比例
                    Double grgjjbl=0.07;
                    //公司公积金比例
                    Double gsgjjbl=0.07;
                    //个人合计
                    Double grheji=0.175;
                    //公司合计
                    Double gsheji=0.395;

                    //个人养老
                    personalPension =new BigDecimal(String.valueOf(Double.parseDouble(moneyInput.getText().toString())*gryl));
                    // In the middle band (strictly between 2586 and 12930), the typed amount is
                    // the base. Each line parses the field again rather than using the num already
                    // parsed.
                    companyPension = new BigDecimal(String.valueOf(Double.parseDouble(moneyInput.getText().toString())*gsyl));
                    personalPensionView.setText(personalPension.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    companyPensionView.setText(companyPension.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    //个人医疗
                    personalMedical=new BigDecimal(String.valueOf(Double.parseDouble(moneyInput.getText().toString())*grylbl));
                    personalMedicalView.setText(personalMedical.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    companyMedical=new BigDecimal(String.valueOf(Double.parseDouble(moneyInput.getText().toString())*gsylbl));
                    companyMedicalView.setText(companyMedical.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    //个人失业
                    personalUnemployment=new BigDecimal(String.valueOf(Double.parseDouble(moneyInput.getText().toString())*gssyzpbl));
                    personalUnemploymentView.setText(personalUnemployment.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    //公司失业
                    companyUnemployment=new BigDecimal(String.valueOf(Double.parseDouble(moneyInput.getText().toString())*grsyzpbl));
                    companyUnemploymentView.setText(companyUnemployment.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    //工商
                    companyInjury=new BigDecimal(String.valueOf(Double.parseDouble(moneyInput.getText().toString())*gsgsbl));
                    companyInjuryView.setText(companyInjury.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    //生育
                    companyMaternity=new BigDecimal(String.valueOf(Double.parseDouble(moneyInput.getText().toString())*gsszcbl));
                    companyMaternityView.setText(companyMaternity.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    //个人公积金
                    personalHousingFund=new BigDecimal(String.valueOf(Double.parseDouble(moneyInput.getText().toString())*grgjjbl));
                    personalHousingFundView.setText(personalHousingFund.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    //公司公积金
                    companyHousingFund=new BigDecimal(String.valueOf(Double.parseDouble(moneyInput.getText().toString())*gsgjjbl));
                    companyHousingFundView.setText(companyHousingFund.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    // Personal total at the input base. For example, 5000 × 0.175 = 875.00.
                    personalTotal=new BigDecimal(String.valueOf(Double.parseDouble(moneyInput.getText().toString())*grheji));
                    //个人总和
                    personalTotalView.setText(personalTotal.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    // Employer total at the input base. For example, 5000 × 0.395 = 1975.00.
                    companyHousingFund=new BigDecimal(String.valueOf(Double.parseDouble(moneyInput.getText().toString())*gsheji));
                    //公司总和
                    companyTotalView.setText(companyHousingFund.setScale(2,BigDecimal.ROUND_DOWN).toString());

                }else {
                    //用moss做基数
                    Double mossPer = Double.parseDouble("12930");
                    //个人养老比例
                    Double gryl=0.08;
                    //公司养老比例
                    Double gsyl=0.2;
                    //个人医疗比例
                    Double grylbl=0.02;
                    //公司医疗比例
                    Double gsylbl=0.1;
                    //个人失业比例
                    Double gssyzpbl=0.005;
                    //公司失业比例
                    Double grsyzpbl=0.01;
                    //公司工商比例
                    Double gsgsbl=0.005;
                    //公司生育比例
                    Double gsszcbl=0.01;
                    //个人公积金比例
                    Double grgjjbl=0.07;
                    //公司公积金比例
                    Double gsgjjbl=0.07;
                    //个人合计
                    Double grheji=0.175;
                    //公司合计
                    Double gsheji=0.395;

                    //个人养老
                    personalPension =new BigDecimal(String.valueOf(mossPer*gryl));
                    // Amounts of 12930 and above land in this branch, including exactly 12930,
                    // because the middle band uses a strict less-than. The base is then fixed at
                    // 12930; for example, employer pension is about 12930 × 0.2 = 2586.00 for any
                    // higher salary.
                    companyPension = new BigDecimal(String.valueOf(mossPer*gsyl));
                    personalPensionView.setText(personalPension.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    companyPensionView.setText(companyPension.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    //个人医疗
                    personalMedical=new BigDecimal(String.valueOf(mossPer*grylbl));
                    personalMedicalView.setText(personalMedical.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    companyMedical=new BigDecimal(String.valueOf(mossPer*gsylbl));
                    companyMedicalView.setText(companyMedical.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    //个人失业
                    personalUnemployment=new BigDecimal(String.valueOf(mossPer*gssyzpbl));
                    personalUnemploymentView.setText(personalUnemployment.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    //公司失业
                    companyUnemployment=new BigDecimal(String.valueOf(mossPer*grsyzpbl));
                    companyUnemploymentView.setText(companyUnemployment.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    //工商
                    companyInjury=new BigDecimal(String.valueOf(mossPer*gsgsbl));
                    companyInjuryView.setText(companyInjury.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    //生育
                    companyMaternity=new BigDecimal(String.valueOf(mossPer*gsszcbl));
                    companyMaternityView.setText(companyMaternity.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    //个人公积金
                    personalHousingFund=new BigDecimal(String.valueOf(mossPer*grgjjbl));
                    personalHousingFundView.setText(personalHousingFund.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    //公司公积金
                    companyHousingFund=new BigDecimal(String.valueOf(mossPer*gsgjjbl));
                    companyHousingFundView.setText(companyHousingFund.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    // Personal total at the capped base: about 12930 × 0.175 = 2262.75.
                    personalTotal=new BigDecimal(String.valueOf(mossPer*grheji));
                    //个人总和
                    personalTotalView.setText(personalTotal.setScale(2,BigDecimal.ROUND_DOWN).toString());
                    // Employer total at the capped base: about 12930 × 0.395 = 5107.35.
                    companyHousingFund=new BigDecimal(String.valueOf(mossPer*gsheji));
                    //公司总和
                    companyTotalView.setText(companyHousingFund.setScale(2,BigDecimal.ROUND_DOWN).toString());

                }
            }

    }
}
