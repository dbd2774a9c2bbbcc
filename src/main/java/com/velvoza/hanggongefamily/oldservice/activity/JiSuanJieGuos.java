/*
 * Shows a loan repayment result passed in as string Intent extras. onCreate reads the extras,
 * normalizes the numeric ones through formatOrEmpty and parses the month count, then calls
 * initView, which needs those fields and both formatters. initView fills the summary texts and
 * picks one of two modes. One mode shows a single fixed monthly payment. The other, used when a
 * first-month amount is present, shows a per-month list whose amount drops by a fixed step, built
 * from two parallel string lists passed to RepaymentAdapter.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvoza.hanggongefamily.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class JiSuanJieGuos extends AppCompatActivity {

	/**
	 * RepaymentAdapter.getView overwrites moneyText and monthText for each row it builds, so they
	 * hold only the latest row's views.
	 */
	public TextView monthsText, moneyText, monthText; // 还款月数，列表项的金额和月份
	public String interest; // 利息
	public String loanType; // 还款类型
	public ListView listView; // 每月还款列表
	public String perMonth; // 月还款
	public String firstMonth; // 首月还款
	public String monthlyReduction; // 月递减
	/**
	 * monthlyDecrease and currentPrincipal are set only in the decreasing-payment branch of
	 * initView. currentPrincipal is stepped down month by month while the list is built.
	 */
	public double monthlyDecrease; // 递减
	public double currentPrincipal; // 当前月还款
	public LinearLayout listLayout; // 每月还款列表的布局
	public RelativeLayout myLayout; // 其他信息的布局
	public int months; // 还款月数
	public List<String> monthLabels = new ArrayList<>();
	public List<String> paymentLabels = new ArrayList<>();
	public DecimalFormat decimalFormat; // 小数点保留两位的输出
	public NumberFormat numberFormat; // 大数字输出
	public ImageView icon;
	public String loanAmount; // 房款
	public TextView repaymentText, loanText, interestText, feeText, totalMoneyText;
	public String totalRepayment; // 总还款额

	public String totalLoan;
	public String upfrontFee;
	public String monthCount;

	// 获取到的数字转成String
	public String formatNumber(Double number, int fractionDigits) {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setGroupingUsed(false);
		return nf.format(number);
	}

	// 将获取到的字符串格式化，为空时返回空串
	public String formatOrEmpty(String value) {
		// Null and empty input both give an empty string, which initView later tests with
		// equals(""). Any other text is parsed as a double, so a non-numeric extra throws
		// NumberFormatException here.
		if (value != null && !value.equals("")) {
			double val = Double.parseDouble(value);
			return formatNumber(val, 0);
		}
		return "";
	}

	public final void initView() {
		myLayout = findViewById(R.id.layout_my);
		totalMoneyText = findViewById(R.id.money_all);
		loanText = findViewById(R.id.daikuan);
		repaymentText = findViewById(R.id.huankuan);
		interestText = findViewById(R.id.lixikuan);
		feeText = findViewById(R.id.shouqi);
		monthsText = findViewById(R.id.yueshu);
		perMonthText = findViewById(R.id.yuan);
		listLayout = findViewById(R.id.layout_lv);
		loanText.setText(totalLoan + "元");
		repaymentText.setText(totalRepayment + "元");
		interestText.setText(interest + "元");
		// formatOrEmpty never returns null, so a missing fee extra arrives as "" and is shown as
		// 0元.
		if (upfrontFee.equals("")) {
			upfrontFee = "0";
		}
		// For the union, gjjTotal and syTotal types, the total and the upfront fee are shown as
		// "--". Otherwise the total falls back to the loan total when no house price was given.
		if (loanType != null
				&& (loanType.equals("union") || loanType.equals("gjjTotal") || loanType.equals("syTotal"))) {
			totalMoneyText.setText("--");
			feeText.setText("--");
		} else {
			if (loanAmount.equals("")) {
				totalMoneyText.setText(totalLoan);
			} else {
				totalMoneyText.setText(loanAmount);
			}
			feeText.setText(upfrontFee + "元");
		}
		monthsText.setText(monthCount + "月");
		// An empty first-month value selects the fixed-payment layout. Only the per-month amount
		// is shown and the list layout is hidden.
		if (firstMonth == null || firstMonth.equals("") ) {
			perMonthText.setText(perMonth + "元");
			listLayout.setVisibility(View.GONE);
			myLayout.setVisibility(View.VISIBLE);
		} else {
			// Reads the raw yuejian and firstmonth extras again rather than the formatted fields.
			// parseDouble throws if yuejian is absent while firstmonth is present.
			monthlyDecrease = Double.parseDouble(getIntent().getStringExtra("yuejian"));
			currentPrincipal = Double.parseDouble(getIntent().getStringExtra("firstmonth"));
			listLayout.setVisibility(View.VISIBLE);
			myLayout.setVisibility(View.GONE);
			listView = findViewById(R.id.mylistview);
			monthLabels.add("1月");
			
			paymentLabels.add(numberFormat.format(currentPrincipal)+"元");
			// Each later month is the previous amount minus monthlyDecrease, formatted before
			// currentPrincipal is updated. Example: first 5000, decrease 12.5, 3 months gives
			// 5000元, 4987.5元, 4975元. With months 1 only the first row exists.
			for (int i = 2; i <= months; i++){
				monthLabels.add(i+"月");
				paymentLabels.add(decimalFormat.format(currentPrincipal - monthlyDecrease) + "元");
				currentPrincipal -= monthlyDecrease;
			}
			listView.setAdapter(new RepaymentAdapter(this, monthLabels, paymentLabels));
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jisuanjieguos);
		// "#.##" keeps at most two decimals and drops trailing zeros. For example 4975.0 prints as
		// 4975 and 4987.333 as 4987.33.
		decimalFormat = new DecimalFormat("#.##");
		numberFormat = NumberFormat.getInstance();
		numberFormat.setGroupingUsed(false);
		
		loanAmount = getIntent().getStringExtra("fangkuan");
		totalLoan = getIntent().getStringExtra("daikuanzong");
		monthCount = getIntent().getStringExtra("yueshu");
		totalRepayment = getIntent().getStringExtra("huankuanzong");
		interest = getIntent().getStringExtra("lixi");
		upfrontFee = getIntent().getStringExtra("shouqi");
		perMonth = getIntent().getStringExtra("permonth");
		firstMonth = getIntent().getStringExtra("firstmonth");
		monthlyReduction = getIntent().getStringExtra("yuejian");
		loanType = getIntent().getStringExtra("type");
		loanAmount = formatOrEmpty(loanAmount);
		totalLoan = formatOrEmpty(totalLoan);
		totalRepayment = formatOrEmpty(totalRepayment);
		interest = formatOrEmpty(interest);
		upfrontFee = formatOrEmpty(upfrontFee);
		perMonth = formatOrEmpty(perMonth);
		firstMonth = formatOrEmpty(firstMonth);
		monthlyReduction = formatOrEmpty(monthlyReduction);
		// Uses the raw yueshu extra, so it must be an integer string. parseInt throws on null or
		// on text such as "360.0".
		months = Integer.parseInt(monthCount);
		
		initView();

	}

	/**
	 * Serves the two parallel label lists. getCount uses the month list, so both lists must have
	 * equal length.
	 */
	public class RepaymentAdapter extends BaseAdapter {

		public List<String> months, payments;
		public Context context;

		public RepaymentAdapter(Context context, List<String> months, List<String> payments) {
			this.context = context;
			this.months = months;
			this.payments = payments;
		}

		@Override
		public int getCount() {
			return months.size();
		}

		@Override
		public Object getItem(int position) {

			return months.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on every call without reusing convertView, then fills the month
			// and the amount from the same position.
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_huankuan, null);
			moneyText = convertView.findViewById(R.id.money_tv);
			monthText = convertView.findViewById(R.id.month_tv);
			monthText.setText(months.get(position));
			moneyText.setText(payments.get(position));
			return convertView;
		}

	}

	public TextView perMonthText;

	public void backkk(View view) {
		finish();
	}

}
