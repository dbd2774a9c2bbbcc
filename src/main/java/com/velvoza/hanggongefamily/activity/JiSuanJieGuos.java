/*
 * Shows the result of a loan calculation. onCreate reads the amounts as string extras from the
 * launching intent, reformats them with parseAndFormat and then calls showResult to fill the
 * summary views. If a first-month amount is present, showResult builds two parallel lists, month
 * labels and amounts that fall by a fixed step each month, and shows them through
 * RepaymentAdapter. Otherwise it shows a single monthly payment panel. The "type" extra decides
 * whether the total price and down payment are shown or replaced by dashes.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class JiSuanJieGuos extends BaseActivity {
	private TextView moneyAllView, loanView, repayView, interestView,
			downPaymentView, monthsView, monthlyView, monthView, moneyView;
	private String houseLoan, totalLoan, months, totalRepayment, interest,
			downPayment, monthlyPayment, firstMonthPayment, monthlyReduction;
	private ListView listView;
	private LinearLayout listLayout;
	private RelativeLayout myLayout;
	private ImageView imageView;
	private List<String> monthLabels = new ArrayList<>();
	private List<String> amounts = new ArrayList<>();
	DecimalFormat decimalFormat;
	private int monthCount;
	private double monthlyDecrease, remainingAmount;
	NumberFormat numberFormat;

	private String calcType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jisuanjieguos);

		// The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 4990.50
		// prints as "4990.5". It formats months 2 onward, while month 1 goes through numberFormat.
		decimalFormat = new DecimalFormat("#.##");
		numberFormat = NumberFormat.getInstance();
		numberFormat.setGroupingUsed(false);

		// 获取传递过来的参数
		houseLoan = getIntent().getStringExtra("fangkuan");
		totalLoan = getIntent().getStringExtra("daikuanzong");
		months = getIntent().getStringExtra("yueshu");
		totalRepayment = getIntent().getStringExtra("huankuanzong");
		interest = getIntent().getStringExtra("lixi");
		downPayment = getIntent().getStringExtra("shouqi");
		monthlyPayment = getIntent().getStringExtra("permonth");
		firstMonthPayment = getIntent().getStringExtra("firstmonth");
		monthlyReduction = getIntent().getStringExtra("yuejian");
        calcType = getIntent().getStringExtra("type");
		Log.e("calculateResult", "房款:" + houseLoan + "贷款:" + totalLoan + "还款:"
				+ totalRepayment + "利息:" + interest + "每月:" + monthlyPayment
				+ "\n一月：" + firstMonthPayment + "\nshouqi:" + downPayment
				+ "\nyuejian:" + monthlyReduction);

		// Each amount is parsed and printed again without grouping separators. A null or empty
		// extra becomes "", and non-numeric text throws NumberFormatException here.
		houseLoan = parseAndFormat(houseLoan);
		totalLoan = parseAndFormat(totalLoan);
		totalRepayment = parseAndFormat(totalRepayment);
		interest = parseAndFormat(interest);
		downPayment = parseAndFormat(downPayment);
		monthlyPayment = parseAndFormat(monthlyPayment);
		firstMonthPayment = parseAndFormat(firstMonthPayment);
		monthlyReduction = parseAndFormat(monthlyReduction);
		// The months extra must be a parsable integer, because a missing or non-numeric value
		// makes parseInt throw.
		monthCount = Integer.parseInt(months);

		Log.e("calculateResult", "房款:" + houseLoan + "贷款:" + totalLoan + "还款:"
				+ totalRepayment + "利息:" + interest + "每月:" + monthlyPayment
				+ "\n一月：" + firstMonthPayment + "\nshouqi:" + downPayment
				+ "\nyuejian:" + monthlyReduction);

		showResult();
	}

	private void showResult() {

		myLayout = findViewById(R.id.layout_my);

		moneyAllView = findViewById(R.id.money_all);
		loanView = findViewById(R.id.daikuan);
		repayView = findViewById(R.id.huankuan);
		interestView = findViewById(R.id.lixikuan);
		downPaymentView = findViewById(R.id.shouqi);
		monthsView = findViewById(R.id.yueshu);
		monthlyView = findViewById(R.id.yuan);
		listLayout = findViewById(R.id.layout_lv);

		// 显示传递过来的相关参数
		loanView.setText(totalLoan + "元");
		repayView.setText(totalRepayment + "元");
		interestView.setText(interest + "元");
		// parseAndFormat never returns null, so this equals call is reached with a string, and an
		// empty down payment displays as 0.
		if( downPayment.equals("")){
		    downPayment = "0"; 
		}
        // For these three calculation types the total price and down payment are replaced by "--".
        if( calcType != null && (calcType.equals("union") || calcType.equals("gjjTotal") || calcType.equals("syTotal"))){
            moneyAllView.setText("--");
            downPaymentView.setText("--");
        }else{
            // When no house price was passed, the loan total is shown in its place.
            if( houseLoan.equals("")){
                moneyAllView.setText(totalLoan);
            }else{
                moneyAllView.setText(houseLoan);
            }
            downPaymentView.setText(downPayment + "元");
        }
		monthsView.setText(months + "月");
		// An empty first-month amount selects the single-payment panel. A present one selects the
		// per-month list.
		if (firstMonthPayment == null || firstMonthPayment.equals("")) {
			monthlyView.setText(monthlyPayment + "元");
			listLayout.setVisibility(View.GONE);
			myLayout.setVisibility(View.VISIBLE);
		} else {
			// 显示贷款相关数据
			monthlyDecrease = Double.parseDouble(getIntent().getStringExtra("yuejian"));
			remainingAmount = Double.parseDouble(getIntent().getStringExtra("firstmonth"));
			listLayout.setVisibility(View.VISIBLE);
			myLayout.setVisibility(View.GONE);
			listView = findViewById(R.id.mylistview);
			monthLabels.add("1月");
			amounts.add(numberFormat.format(remainingAmount) + "元");

			// Month i shows the first amount minus (i-1) steps. With a first amount of 5000, a
			// step of 10 and 3 months, the rows read 5000元, 4990元 and 4980元.
			for (int i = 2; i <= monthCount; i++) {
				monthLabels.add(i + "月");
				amounts.add(decimalFormat.format(remainingAmount
						- monthlyDecrease) + "元");
				// The running amount is lowered after formatting, so the next month subtracts one
				// more step.
				remainingAmount = remainingAmount - monthlyDecrease;

			}
			listView.setAdapter(new RepaymentAdapter(this, monthLabels, amounts));
		}

	}

	// 返回按钮
	public void backkk(View view) {
		finish();
	}

	/**
	 * Adapts the parallel label and amount lists to rows. The row count comes from monthLabels, so
	 * amounts must be at least as long.
	 */
	public class RepaymentAdapter extends BaseAdapter {
		Context context;
		List<String> monthLabels;
		List<String> amounts;

		public RepaymentAdapter(Context context, List<String> monthList,
				List<String> moneyList) {
			this.context = context;
			this.monthLabels = monthList;
			this.amounts = moneyList;
		}

		@Override
		public int getCount() {
			return monthLabels.size();
		}

		@Override
		public Object getItem(int position) {
			return monthLabels.get(position);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, and convertView is not reused. The row's views
			// are stored in the activity's moneyView and monthView fields.
			View view = LayoutInflater.from(context).inflate(
					R.layout.lv_huankuan, null);
			moneyView = view.findViewById(R.id.money_tv);
			monthView = view.findViewById(R.id.month_tv);
			monthView.setText(monthLabels.get(position));
			moneyView.setText(amounts.get(position));
			return view;
		}

	}

	/**
	 * Formats with the default locale's NumberFormat and turns grouping off, so 12345.6 prints
	 * without thousands separators.
	 */
	public String formatAmount(Double value, int precesion) {
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setGroupingUsed(false);
		return numberFormat.format(value);
	}

	/**
	 * Null and empty input both map to "". This is what the emptiness checks in showResult rely
	 * on.
	 */
	public String parseAndFormat(String number) {
		if (number == null || number.equals("")) {
			return "";
		} else {
			return formatAmount(Double.valueOf(Double.parseDouble(number)), 0);
		}
	}
}
