/*
 * Runs a mortgage calculator screen. Three radio groups choose the loan kind (loanType 0, 1 or 2),
 * whether the amount comes from unit price times area or from a typed total (totalMode), and the
 * repayment scheme (repayMode); onCheckedChanged shows or hides the matching input rows. Loan
 * share and term are picked in a bottom PopupWindow built by showPicker, which writes its text
 * into tvChengShu or tvNianShu. A tap on the calculate button makes onClick check the inputs,
 * parse the term and rates, and call one open* method. That method computes equal-payment and
 * equal-principal figures, puts one set into resultIntent as string extras and starts
 * JiSuanJieGuos, so onClick must create resultIntent first.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.widget.MyPickerView;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles its own clicks and radio-group changes. Its state lives in fields: initViews binds the
 * views, the picker and onClick fill the rest, and the open* methods read them.
 */
public class FangDaiJiSuanActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

  private TextView tvChengShu;
  private TextView tvNianShu;
  private TextView calculateButton;
  private EditText priceEditText;
  private EditText areaEditText;
  private EditText totalEditText;
  private EditText rateEditText;
  private EditText commercialLoanEditText;
  private EditText fundLoanEditText;
  private EditText commercialRateEditText;
  private EditText fundRateEditText;
  private double tempTotalA;
  private double tempTotalB;
  private ListView optionList;
  /**
   * Loan total typed in units of 10000, stored after scaling in onClick, so typing 50 stores
   * 500000.0.
   */
  private double loanTotal;
  /**
   * Sum of the commercial and fund amounts, each already times 10000. onClick sets it right before
   * openCombinedResult, which reads this field rather than a parameter for daikuanzong.
   */
  private double combinedLoan;
  OptionAdapter chengAdapter;
  private RadioGroup loanTypeGroup;
  private RadioGroup repayGroup;
  private RadioGroup basisGroup;
  private RelativeLayout unitLayout;
  private RelativeLayout areaLayout;
  private RelativeLayout chengLayout;
  private RelativeLayout yearLayout;
  private RelativeLayout rateLayout;
  private RelativeLayout totalLayout;
  private RelativeLayout fundLayout;
  private RelativeLayout commercialLayout;
  private RelativeLayout commercialRateLayout;
  private RelativeLayout fundRateLayout;
  private LinearLayout basisLayout;
  /**
   * Set only to 0, 1 or 2 by rg_dklb. 0 routes to openCommercialResult or
   * openCommercialTotalResult, 1 to the two fund methods, and 2 to openCombinedResult. It starts
   * at 0 before any button is checked.
   */
  int loanType = 0;
  /**
   * 0 takes the price as unit price times area and applies the picked share; 1 uses the typed
   * total as the loan. Also the key under which termSelections stores the picked term.
   */
  int totalMode = 0;
  /**
   * 0 makes the open* methods put the equal-monthly-payment figures; 1 puts the equal-principal
   * figures, with a first payment and a fixed monthly decrease.
   */
  int repayMode = 0;
  /**
   * Loan share in tenths, taken from the leading digit of the picked label, so "7成" gives 7. The
   * loan is then chengNumber * price / 10.
   */
  private int chengNumber = 0;
  /**
   * Rate as the user typed it, in percent such as 4.9. Callers divide by 100 before passing it to
   * an open* method, giving 0.049.
   */
  private double annualRate;
  private double reserveA;
  private double area;
  private double unitPrice;
  /**
   * Number of monthly periods parsed from the tvNianShu label. When the label length matches none
   * of the parsed forms, it keeps its earlier value, which starts at 0.
   */
  private int loanTerm = 0;
  private double reserveB;
  private double reserveC;
  private DecimalFormat decimalFormat;
  private NumberFormat numberFormat;
  /**
   * Rebuilt on every calculate tap, so extras from an earlier run, such as type, do not carry
   * over. The open* methods fill and start it, which requires onClick to have created it.
   */
  private Intent resultIntent;
  private View leftIndicator;
  private View rightIndicator;
  /**
   * Picked term text per basis tab, under key 0 or 1. Switching tabs restores the term chosen
   * under that tab instead of showing the other tab's pick.
   */
  private HashMap<Integer, String> termSelections = new HashMap();
  private ImageView backImage;
  List<String> options;
  /**
   * Last text reported by the picker's select listener. Reset to null before each picker opens, so
   * the done button can tell nothing was reported and use its default.
   */
  String selectedOption;
  private MyPickerView pickerView;
  private PopupWindow pickerPopup;
  private View popupContent;
  private View anchorView;
  private String invalidRateMessage = "请输入正确的贷款利率";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be inflated before initViews, because every findViewById there looks inside
    // it.
    setContentView(R.layout.fangdai);
    initViews();
  }

  private void initViews() {
    decimalFormat = new DecimalFormat("#.##");
    numberFormat = NumberFormat.getInstance();
    numberFormat.setGroupingUsed(false);
    options = new ArrayList();
    ((TextView) findViewById(R.id.toolbar_center_tv)).setText("房贷计算器");
    backImage = findViewById(R.id.toolbar_left_img);
    backImage.setImageResource(R.mipmap.back2x);
    backImage.setOnClickListener(this);
    loanTypeGroup = findViewById(R.id.rg_dklb);
    repayGroup = findViewById(R.id.rg_hkfs);
    basisGroup = findViewById(R.id.rg_genju);
    // One listener serves all three groups. onCheckedChanged tells them apart by the checked
    // button id, which differs across groups.
    loanTypeGroup.setOnCheckedChangeListener(this);
    repayGroup.setOnCheckedChangeListener(this);
    basisGroup.setOnCheckedChangeListener(this);
    tvChengShu = findViewById(R.id.cheng);
    tvNianShu = findViewById(R.id.nian);
    basisLayout = findViewById(R.id.layout_genju);
    fundLayout = findViewById(R.id.layout_gongjijin);
    commercialLayout = findViewById(R.id.layout_shangye);
    unitLayout = findViewById(R.id.layout_danwei);
    areaLayout = findViewById(R.id.layout_mianji);
    chengLayout = findViewById(R.id.layout_anjiecheng);
    totalLayout = findViewById(R.id.layout_daikuanzonge);
    commercialRateLayout = findViewById(R.id.layout_syll);
    fundRateLayout = findViewById(R.id.layout_gjjll);
    // Taps on the share and term rows go to onClick, which opens the matching picker.
    chengLayout.setOnClickListener(this);
    leftIndicator = findViewById(R.id.view_left);
    rightIndicator = findViewById(R.id.view_right);
    yearLayout = findViewById(R.id.layout_anjienian);
    yearLayout.setOnClickListener(this);
    rateLayout = findViewById(R.id.layout_dkll);
    calculateButton = findViewById(R.id.jisuan);
    calculateButton.setOnClickListener(this);
    commercialLoanEditText = findViewById(R.id.shangye_money);
    fundLoanEditText = findViewById(R.id.gongjijin_money);
    priceEditText = findViewById(R.id.yuanmeiping);
    areaEditText = findViewById(R.id.pingfangmi);
    totalEditText = findViewById(R.id.zonge);
    rateEditText = findViewById(R.id.lilv);
    commercialRateEditText = findViewById(R.id.lilv_sy);
    fundRateEditText = findViewById(R.id.lilv_gjj);
  }

  /**
   * On losing focus, each field appends a unit suffix to its number. The step is skipped while the
   * field still has focus, when it is empty, or when it already holds the suffix text, so repeated
   * focus changes do not stack suffixes.
   */
  private void setupFocusListeners() {
    this.priceEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        if ((hasFocus) || (FangDaiJiSuanActivity.this.priceEditText.getText().toString().contains("平方米"))
            || (FangDaiJiSuanActivity.this.priceEditText.getText().toString().equals("")))
          return;
        FangDaiJiSuanActivity.this.area = Double.parseDouble(priceEditText.getText().toString());
        priceEditText.setText(priceEditText.getText().toString() + " 元/平方米");
      }
    });
    this.areaEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        if ((hasFocus) || (FangDaiJiSuanActivity.this.areaEditText.getText().toString().contains("平方米"))
            || (FangDaiJiSuanActivity.this.areaEditText.getText().toString().equals("")))
          return;
        FangDaiJiSuanActivity.this.unitPrice = Double.parseDouble(areaEditText.getText().toString());
        areaEditText.setText(areaEditText.getText().toString() + " 平方米");
      }
    });
    this.totalEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        if ((hasFocus) || (FangDaiJiSuanActivity.this.totalEditText.getText().toString().contains("元"))
            || (FangDaiJiSuanActivity.this.totalEditText.getText().toString().equals("")))
          return;
        totalEditText.setText(totalEditText.getText().toString() + " 元");
      }
    });
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Switches on the group's checked id rather than checkedId. Each case is the button now
    // checked in the group that fired, and since ids differ across groups, each case belongs to
    // exactly one group.
    switch (group.getCheckedRadioButtonId()) {
      case R.id.shangye:
        loanType = 0;
        String loanTypeA = ((RadioButton) findViewById(R.id.shangye)).getText().toString();
        this.fundLayout.setVisibility(View.GONE);
        this.commercialLayout.setVisibility(View.GONE);
        this.chengLayout.setVisibility(View.VISIBLE);
        this.basisLayout.setVisibility(View.VISIBLE);
        this.unitLayout.setVisibility(View.VISIBLE);
        this.areaLayout.setVisibility(View.VISIBLE);
        this.rateLayout.setVisibility(View.VISIBLE);
        this.commercialRateLayout.setVisibility(View.GONE);
        this.fundRateLayout.setVisibility(View.GONE);
        // In typed-total mode, the price, area and share rows stay hidden and the total row
        // returns, also when coming back from the combined kind, which had hidden the total row.
        if (1 == totalMode) {
          this.unitLayout.setVisibility(View.GONE);
          this.areaLayout.setVisibility(View.GONE);
          this.chengLayout.setVisibility(View.GONE);
          this.totalLayout.setVisibility(View.VISIBLE);
        }
        break;
      case R.id.gongji:
        loanType = 1;
        String loanTypeB = ((RadioButton) findViewById(R.id.gongji)).getText().toString();
        this.fundLayout.setVisibility(View.GONE);
        this.commercialLayout.setVisibility(View.GONE);
        this.chengLayout.setVisibility(View.VISIBLE);
        this.basisLayout.setVisibility(View.VISIBLE);
        this.unitLayout.setVisibility(View.VISIBLE);
        this.areaLayout.setVisibility(View.VISIBLE);
        this.rateLayout.setVisibility(View.VISIBLE);
        this.commercialRateLayout.setVisibility(View.GONE);
        this.fundRateLayout.setVisibility(View.GONE);
        if (1 == totalMode) {
          this.unitLayout.setVisibility(View.GONE);
          this.areaLayout.setVisibility(View.GONE);
          this.chengLayout.setVisibility(View.GONE);
          this.totalLayout.setVisibility(View.VISIBLE);
        }
        break;
      case R.id.zuhe:
        loanType = 2;
        String loanTypeC = ((RadioButton) findViewById(R.id.zuhe)).getText().toString();
        // The combined kind shows both amount rows and both rate rows and hides the single-loan
        // inputs, including the basis tabs. Its calculation therefore never reads totalMode,
        // price, area or share.
        this.fundLayout.setVisibility(View.VISIBLE);
        this.commercialLayout.setVisibility(View.VISIBLE);
        this.totalLayout.setVisibility(View.GONE);
        this.chengLayout.setVisibility(View.GONE);
        this.basisLayout.setVisibility(View.GONE);
        this.unitLayout.setVisibility(View.GONE);
        this.areaLayout.setVisibility(View.GONE);
        this.rateLayout.setVisibility(View.GONE);
        this.commercialRateLayout.setVisibility(View.VISIBLE);
        this.fundRateLayout.setVisibility(View.VISIBLE);
        break;
      case R.id.mianjidanjia:
        totalMode = 0;
        // Restores the term saved for this tab. With no entry, or an empty one, the label keeps
        // whatever it showed before.
        if (termSelections.get(0) != null && !"".equals(termSelections.get(0))) {
          tvNianShu.setText(termSelections.get(0));
        }
        // The two indicator bars swap colours to mark the active tab; the mirror swap sits in the
        // daikuanzong case.
        leftIndicator.setBackgroundResource(R.color.text_rb_color);
        rightIndicator.setBackgroundResource(R.color.wire_basecolor);
        this.unitLayout.setVisibility(View.VISIBLE);
        this.areaLayout.setVisibility(View.VISIBLE);
        this.chengLayout.setVisibility(View.VISIBLE);
        this.totalLayout.setVisibility(View.GONE);
        break;
      case R.id.daikuanzong:
        totalMode = 1;
        if (termSelections.get(1) != null && !"".equals(termSelections.get(1))) {
          tvNianShu.setText(termSelections.get(1));
        }
        leftIndicator.setBackgroundResource(R.color.wire_basecolor);
        rightIndicator.setBackgroundResource(R.color.text_rb_color);
        this.unitLayout.setVisibility(View.GONE);
        this.areaLayout.setVisibility(View.GONE);
        this.chengLayout.setVisibility(View.GONE);
        this.totalLayout.setVisibility(View.VISIBLE);
        break;
      case R.id.benxi:
        // repayMode only decides which set of extras the open* methods put; the text read below is
        // not used further here.
        repayMode = 0;
        String repaymentModeA = ((RadioButton) findViewById(R.id.benxi)).getText().toString();
        break;
      case R.id.benjin:
        repayMode = 1;
        String repaymentModeB = ((RadioButton) findViewById(R.id.benjin)).getText().toString();
        break;
    }
  }

  @Override
  public void onClick(View item) {
    switch (item.getId()) {
      case R.id.toolbar_left_img:
        finish();
        break;
      case R.id.layout_anjiecheng:
        // Clearing the previous pick lets the done button fall back to its default when no new
        // selection is reported.
        selectedOption = null;
        showPicker(1);
        break;
      case R.id.layout_anjienian:
        selectedOption = null;
        showPicker(2);
        break;
      case R.id.jisuan:
        // JiSuanJieGuos is the target for every loan kind. The open* methods add the extras and
        // start it.
        resultIntent = new Intent(this, JiSuanJieGuos.class);
        if (loanType == 0) {
          // Full price-based form: price, area and rate typed, and both picker labels set past
          // their prompt text. Any gap drops to the else branch, which first tries the typed-total
          // form.
          if ((0 == totalMode && !priceEditText.getText().toString().equals("") && !areaEditText.getText().toString().equals("")
              && !tvChengShu.getText().toString().equals("") && !tvChengShu.getText().toString().trim().equals("请选择")
              && (!"".equals(tvNianShu.getText().toString())) && !tvNianShu.getText().toString().trim().equals("请选择")
              && !rateEditText.getText().toString().equals(""))) {
            try {
              if (loanType == 2) {
                float commercialRate = Float.parseFloat(this.commercialRateEditText.getText().toString());
                float fundRate = Float.parseFloat(this.fundRateEditText.getText().toString());

                if (!isValidRate(commercialRate) && !isValidRate(fundRate)) {
                  ToastUtils.show(this, invalidRateMessage);
                  return;
                }

              } else {
                // The float parse comes first, so text that is not a number, such as a lone ".",
                // ends in the catch below with a toast instead of a crash further down.
                float interestRate = Float.parseFloat(this.rateEditText.getText().toString());
                if (!isValidRate(interestRate)) {
                  ToastUtils.show(this, invalidRateMessage);
                  return;
                }
              }
            } catch (NumberFormatException e) {
              Log.e("NumberFormatException", "onClick: ", e);
              ToastUtils.show(this, invalidRateMessage);
              return;
            }

            Log.e("年", tvNianShu.getText().toString());
            // the term text looks like "20年（240期）"; the month count sits at a length-dependent position
            if (tvNianShu.getText().toString().length() == 7) {
              // Worked cases: seven characters as in "5年(60期）" give substring(3,5) = "60"; eight
              // as in "9年(108期）" give substring(3,6) = "108"; nine as in "20年（240期）" give
              // substring(4,7) = "240". Every picker entry and the default fall into one of these
              // lengths.
              loanTerm = Integer.parseInt(tvNianShu.getText().toString().substring(3, 5));
            } else if (tvNianShu.getText().toString().length() == 8) {
              loanTerm = Integer.parseInt(tvNianShu.getText().toString().substring(3, 6));
            } else if (tvNianShu.getText().toString().length() == 9) {
              loanTerm = Integer.parseInt(tvNianShu.getText().toString().substring(4, 7));
            }
            Log.e("yyyyy", loanTerm + "");
            annualRate = Double.parseDouble(rateEditText.getText().toString());
            // charAt(0) takes the single digit of labels "2成" to "9成", so "7成" yields 7.
            chengNumber = Integer.parseInt(String.valueOf(tvChengShu.getText().toString().charAt(0)));
            unitPrice = Double.parseDouble(priceEditText.getText().toString());
            area = Double.parseDouble(areaEditText.getText().toString());

            // Re-checks the double value parsed just above, with the same (0, 100) bounds as the
            // float check.
            if (!isValidRate((float) annualRate)) {
              ToastUtils.show(this, invalidRateMessage);
              return;
            }

            // Passes the whole house price, unit price times area, with the rate as a fraction:
            // 4.9 becomes 0.049. openCommercialResult applies the loan share itself.
            openCommercialResult(unitPrice * area, loanTerm, annualRate / 100.0D);
          } else {
            if ((1 == totalMode && !totalEditText.getText().toString().equals("") && !tvNianShu.getText().toString().equals("")
                && !tvNianShu.getText().toString().trim().equals("请选择")
                && !rateEditText.getText().toString().equals(""))) {
              // The total is typed in units of 10000, so 50 becomes 500000.0. No share applies in
              // this mode.
              loanTotal = Double.parseDouble(totalEditText.getText().toString()) * 10000.0D;
              // parseRate turns unparsable text into 0, which the isValidRate check below rejects
              // with a toast.
              annualRate = parseRate(rateEditText);

              if (tvNianShu.getText().toString().length() == 7) {
                loanTerm = Integer.parseInt(tvNianShu.getText().toString().substring(3, 5));
              } else if (tvNianShu.getText().toString().length() == 8) {
                loanTerm = Integer.parseInt(tvNianShu.getText().toString().substring(3, 6));
              } else if (tvNianShu.getText().toString().length() == 9) {
                loanTerm = Integer.parseInt(tvNianShu.getText().toString().substring(4, 7));
              }

              Log.e("多少期贷款总额", loanTerm + "");

              if (!isValidRate((float) annualRate)) {
                ToastUtils.show(this, invalidRateMessage);
                return;
              }

              openCommercialTotalResult(loanTotal, loanTerm, annualRate / 100.0D);
              return;
            }

            // Reached only when a required typed-total field is missing. promptTypedTotal then
            // names the first one.
            if (1 == totalMode) {
              promptTypedTotal();
              return;
            }
            // At least one price-form field is missing here, since a complete form ran the first
            // branch. The chain toasts the first gap in the order price, area, share, term, rate.
            // When the first four are filled, the rate must be the empty one.
            if (priceEditText.getText().toString().trim().equals("")) {
              showToast("请输入价格");
              return;
            } else if (areaEditText.getText().toString().trim().equals("")) {
              showToast("请输入面积");
              return;
            } else if (!tvChengShu.getText().toString().equals("") && !tvChengShu.getText().toString().trim().equals("请选择")) {
              if (!tvNianShu.getText().toString().equals("") && !tvNianShu.getText().toString().equals("请选择")) {
                if (rateEditText.getText().toString().trim().equals("")) {
                  showToast("请输入年利率");
                }
              } else {
                showToast("请选择按揭年数");
              }
            } else {
              showToast("请选择按揭成数");
            }
          }
        } else if (1 == loanType) {
          // Mirrors the loanType 0 branch but reads the rate through parseRate, so bad rate text
          // becomes 0 and fails isValidRate.
          if (0 == totalMode && !priceEditText.getText().toString().equals("") && !areaEditText.getText().toString().equals("")
              && !tvChengShu.getText().toString().equals("") && !tvChengShu.getText().toString().trim().equals("请选择")
              && (!"".equals(tvNianShu.getText().toString())) && !tvNianShu.getText().toString().trim().equals("请选择")
              && !rateEditText.getText().toString().equals("")) {
            Log.e("年", tvNianShu.getText().toString());

            if (tvNianShu.getText().toString().length() == 7) {
              loanTerm = Integer.parseInt(tvNianShu.getText().toString().substring(3, 5));
            } else if (tvNianShu.getText().toString().length() == 8) {
              loanTerm = Integer.parseInt(tvNianShu.getText().toString().substring(3, 6));
            } else if (tvNianShu.getText().toString().length() == 9) {
              loanTerm = Integer.parseInt(tvNianShu.getText().toString().substring(4, 7));
            }

            Log.e("yyyyy", loanTerm + "");
            annualRate = parseRate(rateEditText);
            chengNumber = Integer.parseInt(String.valueOf(tvChengShu.getText().toString().charAt(0)));
            unitPrice = Double.parseDouble(priceEditText.getText().toString());
            area = Double.parseDouble(areaEditText.getText().toString());

            if (!isValidRate((float) annualRate)) {
              ToastUtils.show(this, invalidRateMessage);
              return;
            }

            // Same argument shape as the commercial call: house price, term in months and rate as
            // a fraction. openFundResult applies the share.
            openFundResult(unitPrice * area, loanTerm, annualRate / 100.0D);
          } else {
            if (1 == totalMode && !totalEditText.getText().toString().equals("") && !tvNianShu.getText().toString().equals("")
                && !tvNianShu.getText().toString().trim().equals("请选择")
                && !rateEditText.getText().toString().equals("")) {
              // Typed in units of 10000, as in the commercial branch.
              loanTotal = Double.parseDouble(totalEditText.getText().toString()) * 10000.0D;
              annualRate = parseRate(rateEditText);

              if (tvNianShu.getText().toString().length() == 7) {
                loanTerm = Integer.parseInt(tvNianShu.getText().toString().substring(3, 5));
              } else if (tvNianShu.getText().toString().length() == 8) {
                loanTerm = Integer.parseInt(tvNianShu.getText().toString().substring(3, 6));
              } else if (tvNianShu.getText().toString().length() == 9) {
                loanTerm = Integer.parseInt(tvNianShu.getText().toString().substring(4, 7));
              }

              Log.e("多少期贷款总额", loanTerm + "");

              if (!isValidRate((float) annualRate)) {
                ToastUtils.show(this, invalidRateMessage);
                return;
              }

              // The return keeps control from falling into the prompt chain below after a
              // successful calculation.
              openFundTotalResult(loanTotal, loanTerm, annualRate / 100.0D);
              return;
            }

            // Same prompting as the commercial branch: the typed-total form reports its own first
            // gap, otherwise the price form's chain runs.
            if (1 == totalMode) {
              promptTypedTotal();
              return;
            }
            if (priceEditText.getText().toString().trim().equals("")) {
              showToast("请输入价格");
              return;
            } else if (areaEditText.getText().toString().trim().equals("")) {
              showToast("请输入面积");
              return;
            } else if (!tvChengShu.getText().toString().equals("") && !tvChengShu.getText().toString().trim().equals("请选择")) {
              if (!tvNianShu.getText().toString().equals("") && !tvNianShu.getText().toString().trim().equals("请选择")) {
                if (rateEditText.getText().toString().trim().equals("")) {
                  showToast("请输入年利率");
                }
              } else {
                showToast("请选择按揭年数");
              }
            } else {
              showToast("请选择按揭成数");
            }
          }
        } else if ((2 == loanType && !commercialLoanEditText.getText().toString().equals("")
            && !fundLoanEditText.getText().toString().equals("") && !tvNianShu.getText().toString().equals("")
            && !tvNianShu.getText().toString().trim().equals("请选择") && !commercialRateEditText.getText().toString().equals("")
            && !fundRateEditText.getText().toString().equals(""))) {
          // Both amounts are typed in units of 10000. For example, 60 and 40 give 600000.0 and
          // 400000.0, so combinedLoan becomes 1000000.0.
          double commercialTotal = Double.parseDouble(commercialLoanEditText.getText().toString()) * 10000.0D;
          double fundTotal = Double.parseDouble(fundLoanEditText.getText().toString()) * 10000.0D;
          double commercialRate = parseRate(commercialRateEditText);
          double fundRate = parseRate(fundRateEditText);

          if (tvNianShu.getText().toString().length() == 7) {
            loanTerm = Integer.parseInt(tvNianShu.getText().toString().substring(3, 5));
          } else if (tvNianShu.getText().toString().length() == 8) {
            loanTerm = Integer.parseInt(tvNianShu.getText().toString().substring(3, 6));
          } else if (tvNianShu.getText().toString().length() == 9) {
            loanTerm = Integer.parseInt(tvNianShu.getText().toString().substring(4, 7));
          }

          Log.e("多少期组合", loanTerm + "?????????");
          // Must be set before openCombinedResult runs, because that method reads this field for
          // daikuanzong.
          combinedLoan = commercialTotal + fundTotal;

          // Rejects when either rate lies outside the open range (0, 100); both must pass.
          if (!isValidRate((float) fundRate) || !isValidRate((float) commercialRate)) {
            ToastUtils.show(this, invalidRateMessage);
            return;
          }

          // Fund arguments come first, then commercial, each rate divided by 100 into a fraction.
          openCombinedResult(fundTotal, loanTerm, fundRate / 100.0D, commercialTotal, commercialRate / 100.0D);
          Log.e("走到这不正常组合贷款", "onClick: ");
        } else if (commercialLoanEditText.getText().toString().trim().equals("")) {
          showToast("请输入商业贷款金额");
          return;
        } else if (fundLoanEditText.getText().toString().trim().equals("")) {
          showToast("请输入公积金贷款金额");
          return;
        } else if (commercialRateEditText.getText().toString().trim().equals("")) {
          showToast("请输入商业利率");
          return;
        } else if (!tvNianShu.getText().toString().equals("") && !tvNianShu.getText().toString().trim().equals("请选择")) {
          if (fundRateEditText.getText().toString().trim().equals("")) {
            showToast("请输入公积金利率");
          }
        } else {
          showToast("请选择按揭年数");
        }
        break;
      default:
        break;
    }
  }

  /**
   * type 1 fills options with shares "2成" to "9成", eight entries. type 2 fills it with 1 to 20
   * years plus 25 and 30 years, 22 entries. Each term label shows the years and the periods, years
   * × 12.
   */
  private void showPicker(final int type) {
    if (type == 1) {
      // options is the list handed to the picker through setData. Clearing it on every call keeps
      // entries from piling up across openings.
      options.clear();
      for (int i = 2; i < 10; i++) {
        options.add(i + "成");
      }
    } else if (type == 2) {
      options.clear();
      for (int i = 1; i <= 20; i++) {
        options.add(i + "年(" + i * 12 + "期）");
      }
      options.add("25年（300期）");
      options.add("30年（360期）");
    }

    // Dims the activity window to 0.7 alpha while the popup is up. The dismiss listener below puts
    // it back to 1 whichever way the popup closes.
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.alpha = 0.7f;
    getWindow().setAttributes(lp);
    pickerPopup = new PopupWindow();
    popupContent = LayoutInflater.from(this).inflate(R.layout.anjiechengshu, null);
    pickerPopup.setContentView(popupContent);
    pickerPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    pickerPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    pickerPopup.setFocusable(true);
    pickerPopup.setAnimationStyle(R.style.AnimBottom);
    ColorDrawable dw = new ColorDrawable(0xB0000000);
    pickerPopup.setBackgroundDrawable(dw);
    anchorView = LayoutInflater.from(this).inflate(R.layout.fangdai, null);
    pickerPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    pickerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
      }
    });
    if (type == 1) {
      ((TextView) popupContent.findViewById(R.id.title)).setText("按揭成数");
    } else {
      ((TextView) popupContent.findViewById(R.id.title)).setText("按揭年数");
    }
    // Compares where a touch is released with the top of layout_top; a release above it dismisses
    // the popup. Returning true consumes every touch that reaches the content view.
    popupContent.setOnTouchListener(new View.OnTouchListener() {
      public boolean onTouch(View v, MotionEvent event) {
        int top = popupContent.findViewById(R.id.layout_top).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
          if (y < top) {
            pickerPopup.dismiss();
          }
        }
        return true;
      }
    });
    pickerView = popupContent.findViewById(R.id.myPicker);
    pickerView.setData(options);
    // Initial wheel positions: index 5 is "7成" and index 19 is the 20-year entry. These match the
    // fallback texts the done button uses when nothing was reported.
    if (type == 1) {
      pickerView.setSelected(5);
    } else {
      pickerView.setSelected(19);
    }
    pickerView.setOnSelectListener(new MyPickerView.OnSelectListener() {
      @Override
      public void onSelect(String text) {
        selectedOption = text;
        Log.e("text", selectedOption);
      }
    });
    popupContent.findViewById(R.id.wancheng).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // type 1 writes only the share label. The term branch also records the pick in
        // termSelections.
        if (type == 1) {
          if (selectedOption == null) {
            tvChengShu.setText("7成");
          } else {
            tvChengShu.setText(selectedOption);
          }
        } else {
          if (selectedOption == null) {
            // Stores the term under the current totalMode before showing it. onCheckedChanged can
            // then restore it when the user comes back to this tab.
            termSelections.put(totalMode, "20年（240期）");
            if (totalMode == 0) {
              tvNianShu.setText(termSelections.get(0));
            } else {
              tvNianShu.setText(termSelections.get(1));
            }
          } else {
            termSelections.put(totalMode, selectedOption);
            if (totalMode == 0) {
              tvNianShu.setText(termSelections.get(0));
            } else {
              tvNianShu.setText(termSelections.get(1));
            }
          }
        }
        pickerPopup.dismiss();
      }
    });

    // Cancel closes without touching either label; the dismiss listener still restores the window
    // alpha.
    popupContent.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        pickerPopup.dismiss();
      }
    });

  }

  /**
   * Adapter over a list of strings. Each row is inflated from shuzi_item, with the item text set
   * on its shuzi view; item ids are the positions.
   */
  private class OptionAdapter extends BaseAdapter {
    private Context context;
    List<String> items;

    public OptionAdapter(Context c, List<String> shuZiList) {
      context = c;
      items = shuZiList;
    }

    public int getCount() {
      return items.size();
    }

    public Object getItem(int position) {
      return items.get(position);
    }

    public long getItemId(int position) {
      return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
      View view = LayoutInflater.from(context).inflate(R.layout.shuzi_item, null);
      TextView shuzi = view.findViewById(R.id.shuzi);
      shuzi.setText(items.get(position));
      return view;
    }
  }

  /**
   * Prints a fixed sample to standard output: 10000 borrowed at 15.5% a year over 6 months. It
   * lists each month's principal part of the equal payment, each month's interest, the interest
   * total and the yearly rate implied by that total.
   */
  private void printSixMonthSchedule() {
    double principal = 10000.0D;
    double monthRate = 0.155D / 12.0D;
    int months = 6;
    System.out.println("本金-->" + principal + "   年利率--->" + 0.155D * 100.0D + "%  期限--->" + months + "个月");
    double i = 1.0D + monthRate;
    // Equal monthly payment for the sample, with i = 1 + monthly rate. It is computed but not
    // printed.
    double monthCash = principal * monthRate * Math.pow(i, months) / (Math.pow(i, months) - 1);

    for (int t = 1; t < months + 1; t++) {
      // In an annuity, the principal part of month t grows by a factor (1+r) each month:
      // P·r·(1+r)^(t−1)/((1+r)^n − 1). Over all n months these parts add up to P.
      double xt = principal * monthRate * Math.pow(i, t - 1) / (Math.pow(i, months) - 1);
      System.out.println("第" + t + "月本金： " + xt);
    }
    double sumXM = 0;
    double sum = 0;
    double residualPrincipal = principal;
    for (int t = 1; t < months + 1; t++) {
      // sumXM holds the previous month's principal part. Month 1 therefore charges interest on the
      // full 10000, and each later month on the balance left after the prior repayment.
      residualPrincipal -= sumXM;
      double rt = residualPrincipal * monthRate;
      double xt = principal * monthRate * Math.pow(i, t - 1) / (Math.pow(i, months) - 1);
      System.out.println("第" + t + "月利息： " + rt);
      sumXM = xt;
      sum += rt;
    }
    System.out.println("-------------------------------------------------");
    System.out.println("利息：--->" + sum);
    System.out.println("-------------------------------------------------");
    // Interest averaged per month, scaled to twelve months and divided by the principal. This is
    // the flat yearly rate that would yield the same interest.
    System.out.println("年利率：--->" + ((sum / months * 12) / principal * 100) + "%");

  }

  /**
   * Equal-installment payment with annualRate as a fraction. For 100000, 0.06 and 12 months: r =
   * 0.005 and (1.005)^12 ≈ 1.061678, so the payment is 100000·0.005·1.061678/0.061678 ≈ 8606.64.
   */
  public double monthlyPayment(double principal, double annualRate, int months) {
    double monthlyRate = annualRate / 12;
    return principal * monthlyRate * Math.pow(1 + monthlyRate, months) / (Math.pow(monthlyRate + 1, months) - 1);
  }

  /**
   * totalLoan is the house price. The loan is chengNumber tenths of it and the remainder goes
   * under shouqi: 1000000 at share 7 gives a 700000 loan and 300000 for shouqi. annualRate arrives
   * as a fraction.
   */
  public void openFundResult(double totalLoan, int term, double annualRate) {//公积金
    // Annuity payment on the loan share: L·r·(1+r)^n/((1+r)^n − 1) with r = annualRate/12.
    double a = chengNumber * totalLoan / 10 * annualRate / 12 *
        Math.pow(1 + annualRate / 12, term) / (Math.pow(1 + annualRate / 12, term) - 1);
    int shu = term;
    double b = shu * a;
    double d = b - chengNumber * totalLoan / 10;
    double f = new BigDecimal(a).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    double g = new BigDecimal(b).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    double h = new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    // Equal-principal figures: xb is the fixed principal per month, lx the first month's interest
    // on the full loan, yj the amount each payment drops by (one month's interest on xb), and yg
    // the first payment.
    double xb = chengNumber * totalLoan / 10 / shu;
    double lx = chengNumber * totalLoan / 10 * (annualRate / 12);
    double yj = (annualRate / 12) * xb;
    double yg = lx + xb;
    // Payments fall by yj each month from yg down to xb + yj, so their sum is (first + last) / 2 ×
    // months. For a 120000 loan, r = 0.005 and 12 months: 10600 first, 10050 last, total 123900
    // and interest 3900.
    double i = (xb + yj + yg) / 2 * shu;
    double j = i - chengNumber * totalLoan / 10;
    double k = new BigDecimal(yg).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    double l = new BigDecimal(yj).setScale(8, BigDecimal.ROUND_HALF_UP).doubleValue();
    double m = new BigDecimal(i).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    double n = new BigDecimal(j).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    // repayMode 0 puts the annuity totals b and d. The else branch puts the equal-principal totals
    // i and j plus firstmonth and yuejian.
    if (repayMode == 0) {
      resultIntent.putExtra("fangkuan", "" + totalLoan);
      resultIntent.putExtra("daikuanzong", "" + chengNumber * totalLoan / 10);
      resultIntent.putExtra("yueshu", "" + shu);
      resultIntent.putExtra("huankuanzong", "" + new BigDecimal(b).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("lixi", "" + new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("shouqi", "" + (totalLoan - (chengNumber * totalLoan / 10)));
      resultIntent.putExtra("permonth", "" + new BigDecimal(a).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      Log.e("a公积金a本息", "房款总额" + totalLoan + "贷款总额" + chengNumber * totalLoan / 10 + "还款总额" + new BigDecimal(b).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "月数" + shu + "总利息" + new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "每月" + new BigDecimal(a).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    } else {

      resultIntent.putExtra("fangkuan", "" + totalLoan);
      resultIntent.putExtra("daikuanzong", "" + chengNumber * totalLoan / 10);
      resultIntent.putExtra("yueshu", "" + shu);
      resultIntent.putExtra("huankuanzong", "" + new BigDecimal(i).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("lixi", "" + new BigDecimal(j).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("shouqi", "" + (totalLoan - (chengNumber * totalLoan / 10)));
      // permonth carries the annuity figure a in this branch as well.
      resultIntent.putExtra("permonth", "" + new BigDecimal(a).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("firstmonth", "" + new BigDecimal(yg).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      // yj is kept to 8 decimals, unlike the other amounts, which are rounded half up to 2.
      resultIntent.putExtra("yuejian", "" + new BigDecimal(yj).setScale(8, BigDecimal.ROUND_HALF_UP).doubleValue());
      Log.e("aa公积金aaa本金", "房款总额" + totalLoan + "贷款总额" + chengNumber * totalLoan / 10 + "还款总额" + new BigDecimal(i).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "月数" + shu + "总利息" + new BigDecimal(j).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "首月" + new BigDecimal(yg).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "月减" + new BigDecimal(yj).setScale(8, BigDecimal.ROUND_HALF_UP).doubleValue());
    }
    Log.e("公积金贷款", "c==" + repayMode);
    startActivity(resultIntent);
  }

  /**
   * Same formulas as openFundResult, applied to the whole typed total with no share. It adds type
   * "gjjTotal", leaves shouqi empty, puts totalLoan as fangkuan only in the equal-payment branch,
   * and rounds the monthly decrease to 2 places.
   */
  public void openFundTotalResult(double totalLoan, int term, double annualRate) {//公积金
    double a = totalLoan * annualRate / 12 * Math.pow((1 + annualRate / 12), term)
        / (Math.pow((1 + annualRate / 12), term) - 1);
    double b = a * term;
    double c = b;
    double dd = b - totalLoan;
    double dd1 = new BigDecimal(a).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    double df2 = new BigDecimal(b).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    double d2 = new BigDecimal(dd).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    // e is the principal per month, f the monthly drop in payment, and g the first payment; h sums
    // the payments as the average of first and last, times the term.
    double e = totalLoan / term;
    double f = annualRate / 12 * e;
    double g = annualRate / 12 * totalLoan + e;
    double h = (e + f + g) / 2 * term;
    double i = h;
    double j = h - totalLoan;
    double k = new BigDecimal(g).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    double k1 = new BigDecimal(f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

    double f2 = new BigDecimal(h).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    double d3 = new BigDecimal(dd).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    resultIntent.putExtra("type", "gjjTotal");
    if (repayMode == 0) {
      resultIntent.putExtra("fangkuan", "" + totalLoan);
      resultIntent.putExtra("daikuanzong", "" + totalLoan);
      resultIntent.putExtra("yueshu", "" + term);
      resultIntent.putExtra("huankuanzong", "" + new BigDecimal(c).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      // d3 is dd already rounded to 2 places, so this second rounding keeps the same value.
      resultIntent.putExtra("lixi", "" + new BigDecimal(d3).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("shouqi", "");
      resultIntent.putExtra("permonth", "" + new BigDecimal(a).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      Log.e("a公积金a本息", "房款总额" + totalLoan + "贷款总额" + chengNumber * totalLoan / 10 + "还款总额" + new BigDecimal(c).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "月数" + term + "总利息" + new BigDecimal(d2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "每月" + new BigDecimal(a).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    } else {
      resultIntent.putExtra("fangkuan", "");
      resultIntent.putExtra("daikuanzong", "" + totalLoan);
      resultIntent.putExtra("yueshu", "" + term);
      resultIntent.putExtra("huankuanzong", "" + new BigDecimal(h).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("lixi", "" + new BigDecimal(j).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("shouqi", "");
      resultIntent.putExtra("permonth", "" + new BigDecimal(a).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("firstmonth", "" + new BigDecimal(g).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("yuejian", "" + new BigDecimal(f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      Log.e("aa公积金aaa本金", "房款总额" + totalLoan + "贷款总额" + chengNumber * totalLoan / 10 + "还款总额" + new BigDecimal(h).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "月数" + term + "总利息" + new BigDecimal(j).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "首月" + new BigDecimal(g).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "月减" + new BigDecimal(f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }
    Log.e("公积金贷款", "c==" + repayMode);
    startActivity(resultIntent);
  }

  /**
   * Price-based equal-payment and equal-principal figures for the commercial kind, with the same
   * formulas and extras as openFundResult. No type extra is added.
   */
  public void openCommercialResult(double totalLoan, int term, double annualRate) {
    Log.e("参数", "贷款" + totalLoan + "月数" + term + "利率" + annualRate);
    double a = chengNumber * totalLoan / 10 * annualRate / 12 *
        Math.pow(1 + annualRate / 12, term) / (Math.pow(1 + annualRate / 12, term) - 1);
    Log.e("yuegongee", "zem " + a);
    Log.e("zonghuankuan", a * term + "!!!");
    int shu = term;
    double b = shu * a;
    double d = b - chengNumber * totalLoan / 10;
    double f = new BigDecimal(a).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    double g = new BigDecimal(b).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    double h = new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    double xb = chengNumber * totalLoan / 10 / shu;
    double lx = chengNumber * totalLoan / 10 * (annualRate / 12);
    double yj = (annualRate / 12) * xb;
    double yg = lx + xb;
    double i = (xb + yj + yg) / 2 * shu;
    double j = i - chengNumber * totalLoan / 10;
    double k = new BigDecimal(yg).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    // The BigDecimal built from yj shows the exact binary value of the double. Both it and the
    // 8-place rounding are logged.
    BigDecimal big = new BigDecimal(yj);
    double l = big.setScale(8, BigDecimal.ROUND_HALF_UP).doubleValue();
    Log.i("每月减少金额：", "cal_gongjijin:之前 " + big);
    Log.i("每月减少金额：", "cal_gongjijin:之后 " + l);
    double m = new BigDecimal(i).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    double n = new BigDecimal(j).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    if (repayMode == 0) {
      resultIntent.putExtra("fangkuan", "" + totalLoan);
      resultIntent.putExtra("daikuanzong", "" + chengNumber * totalLoan / 10);
      resultIntent.putExtra("yueshu", "" + shu);
      resultIntent.putExtra("huankuanzong", "" + new BigDecimal(b).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("lixi", "" + new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      // The down payment is the house price minus the loan share, e.g. 1000000 − 700000 = 300000.
      resultIntent.putExtra("shouqi", "" + (totalLoan - (chengNumber * totalLoan / 10)));
      resultIntent.putExtra("permonth", "" + new BigDecimal(a).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      Log.e("aa商业aaaaaaa本息", "房款总额" + totalLoan + "贷款总额" + chengNumber * totalLoan / 10 + "首期" + (1 - (chengNumber / 10)) * totalLoan + "还款总额" + g + "后面是：" + new BigDecimal(g).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "月数" + shu + "总利息" + new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "每月" + new BigDecimal(a).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    } else {
      resultIntent.putExtra("fangkuan", "" + totalLoan);
      resultIntent.putExtra("daikuanzong", "" + chengNumber * totalLoan / 10);
      resultIntent.putExtra("yueshu", "" + shu);
      resultIntent.putExtra("huankuanzong", "" + new BigDecimal(i).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("lixi", "" + new BigDecimal(j).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("shouqi", "" + (totalLoan - (chengNumber * totalLoan / 10)));
      resultIntent.putExtra("permonth", "" + new BigDecimal(a).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("firstmonth", "" + new BigDecimal(yg).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("yuejian", "" + new BigDecimal(yj).setScale(8, BigDecimal.ROUND_HALF_UP).doubleValue());
      Log.e("a商业aaaaaaa本金", "房款总额" + totalLoan + "贷款总额" + chengNumber * totalLoan / 10 + "首期" + (totalLoan - (chengNumber * totalLoan / 10)) + "还款总额" + new BigDecimal(i).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "月数" + shu + "总利息" + new BigDecimal(j).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "首月" + new BigDecimal(yg).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "月减" + new BigDecimal(yj).setScale(8, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    Log.e("商业贷款", "c==" + repayMode);
    startActivity(resultIntent);
  }

  /**
   * Typed-total version for the commercial kind: the loan is totalLoan itself and type is
   * "syTotal". fangkuan and shouqi are empty strings in both branches, and the monthly decrease is
   * rounded to 2 places.
   */
  public void openCommercialTotalResult(double totalLoan, int term, double annualRate) {
    Log.e("参数", "贷款" + totalLoan + "月数" + term + "利率" + annualRate);
    double a = totalLoan * annualRate / 12 * Math.pow((1 + annualRate / 12), term)
        / (Math.pow((1 + annualRate / 12), term) - 1);
    Log.e("yuegongee", "zem " + a);
    Log.e("zonghuankuan", a * term + "!!!");
    int shu = term;

    double b = shu * a;
    double d = b - totalLoan;
    double f = new BigDecimal(a).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    double g = new BigDecimal(b).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    double h = new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    // e is the principal per month, lx the monthly drop in payment (r·e), and yg the first payment
    // (r·totalLoan + e).
    double e = totalLoan / shu;
    double lx = annualRate / 12 * e;
    double yg = annualRate / 12 * totalLoan + e;
    // Total of all equal-principal payments, as (last + first) / 2 × months, where the last
    // payment is e + lx.
    double i = (e + lx + yg) / 2 * shu;
    double j = i - totalLoan;
    double k = new BigDecimal(yg).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    double b1 = new BigDecimal(lx).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    double m = new BigDecimal(i).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    double n = new BigDecimal(j).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    resultIntent.putExtra("type", "syTotal");
    if (repayMode == 0) {
      resultIntent.putExtra("fangkuan", "");
      resultIntent.putExtra("daikuanzong", "" + totalLoan);
      resultIntent.putExtra("yueshu", "" + shu);
      resultIntent.putExtra("huankuanzong", "" + new BigDecimal(b).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("lixi", "" + new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("shouqi", "");
      resultIntent.putExtra("permonth", "" + new BigDecimal(a).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      Log.e("aa商业aaaaaaa本息", "房款总额" + totalLoan + "贷款总额" + chengNumber * totalLoan / 10 + "首期" + (1 - (chengNumber / 10)) * totalLoan + "还款总额" + g + "后面是：" + new BigDecimal(g).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "月数" + shu + "总利息" + new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "每月" + new BigDecimal(a).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    } else {
      resultIntent.putExtra("fangkuan", "");
      resultIntent.putExtra("daikuanzong", "" + totalLoan);
      resultIntent.putExtra("yueshu", "" + shu);
      resultIntent.putExtra("huankuanzong", "" + new BigDecimal(i).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("lixi", "" + new BigDecimal(j).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("shouqi", "");
      resultIntent.putExtra("permonth", "" + new BigDecimal(a).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("firstmonth", "" + new BigDecimal(yg).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("yuejian", "" + new BigDecimal(lx).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      Log.e("a商业aaaaaaa本金", "房款总额" + totalLoan + "贷款总额" + chengNumber * totalLoan / 10 + "首期" + (totalLoan - (chengNumber * totalLoan / 10)) + "还款总额" + new BigDecimal(i).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "月数" + shu + "总利息" + new BigDecimal(j).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "首月" + new BigDecimal(yg).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "月减" + new BigDecimal(lx).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    Log.e("商业贷款", "c==" + repayMode);
    startActivity(resultIntent);
  }

  /**
   * Computes each part at its own rate over the shared monthCount, then adds the parts. permonth
   * is a + m, huankuanzong the sum of both totals, and lixi their excess over both loans. Rates
   * arrive as fractions.
   */
  public void openCombinedResult(double fundLoan, int monthCount, double fundAnnualRate, double commercialLoan, double commercialAnnualRate) {
    double a = fundLoan * fundAnnualRate / 12 * Math.pow((1 + fundAnnualRate / 12), monthCount)
        / (Math.pow((1 + fundAnnualRate / 12), monthCount) - 1);
    double b = a * monthCount;
    double m = commercialLoan * commercialAnnualRate / 12 * Math.pow((1 + commercialAnnualRate / 12), monthCount)
        / (Math.pow((1 + commercialAnnualRate / 12), monthCount) - 1);
    double n = m * monthCount;
    // Summing before rounding keeps the combined figures from picking up two separate roundings.
    double c = new BigDecimal(a + m).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    double c1 = new BigDecimal(b + n).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    double d = new BigDecimal((b - fundLoan) + (n - commercialLoan)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    // Equal-principal figures per part: e and e1 are the principal per month, f and f1 the monthly
    // drops, g and g1 the first payments, and h and h1 the totals.
    double e = fundLoan / monthCount;
    double f = fundAnnualRate / 12 * e;
    double g = fundAnnualRate / 12 * fundLoan + e;
    double h = (e + f + g) / 2 * monthCount;
    double e1 = commercialLoan / monthCount;
    double f1 = commercialAnnualRate / 12 * e1;
    double g1 = commercialAnnualRate / 12 * commercialLoan + e1;
    double h1 = (e1 + f1 + g1) / 2 * monthCount;
    // First payments and monthly drops can simply be added because both parts run over the same
    // number of months.
    double k = new BigDecimal(g + g1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    BigDecimal big1 = new BigDecimal(f + f1);
    double l = big1.setScale(8, BigDecimal.ROUND_HALF_UP).doubleValue();
    BigDecimal big2 = new BigDecimal(h + h1);
    double i = big2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    BigDecimal big3 = new BigDecimal((h - fundLoan) + (h1 - commercialLoan));
    double j = big3.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    resultIntent.putExtra("type", "union");
    if (repayMode == 0) {
      resultIntent.putExtra("fangkuan", "");
      // daikuanzong comes from the combinedLoan field, not from the two parameters, which is why
      // onClick sets that field first.
      resultIntent.putExtra("daikuanzong", "" + new BigDecimal(combinedLoan).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("yueshu", "" + monthCount);
      resultIntent.putExtra("huankuanzong", "" + new BigDecimal(c1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("lixi", "" + new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("shouqi", "");
      resultIntent.putExtra("permonth", "" + new BigDecimal(c).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      Log.e("aaaa组合aaaaaa本息", "贷款总额" + new BigDecimal(combinedLoan).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "还款总额" + new BigDecimal(c1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "月数" + monthCount + "总利息" + new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "每月" + new BigDecimal(c).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    } else {
      resultIntent.putExtra("fangkuan", "");
      resultIntent.putExtra("daikuanzong", "" + new BigDecimal(combinedLoan).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("yueshu", "" + monthCount);
      resultIntent.putExtra("huankuanzong", "" + new BigDecimal(i).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("lixi", "" + new BigDecimal(j).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("shouqi", "");
      resultIntent.putExtra("permonth", "" + new BigDecimal(c).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("firstmonth", "" + new BigDecimal(k).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      // l is already rounded to 8 places, so it is put without another BigDecimal step.
      resultIntent.putExtra("yuejian", "" + l);
      Log.e("组合a本金", "贷款总额" + new BigDecimal(combinedLoan).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "还款总额" + new BigDecimal(i).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "月数" + monthCount + "总利息" + new BigDecimal(j).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "首月" + new BigDecimal(k).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "月减" + l);
    }

    Log.e("组合贷款", "c==" + repayMode);
    startActivity(resultIntent);
  }

  /**
   * Same sums as openCombinedResult, except that the monthly decrease is rounded to 2 places and
   * no type extra is added. It also reads combinedLoan from the field, which must be set before
   * the call.
   */
  public void openCombinedTotalResult(double fundLoan, int monthCount, double fundAnnualRate, double commercialLoan, double commercialAnnualRate) {
    double a = fundLoan * fundAnnualRate / 12 * Math.pow((1 + fundAnnualRate / 12), monthCount)
        / (Math.pow((1 + fundAnnualRate / 12), monthCount) - 1);
    double b = a * monthCount;
    double m = commercialLoan * commercialAnnualRate / 12 * Math.pow((1 + commercialAnnualRate / 12), monthCount)
        / (Math.pow((1 + commercialAnnualRate / 12), monthCount) - 1);
    double n = m * monthCount;

    double c = new BigDecimal(a + m).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    double c1 = new BigDecimal(b + n).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    double d = new BigDecimal((b - fundLoan) + (n - commercialLoan)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    double e = fundLoan / monthCount;
    double f = fundAnnualRate / 12 * e;
    double g = fundAnnualRate / 12 * fundLoan + e;
    double h = (e + f + g) / 2 * monthCount;
    double e1 = commercialLoan / monthCount;
    double f1 = commercialAnnualRate / 12 * e1;
    double g1 = commercialAnnualRate / 12 * commercialLoan + e1;
    double h1 = (e1 + f1 + g1) / 2 * monthCount;
    double k = new BigDecimal(g + g1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    BigDecimal big1 = new BigDecimal(f + f1);
    double l = big1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    BigDecimal big2 = new BigDecimal(h + h1);
    double i = big2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    BigDecimal big3 = new BigDecimal((h - fundLoan) + (h1 - commercialLoan));
    double j = big3.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    if (repayMode == 0) {
      resultIntent.putExtra("fangkuan", "");
      resultIntent.putExtra("daikuanzong", "" + new BigDecimal(combinedLoan).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("yueshu", "" + monthCount);
      resultIntent.putExtra("huankuanzong", "" + new BigDecimal(c1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("lixi", "" + new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("shouqi", "");
      resultIntent.putExtra("permonth", "" + new BigDecimal(c).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      Log.e("aaaa组合aaaaaa本息", "贷款总额" + new BigDecimal(combinedLoan).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "还款总额" + new BigDecimal(c1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "月数" + monthCount + "总利息" + new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "每月" + new BigDecimal(c).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    } else {
      resultIntent.putExtra("fangkuan", "");
      resultIntent.putExtra("daikuanzong", "" + new BigDecimal(combinedLoan).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("yueshu", "" + monthCount);
      resultIntent.putExtra("huankuanzong", "" + new BigDecimal(i).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("lixi", "" + new BigDecimal(j).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("shouqi", "");
      resultIntent.putExtra("permonth", "" + new BigDecimal(c).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("firstmonth", "" + new BigDecimal(k).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      resultIntent.putExtra("yuejian", "" + new BigDecimal(l).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
      Log.e("组合a本金", "贷款总额" + new BigDecimal(combinedLoan).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "还款总额" + new BigDecimal(i).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "月数" + monthCount + "总利息" + new BigDecimal(j).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "首月" + new BigDecimal(k).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "月减" + new BigDecimal(l).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }
    Log.e("组合贷款", "c==" + repayMode);
    startActivity(resultIntent);
  }

  /**
   * Accepts percent values strictly between 0 and 100. Zero, negatives, 100 and above, and NaN all
   * fail, since every comparison with NaN is false.
   */
  public boolean isValidRate(float rate) {
    return rate > 0 && rate < 100;
  }

  /**
   * The typed rate, or 0 when the text is no number (a lone "."), which isValidRate refuses.
   */
  private double parseRate(EditText input) {
    try {
      // Double.parseDouble ignores leading and trailing whitespace, so " 4.9 " parses as 4.9.
      return Double.parseDouble(input.getText().toString());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * Reports the first empty field of the typed-total form.
   */
  private void promptTypedTotal() {
    // Checks in the order total, term, rate. The term counts as missing while it is empty or still
    // shows "请选择". When all three are filled, no toast appears.
    if (totalEditText.getText().toString().trim().equals("")) {
      showToast("请输入贷款总额");
    } else if (tvNianShu.getText().toString().equals("") || tvNianShu.getText().toString().trim().equals("请选择")) {
      showToast("请选择按揭年数");
    } else if (rateEditText.getText().toString().trim().equals("")) {
      showToast("请输入年利率");
    }
  }

}
