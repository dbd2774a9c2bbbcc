/*
 * Computes contribution amounts for a calculator screen titled 五险一金 from an amount typed by the
 * user, with separate employee and employer figures per item. initViews finds the views and
 * attaches a text watcher, so every change in the amount field reruns recalculateInsurance. That
 * method clamps the amount to between 2586 and 12930 and multiplies it by fixed rates. It then
 * truncates each product to two decimals and writes it into the matching text view. The two totals
 * multiply the same clamped amount by the summed rates, 0.175 and 0.395. The back image hides the
 * keyboard before closing the screen.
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

import androidx.appcompat.app.AppCompatActivity;

import com.velvoza.hanggongefamily.R;

import java.math.BigDecimal;

public class WuXianYiJinActivity extends AppCompatActivity {

    /**
     * Values shown in the tv_gr_ views add up to the 0.175 total, and those in the tv_gs_ views
     * add up to the 0.395 total.
     */
    public TextView tv_gr_yanglao, tv_gs_yanglao;
    public TextView tv_gr_yiliao, tv_gs_yiliao;
    public TextView tv_gs_shiye, tv_gr_shiye;
    public TextView tv_gs_gongshang;
    public TextView tv_gs_shengyu;
    public TextView tv_gr_gongjijin, tv_gs_gongjijin;
    public TextView tv_gr_zongmoney, tv_gs_zongmoney;
    public EditText edt_money;
    /**
     * These fields are rewritten on each recalculation. gs_shiyeamount holds the value shown in
     * tv_gr_shiye, and gr_shiyeamount holds the value in tv_gs_shiye. After each run
     * gs_gongjijinamount holds the employer total, because it is assigned twice.
     */
    public BigDecimal gr_yanglaoamount,gs_yanglaoamount,gr_yiliaoamount,gs_yiliaoamount,gr_shiyeamount,gs_shiyeamount,gs_gongshangamount,gs_shengyuamount,gr_gongjijinamount,gs_gongjijinamount,gr_allamount,gs_allamount,allamount;
    /**
     * The employee-side rates used in tv_gr_ views sum to 0.175 and the rest sum to 0.395. The
     * totals multiply by those sums written as literals, not by these fields.
     */
    private Double yanglao_bilirate=0.08;
    private Double gs_yanglao_bilirate=0.2;
    private Double yiliao_bilirate=0.02;
    private Double gs_yiliao_bilirate=0.1;
    private Double shiye_bilirate=0.005;
    private Double gs_shiye_bilirate=0.01;
    private Double gs_gongshang_bilirate=0.005;
    private Double gs_shengyu_bilirate=0.01;
    private Double gr_gongjijin_bilirate=0.07;
    private Double gs_gongjijin_bilirate=0.07;
    public Double base_amount=0.0;
    public ImageView backImage;



    /**
     * Must run after setContentView, because every lookup here reads the inflated layout.
     */
    public void initViews(){
        ((TextView)findViewById(R.id.tool_bar_title)).setText("五险一金");
        backImage = findViewById(R.id.tool_bar_left_img);
        backImage.setImageResource(R.mipmap.icon_top_back_white);
        backImage.setVisibility(View.VISIBLE);

        // The keyboard is hidden while the field can still hold focus, before the activity
        // finishes.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                finish();
            }
        });
        edt_money=findViewById(R.id.edt_money);
        tv_gr_yanglao=findViewById(R.id.tv_gr_yanglao);
        tv_gs_yanglao=findViewById(R.id.tv_gs_yanglao);
        tv_gr_yiliao=findViewById(R.id.tv_gr_yiliao);
        tv_gs_yiliao=findViewById(R.id.tv_gs_yiliao);
        tv_gs_shiye=findViewById(R.id.tv_gs_shiye);
        tv_gr_shiye=findViewById(R.id.tv_gr_shiye);
        tv_gs_gongshang=findViewById(R.id.tv_gs_gongshang);
        tv_gs_shengyu=findViewById(R.id.tv_gs_shengyu);
        tv_gr_gongjijin=findViewById(R.id.tv_gr_gongjijin);
        tv_gs_gongjijin=findViewById(R.id.tv_gs_gongjijin);
        tv_gr_zongmoney=findViewById(R.id.tv_gr_zongmoney);
        tv_gs_zongmoney=findViewById(R.id.tv_gs_zongmoney);

        // onTextChanged fires on every edit, so each keystroke reruns the whole calculation; the
        // other two callbacks do nothing.
        edt_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                recalculateInsurance();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    /**
     * Empty input resets every line to "0.00". A partial entry such as "." or "-" is left alone
     * until it forms a number.
     */
    public void recalculateInsurance() {
        //输入框增加事件
        if (edt_money.getText().toString().equals("")) {
            tv_gr_yanglao.setText("0.00");
            tv_gs_yanglao.setText("0.00");
            tv_gr_yiliao.setText("0.00");
            tv_gs_yiliao.setText("0.00");
            tv_gs_shiye.setText("0.00");
            tv_gr_shiye.setText("0.00");
            tv_gs_gongshang.setText("0.00");
            tv_gs_shengyu.setText("0.00");
            tv_gr_gongjijin.setText("0.00");
            tv_gs_gongjijin.setText("0.00");
            tv_gr_zongmoney.setText("0.00");
            tv_gs_zongmoney.setText("0.00");
        }else {
            String basemoney = edt_money.getText().toString();
            try {
                // The result of this parse is used only as a validity check; each branch parses
                // the text again.
                Double.parseDouble(basemoney);
            } catch (NumberFormatException e) {
                return;
            }
            // There are three bands. A base up to 2586, including 0 or an entry like "-5", is
            // computed as 2586. A base strictly between the bounds is used as typed. A base of
            // 12930 or more is computed as 12930. For example, 5000 gives 400.00 for the personal
            // pension at 0.08, and totals of 875.00 and 1975.00.
            if (Double.parseDouble(basemoney)<=2586.0){
                // Each product passes through String.valueOf into a BigDecimal and is then
                // truncated, not rounded, to two places, so a product of 16.669 would show as
                // 16.66.
                gr_yanglaoamount = new BigDecimal(String.valueOf(Double.parseDouble("2586") * yanglao_bilirate));
                tv_gr_yanglao.setText(gr_yanglaoamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gs_yanglaoamount = new BigDecimal(String.valueOf(Double.parseDouble("2586") * gs_yanglao_bilirate));
                tv_gs_yanglao.setText(gs_yanglaoamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gr_yiliaoamount = new BigDecimal(String.valueOf(Double.parseDouble("2586") * yiliao_bilirate));
                tv_gr_yiliao.setText(gr_yiliaoamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gs_yiliaoamount = new BigDecimal(String.valueOf(Double.parseDouble("2586") * gs_yiliao_bilirate));
                tv_gs_yiliao.setText(gs_yiliaoamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gs_shiyeamount = new BigDecimal(String.valueOf(Double.parseDouble("2586") * shiye_bilirate));
                // The 0.005 amount goes to tv_gr_shiye and the 0.01 amount to tv_gs_shiye,
                // matching the rate sums used by the totals.
                tv_gr_shiye.setText(gs_shiyeamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gr_shiyeamount = new BigDecimal(String.valueOf(Double.parseDouble("2586") * gs_shiye_bilirate));
                tv_gs_shiye.setText(gr_shiyeamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gs_gongshangamount = new BigDecimal(String.valueOf(Double.parseDouble("2586") * gs_gongshang_bilirate));
                tv_gs_gongshang.setText(gs_gongshangamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gs_shengyuamount = new BigDecimal(String.valueOf(Double.parseDouble("2586") * gs_shengyu_bilirate));
                tv_gs_shengyu.setText(gs_shengyuamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gr_gongjijinamount = new BigDecimal(String.valueOf(Double.parseDouble("2586") * gr_gongjijin_bilirate));
                tv_gr_gongjijin.setText(gr_gongjijinamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gs_gongjijinamount = new BigDecimal(String.valueOf(Double.parseDouble("2586") * gs_gongjijin_bilirate));
                tv_gs_gongjijin.setText(gs_gongjijinamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                // 0.175 is the sum of the four rates shown in tv_gr_ views: 0.08 + 0.02 + 0.005 +
                // 0.07.
                gr_allamount = new BigDecimal(String.valueOf(Double.parseDouble("2586") * 0.175));
                tv_gr_zongmoney.setText(gr_allamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                // 0.395 is the sum of the six rates shown in tv_gs_ views: 0.2 + 0.1 + 0.01 +
                // 0.005 + 0.01 + 0.07. The result replaces the fund amount stored in
                // gs_gongjijinamount just above.
                gs_gongjijinamount = new BigDecimal(String.valueOf(Double.parseDouble("2586") * 0.395));
                tv_gs_zongmoney.setText(gs_gongjijinamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
            }else if (Double.parseDouble(basemoney)>2586.0&Double.parseDouble(basemoney)<12930.0) {
                // The text is parsed again for each item, and every parse yields the value already
                // validated above.
                gr_yanglaoamount = new BigDecimal(String.valueOf(Double.parseDouble(edt_money.getText().toString()) * yanglao_bilirate));
                tv_gr_yanglao.setText(gr_yanglaoamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gs_yanglaoamount = new BigDecimal(String.valueOf(Double.parseDouble(edt_money.getText().toString()) * gs_yanglao_bilirate));
                tv_gs_yanglao.setText(gs_yanglaoamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gr_yiliaoamount = new BigDecimal(String.valueOf(Double.parseDouble(edt_money.getText().toString()) * yiliao_bilirate));
                tv_gr_yiliao.setText(gr_yiliaoamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gs_yiliaoamount = new BigDecimal(String.valueOf(Double.parseDouble(edt_money.getText().toString()) * gs_yiliao_bilirate));
                tv_gs_yiliao.setText(gs_yiliaoamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gs_shiyeamount = new BigDecimal(String.valueOf(Double.parseDouble(edt_money.getText().toString()) * shiye_bilirate));
                tv_gr_shiye.setText(gs_shiyeamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gr_shiyeamount = new BigDecimal(String.valueOf(Double.parseDouble(edt_money.getText().toString()) * gs_shiye_bilirate));
                tv_gs_shiye.setText(gr_shiyeamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gs_gongshangamount = new BigDecimal(String.valueOf(Double.parseDouble(edt_money.getText().toString()) * gs_gongshang_bilirate));
                tv_gs_gongshang.setText(gs_gongshangamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gs_shengyuamount = new BigDecimal(String.valueOf(Double.parseDouble(edt_money.getText().toString()) * gs_shengyu_bilirate));
                tv_gs_shengyu.setText(gs_shengyuamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gr_gongjijinamount = new BigDecimal(String.valueOf(Double.parseDouble(edt_money.getText().toString()) * gr_gongjijin_bilirate));
                tv_gr_gongjijin.setText(gr_gongjijinamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gs_gongjijinamount = new BigDecimal(String.valueOf(Double.parseDouble(edt_money.getText().toString()) * gs_gongjijin_bilirate));
                tv_gs_gongjijin.setText(gs_gongjijinamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gr_allamount = new BigDecimal(String.valueOf(Double.parseDouble(edt_money.getText().toString()) * 0.175));
                tv_gr_zongmoney.setText(gr_allamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gs_gongjijinamount = new BigDecimal(String.valueOf(Double.parseDouble(edt_money.getText().toString()) * 0.395));
                tv_gs_zongmoney.setText(gs_gongjijinamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
            }else {
                // In the ceiling band every item uses 12930, so the employer pension at 0.2 shows
                // 2586.00.
                gr_yanglaoamount = new BigDecimal(String.valueOf(Double.parseDouble("12930") * yanglao_bilirate));
                tv_gr_yanglao.setText(gr_yanglaoamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gs_yanglaoamount = new BigDecimal(String.valueOf(Double.parseDouble("12930") * gs_yanglao_bilirate));
                tv_gs_yanglao.setText(gs_yanglaoamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gr_yiliaoamount = new BigDecimal(String.valueOf(Double.parseDouble("12930") * yiliao_bilirate));
                tv_gr_yiliao.setText(gr_yiliaoamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gs_yiliaoamount = new BigDecimal(String.valueOf(Double.parseDouble("12930") * gs_yiliao_bilirate));
                tv_gs_yiliao.setText(gs_yiliaoamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gs_shiyeamount = new BigDecimal(String.valueOf(Double.parseDouble("12930") * shiye_bilirate));
                tv_gr_shiye.setText(gs_shiyeamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gr_shiyeamount = new BigDecimal(String.valueOf(Double.parseDouble("12930") * gs_shiye_bilirate));
                tv_gs_shiye.setText(gr_shiyeamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gs_gongshangamount = new BigDecimal(String.valueOf(Double.parseDouble("12930") * gs_gongshang_bilirate));
                tv_gs_gongshang.setText(gs_gongshangamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gs_shengyuamount = new BigDecimal(String.valueOf(Double.parseDouble("12930") * gs_shengyu_bilirate));
                tv_gs_shengyu.setText(gs_shengyuamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gr_gongjijinamount = new BigDecimal(String.valueOf(Double.parseDouble("12930") * gr_gongjijin_bilirate));
                tv_gr_gongjijin.setText(gr_gongjijinamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gs_gongjijinamount = new BigDecimal(String.valueOf(Double.parseDouble("12930") * gs_gongjijin_bilirate));
                tv_gs_gongjijin.setText(gs_gongjijinamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gr_allamount = new BigDecimal(String.valueOf(Double.parseDouble("12930") * 0.175));
                tv_gr_zongmoney.setText(gr_allamount.setScale(2, BigDecimal.ROUND_DOWN).toString());
                gs_gongjijinamount = new BigDecimal(String.valueOf(Double.parseDouble("12930") * 0.395));
                tv_gs_zongmoney.setText(gs_gongjijinamount.setScale(2, BigDecimal.ROUND_DOWN).toString());          }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        // The layout must be set before initViews looks up its views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_and_fund);
        initViews();
    }

    /**
     *  方法描述: 关闭键盘事件
     *
     */
    public void hideKeyboard() {
        // With no focused view there is no window token to pass, so nothing is done.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
