/*
 * Mortgage calculator screen. Radio groups choose the loan kind, the repayment method, and whether
 * the loan comes from unit price times area or from a typed total. A bottom popup chooses the loan
 * ratio and the term. Pressing the calculate view makes onClick check the visible inputs, turn the
 * year label into months, the percent rate into a fraction and amounts into yuan, then call one
 * launch method for the chosen kind. Each launch method computes both equal-installment and
 * equal-principal figures, keeps the set that repayMode selects, writes them as string extras into
 * resultIntent and starts JiSuanJieGuos.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.MyPickerView;
import com.velvoza.hanggongefamily.widget.ToolBar;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements both listener interfaces itself. One onCheckedChanged serves all three radio groups
 * and one onClick serves the ratio row, the year row and the calculate view, each by switching on
 * the view id.
 */
public class FangDaiJiSuanActivity extends AppCompatActivity implements
        RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    public double loanTotalInterest;
    public double loanBaseAmount;
    public double loanMonthlyRate;
    /**
     * Decides which launch method a calculate press reaches: 0 calls the launchCommercial methods,
     * 1 (set by the gongji button) calls the launchFund methods, and 2 (set by the zuhe button)
     * calls launchCombinedResult with split amounts and rates.
     */
    public int loanMode = 0;//贷款类别为商业贷款
    /**
     * 1 means the loan is typed as a total. The value also serves as the key into yearLabels, so
     * each basis tab keeps its own chosen term.
     */
    public int priceMode = 0;//贷款价格方式为面积*单价
    /**
     * The benjin button sets this to 1. In every launch method, 0 sends the equal-installment
     * totals and 1 sends the equal-principal totals plus the firstmonth and yuejian extras.
     */
    public int repayMode = 0;//默认还款方式为本息还款

    public RadioGroup loanTypeGroup;
    public RadioGroup repayGroup;
    public RadioGroup basisGroup;

    public TextView ageSelectText;
    public TextView yearSelectText;

    public LinearLayout basisLayout;
    public RelativeLayout fundLayout;
    public RelativeLayout commercialLayout;
    public RelativeLayout unitLayout;
    public RelativeLayout areaLayout;
    public RelativeLayout ageLayout;
    public RelativeLayout totalLoanLayout;
    public RelativeLayout comboRateLayout;
    public RelativeLayout fundRateLayout;
    public RelativeLayout yearLayout, rateLayout;
    public View leftTabView, rightTabView;
    public TextView calculateButton;

    public double rate;
    public double unitPriceValue;
    public double areaValue;
    /**
     * Parsed from the first character of a label such as "7成", so it holds 2 to 9. The area-based
     * loan is loanRatioTenths / 10 of the house price; for example 7 of 1,800,000 gives 1,260,000.
     */
    public int loanRatioTenths = 0;//贷款成数
    /**
     * Taken from the digits inside the chosen year label. When the label length is not 7, 8 or 9,
     * the previous value stays, which is 0 before any calculation.
     */
    public int termMonths = 0;//期限
    public ListView pickerList;
    public List<String> optionItems;
    public ItemListAdapter listAdapter;
    /**
     * The typed total is read in units of ten thousand yuan and multiplied by 10000, so typing 100
     * gives 1,000,000.
     */
    public double totalLoanYuan;

    public PopupWindow popupWindow;
    public MyPickerView picker;

    // 定义控件
    public EditText unitPriceInput;
    public EditText areaInput;
    public EditText totalPriceInput;
    public EditText rateInput;
    public EditText commercialLoanInput;
    public EditText fundLoanInput;
    public EditText commercialRateInput;
    public EditText fundRateInput;

    /**
     * initView sets this to print at most two decimals (3.14159 becomes "3.14") and sets
     * numberFormat to drop grouping separators.
     */
    public DecimalFormat decimalFormat;
    public NumberFormat numberFormat;
    public double loanPrincipal;
    public double loanInterest;

    public View popupView;
    /**
     * Last text the picker reported. onClick clears it before each popup, so confirming without a
     * pick falls back to the defaults in the wancheng handler instead of reusing a pick from the
     * other popup.
     */
    public String selectedOption;
    public View anchorView;
    /**
     * Chosen year label per priceMode key (0 or 1). The basis-tab cases of onCheckedChanged copy
     * it back into yearSelectText.
     */
    public HashMap<Integer, String> yearLabels = new HashMap<>();
    /**
     * Created anew on each calculate press before any launch method runs. The launch methods only
     * add extras to it and start it, so they need it set first.
     */
    public Intent resultIntent;
    /**
     * Sum of both typed combined amounts in yuan. launchCombinedResult reads this field for the
     * daikuanzong extra instead of adding its own parameters, so onClick must assign it before the
     * call.
     */
    public double combinedLoan;
    /**
     * Shown when a rate cannot be parsed or falls outside the range isRateValid accepts.
     */
    public String invalidRateMessage = "请输入正确的贷款利率";
    public ImageView arrowImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fangdai);
        // Binds every view and listener right after the layout is inflated, because every later
        // handler reads these fields.
        initView();
    }

    public final void initView() {
        // Formatting helpers prepared here. Only the numeric strings built by concatenation below
        // reach the result intent.
        decimalFormat = new DecimalFormat("#.##");
        numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        optionItems = new ArrayList<String>();
        ToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("房贷计算器");
        toolBar.setDefaultBackImage();
        toolBar.setLeftImageFinish(this);
        loanTypeGroup = findViewById(R.id.rg_dklb);//贷款类别
        repayGroup = findViewById(R.id.rg_hkfs);//还款方式
        basisGroup = findViewById(R.id.rg_genju);//贷款以<-单价*面积-><-总价->
        // One listener can serve all three groups because onCheckedChanged switches on the checked
        // button's id, and those ids differ across groups.
        loanTypeGroup.setOnCheckedChangeListener(this);
        repayGroup.setOnCheckedChangeListener(this);
        basisGroup.setOnCheckedChangeListener(this);
        ageSelectText = findViewById(R.id.cheng);
        yearSelectText = findViewById(R.id.nian);
        basisLayout = findViewById(R.id.layout_genju);
        fundLayout = findViewById(R.id.layout_gongjijin);
        commercialLayout = findViewById(R.id.layout_shangye);
        unitLayout = findViewById(R.id.layout_danwei);
        areaLayout = findViewById(R.id.layout_mianji);
        ageLayout = findViewById(R.id.layout_anjiecheng);
        totalLoanLayout = findViewById(R.id.layout_daikuanzonge);
        comboRateLayout = findViewById(R.id.layout_syll);
        fundRateLayout = findViewById(R.id.layout_gjjll);
        // Only these three views get click listeners, and onClick's switch covers exactly their
        // three ids.
        ageLayout.setOnClickListener(this);
        leftTabView = findViewById(R.id.view_left);
        rightTabView = findViewById(R.id.view_right);
        yearLayout = findViewById(R.id.layout_anjienian);
        yearLayout.setOnClickListener(this);
        rateLayout = findViewById(R.id.layout_dkll);
        calculateButton = findViewById(R.id.jisuan);
        calculateButton.setOnClickListener(this);

        commercialLoanInput = findViewById(R.id.shangye_money);
        fundLoanInput = findViewById(R.id.gongjijin_money);
        unitPriceInput = findViewById(R.id.yuanmeiping);
        areaInput = findViewById(R.id.pingfangmi);
        totalPriceInput = findViewById(R.id.zonge);
        rateInput = findViewById(R.id.lilv);
        commercialRateInput = findViewById(R.id.lilv_sy);
        fundRateInput = findViewById(R.id.lilv_gjj);

    }

    /**
     * 输入框失去焦点时补上单位
     */
    public final void initFocusListeners() {
        // When focus leaves, parses the plain number into areaValue and then appends the unit
        // suffix. The contains check stops a second focus loss from parsing or suffixing text that
        // already carries the suffix. Empty text is skipped, so nothing is parsed from it.
        unitPriceInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus && !unitPriceInput.getText().toString().contains("平方米")
                        && !unitPriceInput.getText().toString().equals("")) {
                    areaValue = Double.parseDouble(unitPriceInput.getText().toString());
                    unitPriceInput.setText(unitPriceInput.getText().toString() + " 元/平方米");
                }
            }
        });
        // Same pattern as the listener above: it parses the plain number into unitPriceValue
        // before appending the area suffix, and skips empty or already-suffixed text.
        areaInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus && !areaInput.getText().toString().contains("平方米")
                        && !areaInput.getText().toString().equals("")) {
                    unitPriceValue = Double.parseDouble(areaInput.getText().toString());
                    areaInput.setText(areaInput.getText().toString() + " 平方米");
                }
            }
        });
        // Only appends the yuan suffix and stores no number. The check on 元 also skips any text
        // that already holds that character.
        totalPriceInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus && !totalPriceInput.getText().toString().contains("元")
                        && !totalPriceInput.getText().toString().equals("")) {
                    totalPriceInput.setText(totalPriceInput.getText().toString() + " 元");
                }
            }
        });
    }

    /**
     * 弹出按揭成数/年数选择窗口
     */
    public final void showSelectorPopup(final int which) {
        // A which of 1 fills ratios "2成" to "9成" (8 items). A which of 2 fills 1 to 20 years with
        // their month counts, then 25 and 30 years, 22 items in all. Any other value leaves the
        // previous list in place.
        if (which == 1) {
            optionItems.clear();
            for (int i = 2; i < 10; i++) {
                optionItems.add(i + "成");
            }
        } else if (which == 2) {
            optionItems.clear();
            for (int i = 1; i <= 20; i++) {
                // These labels pair an ASCII opening parenthesis with a full-width closing one.
                // "1年(12期）" has 7 characters, "9年(108期）" has 8 and "10年(120期）" has 9. onClick's
                // length-based substring parsing depends on exactly these widths.
                optionItems.add(i + "年(" + i * 12 + "期）");
            }
            // These two use full-width parentheses on both sides and are 9 characters long, so
            // onClick reads them with the same substring(4, 7) as two-digit-year labels, giving
            // 300 and 360.
            optionItems.add("25年（300期）");
            optionItems.add("30年（360期）");
        }

        // Dims the activity window to 70% opacity while the popup shows. The dismiss listener
        // below restores alpha to 1, so every way of closing the popup goes through dismiss.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        popupWindow = new PopupWindow();
        popupView = LayoutInflater.from(this).inflate(R.layout.anjiechengshu, null);
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable, so the picker and the two buttons inside the popup receive input ahead of the
        // activity.
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimTranslate);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        // Shown at the screen bottom with zero offsets. The view passed to showAtLocation is a
        // fresh inflation of the activity layout and serves only as that argument.
        anchorView = LayoutInflater.from(this).inflate(R.layout.activity_fangdai, null);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        if (which == 1) {
            ((TextView) popupView.findViewById(R.id.title)).setText("按揭成数");
        } else {
            ((TextView) popupView.findViewById(R.id.title)).setText("按揭年数");
        }
        //对PopupWindow的布局view设置touch监听
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Treats a finger lift above the top edge of layout_top as a tap on the dimmed
                // margin and dismisses. Returning true consumes every touch on the root view,
                // including moves and downs.
                int height = popupView.findViewById(R.id.layout_top).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        popupWindow.dismiss();
                    }
                }
                return true;
            }
        });
        picker = popupView.findViewById(R.id.myPicker);
        picker.setData(optionItems);
        // setSelected(5) highlights "7成", because the items start at 2成. setSelected(19)
        // highlights the 20-year entry. This matches the fallbacks used on confirm when no pick
        // was reported.
        if (which == 1) {
            picker.setSelected(5);//默认选中
        } else {
            picker.setSelected(19);//默认选中
        }
        // Only records the text. Nothing changes on screen until the wancheng button confirms it.
        picker.setOnSelectListener(new MyPickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedOption = text;
            }
        });

        // Confirm writes the pick into ageSelectText or, for years, into yearLabels and then
        // yearSelectText, and then dismisses. A null pick falls back to "7成" or the 20-year label.
        popupView.findViewById(R.id.wancheng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (which == 1) {
                    if (selectedOption == null) {
                        ageSelectText.setText("7成");
                    } else {
                        ageSelectText.setText(selectedOption);
                    }
                } else {
                    if (selectedOption == null) {
                        // The 20-year fallback is 9 characters long, so onClick reads its months
                        // with substring(4, 7) and gets 240. Both inner branches show the entry
                        // for the current priceMode key.
                        yearLabels.put(priceMode, "20年（240期）");
                        if (priceMode == 0) {
                            yearSelectText.setText(yearLabels.get(0));
                        } else {
                            yearSelectText.setText(yearLabels.get(1));
                        }
                    } else {
                        // Storing under priceMode means a term picked on the area tab does not
                        // overwrite the one picked on the total tab.
                        yearLabels.put(priceMode, selectedOption);
                        if (priceMode == 0) {
                            yearSelectText.setText(yearLabels.get(0));
                        } else {
                            yearSelectText.setText(yearLabels.get(1));
                        }
                    }
                }
                popupWindow.dismiss();
            }
        });
        // Cancel leaves both labels untouched. Any scrolled value left in selectedOption is
        // cleared by onClick before the next popup opens.
        popupView.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Adapter over a list of strings. Each getView call inflates a fresh item_math row without
     * reusing convertView and puts the string at that position into its shuzi text view. Item ids
     * are the positions themselves.
     */
    public class ItemListAdapter extends BaseAdapter {
        public Context context;
        public List<String> items;

        public ItemListAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View item = LayoutInflater.from(context).inflate(R.layout.item_math, null);
            ((TextView) item.findViewById(R.id.shuzi)).setText(items.get(position));
            return item;
        }
    }

    /**
     * Prints to standard output an equal-installment breakdown for a fixed 10000 loan at 15.5% a
     * year over 6 months. It uses constants derived beforehand: monthly rate 15.5 / 1200, the
     * factor 1 plus that rate, and the first month's interest 10000 times that rate, 129.1666….
     */
    public final void printAmortizationDemo() {
        double principal = 10000.0; // 本金
        double interestRate = 15.5; // 年利率
        int months = 6; // 期限
        double monthlyRate = 0.012916666666666667; // 月利率 = 年利率 / 1200
        double rateFactor = 1.0129166666666667; // 1 + 月利率
        double firstInterest = 129.16666666666666; // 本金 * 月利率
        System.out.println("本金-->" + principal + "   年利率--->" + interestRate + "%  期限--->" + months + "个月");
        double a = Math.pow(rateFactor, months);
        double b = Math.pow(rateFactor, months) - 1;
        for (int j = 1; j < months + 1; j++) {
            // Principal repaid in month j is P·r·(1+r)^(j−1) / ((1+r)^n − 1), so it grows by the
            // factor 1+r each month. Here (1.0129167)^6 − 1 ≈ 0.08005, so month 1 repays about
            // 1613.6.
            double corpus = firstInterest * Math.pow(rateFactor, j - 1) / (Math.pow(rateFactor, months) - 1);
            System.out.println("第" + j + "月本金： " + corpus);
        }
        double totalPayment = 0;  // 利息总额
        double remaining = principal;  // 剩余本金
        double corpus = 0;  // 上月偿还本金
        // Interest for month i is charged on what remains after subtracting the previous month's
        // principal, which is why remaining drops before corpus is recomputed. Month 1 therefore
        // charges the full 10000 × r = 129.17, and each later month charges less.
        for (int i = 1; i < months + 1; i++) {
            // 计算每月利息
            remaining -= corpus;
            double monthInterest = remaining * monthlyRate;
            corpus = Math.pow(rateFactor, i - 1) * firstInterest / (Math.pow(rateFactor, months) - 1);
            System.out.println("第" + i + "月利息： " + monthInterest);
            totalPayment += monthInterest;
        }
        System.out.println("-------------------------------------------------");
        System.out.println("利息：--->" + totalPayment);
        System.out.println("-------------------------------------------------");
        // Converts total interest into a yearly percentage of the 10000 principal: interest per
        // month × 12 / 10000 × 100.
        System.out.println("年利率：--->" + totalPayment / months * 12.0 / 10000.0 * 100.0 + "%");

    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The rate arrives as a typed percent, and callers cast it to float. The open range (0, 100)
     * excludes zero, which keeps (1+r)^n − 1 above 0 in the launch methods for any positive term.
     * For example 4.9 passes, while 0 and 100 fail.
     */
    public boolean isRateValid(float userRate) {
        boolean isValid = false;
        isValid = userRate > 0 && userRate < 100;
        return isValid;
    }

    /**
     * The typed rate, or 0 when the text is no number (a lone "."), which isRateValid refuses.
     */
    private double parseRate(EditText input) {
        try {
            return Double.parseDouble(input.getText().toString());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /**
     * Reports the first empty field of the typed-total form.
     */
    private void promptTypedTotal() {
        // Checks in order total, term, then rate, and shows only the first message. The term
        // counts as unselected when empty or when it reads 请选择 after trimming.
        if (totalPriceInput.getText().toString().trim().equals("")) {
            showToast("请输入贷款总额");
        } else if (yearSelectText.getText().toString().equals("") || yearSelectText.getText().toString().trim().equals("请选择")) {
            showToast("请选择按揭年数");
        } else if (rateInput.getText().toString().trim().equals("")) {
            showToast("请输入年利率");
        }
    }

    /**
     * Annuity payment with an annual rate given as a fraction: r = rate / 12 and payment =
     * P·r·(1+r)^n / ((1+r)^n − 1). For example 100000 at 0.06 for 12 months gives about 8606.64.
     * The launch methods inline this same formula.
     */
    public double calculateMonthlyPayment(double principal, double interestRate, int timeInMonth) {
        double monthlyInterestRate = interestRate / 12.0;
        return (principal * monthlyInterestRate * Math.pow(1 + monthlyInterestRate, timeInMonth)) / (Math.pow(1 + monthlyInterestRate, timeInMonth) - 1);
    }

    /**
     * housePrice is unit price × area in yuan, for example 20000 × 90 = 1,800,000. interestRate is
     * an annual fraction such as 0.049. The amount lent is loanRatioTenths × housePrice / 10, read
     * from the field, so onClick sets the ratio before calling.
     */
    public void launchFundFromArea(double housePrice, int timeInMonth, double interestRate) {
        double monthlyRate = interestRate / 12;
        // 等额本息
        double monthlyPayment = loanRatioTenths * housePrice / 10 * interestRate / 12
                * Math.pow(monthlyRate + 1, timeInMonth) / (Math.pow(monthlyRate + 1, timeInMonth) - 1);
        // Total repayment is n equal payments, and interest is that total minus the amount lent.
        // In the 100000, 0.06, 12-month example this is about 103279.7 and 3279.7. Both come from
        // the unrounded payment, and rounding half-up to cents happens afterwards.
        double totalRepayment = monthlyPayment * timeInMonth;
        double totalInterest = totalRepayment - loanRatioTenths * housePrice / 10;
        // Rounding happens only after the totals are derived, so total interest does not inherit
        // the cent error of a rounded monthly figure.
        monthlyPayment = new BigDecimal(monthlyPayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        totalRepayment = new BigDecimal(totalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        totalInterest = new BigDecimal(totalInterest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // 等额本金
        double monthlyPrincipal = loanRatioTenths * housePrice / 10 / timeInMonth;
        // Equal principal repays loan / n each month plus interest on the balance, so payments
        // fall by r × loan / n each month and the first is loan × r + loan / n. For 100000 at 0.06
        // over 12 months: 8333.33 principal, a first payment of 8833.33 and a 41.67 monthly
        // decrease.
        double monthlyDecrement = monthlyRate * monthlyPrincipal;
        double firstPayment = loanRatioTenths * housePrice / 10 * monthlyRate + monthlyPrincipal;
        // The payments form an arithmetic series whose last term is loan / n plus one month's
        // interest on that final share. The total is therefore (first + last) / 2 × n; in the
        // example, (8833.33 + 8375.00) / 2 × 12 = 103250.00, which is 3250.00 of interest.
        double principalTotalRepayment = (monthlyPrincipal + monthlyDecrement + firstPayment) / 2 * timeInMonth;
        double principalTotalInterest = principalTotalRepayment - loanRatioTenths * housePrice / 10;
        firstPayment = new BigDecimal(firstPayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // The monthly decrease keeps 8 decimals here, while the total-based methods round it to 2.
        monthlyDecrement = new BigDecimal(monthlyDecrement).setScale(8, BigDecimal.ROUND_HALF_UP).doubleValue();
        principalTotalRepayment = new BigDecimal(principalTotalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        principalTotalInterest = new BigDecimal(principalTotalInterest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Both branches send the equal-installment payment as permonth. The repayMode 1 branch
        // uses the equal-principal totals and adds firstmonth and yuejian. shouqi is the part of
        // the price not lent, for example 1,800,000 − 1,260,000 = 540,000. Each value travels as a
        // string built by concatenating a double.
        if (repayMode == 0) {
            resultIntent.putExtra("fangkuan", housePrice + "");
            resultIntent.putExtra("daikuanzong", loanRatioTenths * housePrice / 10 + "");
            resultIntent.putExtra("yueshu", timeInMonth + "");
            resultIntent.putExtra("huankuanzong", new BigDecimal(totalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("lixi", new BigDecimal(totalInterest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("shouqi", (housePrice - loanRatioTenths * housePrice / 10) + "");
            resultIntent.putExtra("permonth", monthlyPayment + "");
        } else {
            resultIntent.putExtra("fangkuan", housePrice + "");
            resultIntent.putExtra("daikuanzong", loanRatioTenths * housePrice / 10 + "");
            resultIntent.putExtra("yueshu", timeInMonth + "");
            resultIntent.putExtra("huankuanzong", new BigDecimal(principalTotalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("lixi", new BigDecimal(principalTotalInterest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("shouqi", (housePrice - loanRatioTenths * housePrice / 10) + "");
            resultIntent.putExtra("permonth", monthlyPayment + "");
            resultIntent.putExtra("firstmonth", firstPayment + "");
            resultIntent.putExtra("yuejian", monthlyDecrement + "");
        }
        // No type extra is added here, unlike the total-based and combined launches. A timeInMonth
        // of 0 would make the divisions above give Infinity or NaN rather than throw, so the term
        // must be positive.
        startActivity(resultIntent);
    }

    /**
     * Reached when loanMode is 0. It computes and sends exactly what launchFundFromArea does, so
     * any change to one formula or extra key needs the same change here.
     */
    public void launchCommercialFromArea(double housePrice, int timeInMonth, double interestRate) {
        double monthlyRate = interestRate / 12;
        // 等额本息
        double monthlyPayment = loanRatioTenths * housePrice / 10 * interestRate / 12
                * Math.pow(monthlyRate + 1, timeInMonth) / (Math.pow(monthlyRate + 1, timeInMonth) - 1);
        double totalRepayment = monthlyPayment * timeInMonth;
        double totalInterest = totalRepayment - loanRatioTenths * housePrice / 10;
        monthlyPayment = new BigDecimal(monthlyPayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        totalRepayment = new BigDecimal(totalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        totalInterest = new BigDecimal(totalInterest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // 等额本金
        double monthlyPrincipal = loanRatioTenths * housePrice / 10 / timeInMonth;
        double monthlyDecrement = monthlyRate * monthlyPrincipal;
        double firstPayment = loanRatioTenths * housePrice / 10 * monthlyRate + monthlyPrincipal;
        double principalTotalRepayment = (monthlyPrincipal + monthlyDecrement + firstPayment) / 2 * timeInMonth;
        double principalTotalInterest = principalTotalRepayment - loanRatioTenths * housePrice / 10;
        firstPayment = new BigDecimal(firstPayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        monthlyDecrement = new BigDecimal(monthlyDecrement).setScale(8, BigDecimal.ROUND_HALF_UP).doubleValue();
        principalTotalRepayment = new BigDecimal(principalTotalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        principalTotalInterest = new BigDecimal(principalTotalInterest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (repayMode == 0) {
            resultIntent.putExtra("fangkuan", housePrice + "");
            resultIntent.putExtra("daikuanzong", loanRatioTenths * housePrice / 10 + "");
            resultIntent.putExtra("yueshu", timeInMonth + "");
            resultIntent.putExtra("huankuanzong", new BigDecimal(totalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("lixi", new BigDecimal(totalInterest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("shouqi", (housePrice - loanRatioTenths * housePrice / 10) + "");
            resultIntent.putExtra("permonth", monthlyPayment + "");
        } else {
            resultIntent.putExtra("fangkuan", housePrice + "");
            resultIntent.putExtra("daikuanzong", loanRatioTenths * housePrice / 10 + "");
            resultIntent.putExtra("yueshu", timeInMonth + "");
            resultIntent.putExtra("huankuanzong", new BigDecimal(principalTotalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("lixi", new BigDecimal(principalTotalInterest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("shouqi", (housePrice - loanRatioTenths * housePrice / 10) + "");
            resultIntent.putExtra("permonth", monthlyPayment + "");
            resultIntent.putExtra("firstmonth", firstPayment + "");
            resultIntent.putExtra("yuejian", monthlyDecrement + "");
        }
        startActivity(resultIntent);
    }

    /**
     * loanAmount is already in yuan (typed total × 10000) and is lent in full, so no ratio field
     * is read. fangkuan and shouqi are sent as empty strings.
     */
    public void launchFundFromTotal(double loanAmount, int timeInMonth, double interestRate) {
        double monthlyRate = interestRate / 12;
        // 等额本息
        double monthlyPayment = loanAmount * interestRate / 12
                * Math.pow(monthlyRate + 1, timeInMonth) / (Math.pow(monthlyRate + 1, timeInMonth) - 1);
        double totalRepayment = monthlyPayment * timeInMonth;
        double totalInterest = totalRepayment - loanAmount;
        monthlyPayment = new BigDecimal(monthlyPayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        totalRepayment = new BigDecimal(totalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        totalInterest = new BigDecimal(totalInterest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // 等额本金
        double monthlyPrincipal = loanAmount / timeInMonth;
        double monthlyDecrement = monthlyRate * monthlyPrincipal;
        double firstPayment = monthlyPrincipal + loanAmount * monthlyRate;
        double principalTotalRepayment = (monthlyPrincipal + monthlyDecrement + firstPayment) / 2 * timeInMonth;
        double principalTotalInterest = principalTotalRepayment - loanAmount;
        firstPayment = new BigDecimal(firstPayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Rounded to 2 decimals here. The 100000, 0.06, 12-month example gives 41.67.
        monthlyDecrement = new BigDecimal(monthlyDecrement).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        principalTotalRepayment = new BigDecimal(principalTotalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        principalTotalInterest = new BigDecimal(principalTotalInterest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Added before the branch, so both repayment modes carry the gjjTotal marker.
        resultIntent.putExtra("type", "gjjTotal");
        if (repayMode == 0) {
            resultIntent.putExtra("fangkuan", "");
            resultIntent.putExtra("daikuanzong", loanAmount + "");
            resultIntent.putExtra("yueshu", timeInMonth + "");
            resultIntent.putExtra("huankuanzong", new BigDecimal(totalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("lixi", new BigDecimal(totalInterest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("shouqi", "");
            resultIntent.putExtra("permonth", monthlyPayment + "");
        } else {
            resultIntent.putExtra("fangkuan", "");
            resultIntent.putExtra("daikuanzong", loanAmount + "");
            resultIntent.putExtra("yueshu", timeInMonth + "");
            resultIntent.putExtra("huankuanzong", new BigDecimal(principalTotalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("lixi", new BigDecimal(principalTotalInterest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("shouqi", "");
            resultIntent.putExtra("permonth", monthlyPayment + "");
            resultIntent.putExtra("firstmonth", firstPayment + "");
            resultIntent.putExtra("yuejian", monthlyDecrement + "");
        }
        startActivity(resultIntent);
    }

    /**
     * Reached when loanMode is 0 with a typed total. It matches launchFundFromTotal except that
     * the type extra is syTotal.
     */
    public void launchCommercialFromTotal(double loanAmount, int timeInMonth, double interestRate) {
        double monthlyRate = interestRate / 12;
        // 等额本息
        double monthlyPayment = loanAmount * interestRate / 12
                * Math.pow(monthlyRate + 1, timeInMonth) / (Math.pow(monthlyRate + 1, timeInMonth) - 1);
        double totalRepayment = monthlyPayment * timeInMonth;
        double totalInterest = totalRepayment - loanAmount;
        monthlyPayment = new BigDecimal(monthlyPayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        totalRepayment = new BigDecimal(totalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        totalInterest = new BigDecimal(totalInterest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // 等额本金
        double monthlyPrincipal = loanAmount / timeInMonth;
        double monthlyDecrement = monthlyRate * monthlyPrincipal;
        double firstPayment = monthlyPrincipal + loanAmount * monthlyRate;
        double principalTotalRepayment = (monthlyPrincipal + monthlyDecrement + firstPayment) / 2 * timeInMonth;
        double principalTotalInterest = principalTotalRepayment - loanAmount;
        firstPayment = new BigDecimal(firstPayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        monthlyDecrement = new BigDecimal(monthlyDecrement).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        principalTotalRepayment = new BigDecimal(principalTotalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        principalTotalInterest = new BigDecimal(principalTotalInterest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        resultIntent.putExtra("type", "syTotal");
        if (repayMode == 0) {
            resultIntent.putExtra("fangkuan", "");
            resultIntent.putExtra("daikuanzong", loanAmount + "");
            resultIntent.putExtra("yueshu", timeInMonth + "");
            resultIntent.putExtra("huankuanzong", new BigDecimal(totalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("lixi", new BigDecimal(totalInterest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("shouqi", "");
            resultIntent.putExtra("permonth", monthlyPayment + "");
        } else {
            resultIntent.putExtra("fangkuan", "");
            resultIntent.putExtra("daikuanzong", loanAmount + "");
            resultIntent.putExtra("yueshu", timeInMonth + "");
            resultIntent.putExtra("huankuanzong", new BigDecimal(principalTotalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("lixi", new BigDecimal(principalTotalInterest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("shouqi", "");
            resultIntent.putExtra("permonth", monthlyPayment + "");
            resultIntent.putExtra("firstmonth", firstPayment + "");
            resultIntent.putExtra("yuejian", monthlyDecrement + "");
        }
        startActivity(resultIntent);
    }

    /**
     * Applies each formula separately to the fund part and the commercial part, each with its own
     * annual fraction but the same term. The monthly payment, first payment, monthly decrease and
     * totals sent are the sums of the two parts.
     */
    public void launchCombinedResult(double fundLoan, int timeInMonth, double fundRate, double commercialLoan, double commercialRate) {
        // 等额本息
        double fundMonthlyRate = fundRate / 12;
        double fundMonthlyPayment = fundLoan * fundRate / 12
                * Math.pow(fundMonthlyRate + 1, timeInMonth) / (Math.pow(fundMonthlyRate + 1, timeInMonth) - 1);
        double fundTotalRepayment = fundMonthlyPayment * timeInMonth;
        double commercialMonthlyRate = commercialRate / 12;
        double commercialMonthlyPayment = commercialLoan * commercialRate / 12
                * Math.pow(commercialMonthlyRate + 1, timeInMonth) / (Math.pow(commercialMonthlyRate + 1, timeInMonth) - 1);
        double commercialTotalRepayment = commercialMonthlyPayment * timeInMonth;
        // Each sum is formed before rounding, so the combined cents come from one rounding instead
        // of two.
        double monthlyPayment = new BigDecimal(fundMonthlyPayment + commercialMonthlyPayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double totalRepayment = new BigDecimal(fundTotalRepayment + commercialTotalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double totalInterest = new BigDecimal(fundTotalRepayment - fundLoan + (commercialTotalRepayment - commercialLoan)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // 等额本金
        double fundMonthlyPrincipal = fundLoan / timeInMonth;
        double fundMonthlyDecrement = fundMonthlyRate * fundMonthlyPrincipal;
        double fundFirstPayment = fundLoan * fundMonthlyRate + fundMonthlyPrincipal;
        double fundPrincipalTotal = (fundMonthlyPrincipal + fundMonthlyDecrement + fundFirstPayment) / 2 * timeInMonth;
        double commercialMonthlyPrincipal = commercialLoan / timeInMonth;
        double commercialMonthlyDecrement = commercialMonthlyRate * commercialMonthlyPrincipal;
        double commercialFirstPayment = commercialMonthlyPrincipal + commercialLoan * commercialMonthlyRate;
        // Same (first + last) / 2 × n series total as the fund part, with the terms added in a
        // different order.
        double commercialPrincipalTotal = (commercialFirstPayment + (commercialMonthlyDecrement + commercialMonthlyPrincipal)) / 2 * timeInMonth;
        double firstPayment = new BigDecimal(fundFirstPayment + commercialFirstPayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // The combined monthly decrease keeps 8 decimals, like the area-based methods.
        double monthlyDecrement = new BigDecimal(fundMonthlyDecrement + commercialMonthlyDecrement).setScale(8, BigDecimal.ROUND_HALF_UP).doubleValue();
        double principalTotalRepayment = new BigDecimal(fundPrincipalTotal + commercialPrincipalTotal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double principalTotalInterest = new BigDecimal(fundPrincipalTotal - fundLoan + (commercialPrincipalTotal - commercialLoan)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // Added before the branch, so both repayment modes carry the union marker.
        resultIntent.putExtra("type", "union");
        if (repayMode == 0) {
            resultIntent.putExtra("fangkuan", "");
            // daikuanzong comes from the combinedLoan field, not from fundLoan + commercialLoan,
            // so the field must hold the current sum before this call.
            resultIntent.putExtra("daikuanzong", new BigDecimal(combinedLoan).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("yueshu", timeInMonth + "");
            resultIntent.putExtra("huankuanzong", new BigDecimal(totalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("lixi", new BigDecimal(totalInterest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("shouqi", "");
            resultIntent.putExtra("permonth", monthlyPayment + "");
        } else {
            resultIntent.putExtra("fangkuan", "");
            resultIntent.putExtra("daikuanzong", new BigDecimal(combinedLoan).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("yueshu", timeInMonth + "");
            resultIntent.putExtra("huankuanzong", new BigDecimal(principalTotalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("lixi", new BigDecimal(principalTotalInterest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("shouqi", "");
            resultIntent.putExtra("permonth", monthlyPayment + "");
            resultIntent.putExtra("firstmonth", firstPayment + "");
            resultIntent.putExtra("yuejian", monthlyDecrement + "");
        }
        startActivity(resultIntent);
    }

    /**
     * Computes the same combined figures as launchCombinedResult, but adds no type extra and
     * rounds the combined monthly decrease to 2 decimals instead of 8.
     */
    public void launchCombinedResultNoType(double fundLoan, int timeInMonth, double fundRate, double commercialLoan, double commercialRate) {
        // 等额本息
        double fundMonthlyRate = fundRate / 12;
        double fundMonthlyPayment = fundLoan * fundRate / 12
                * Math.pow(fundMonthlyRate + 1, timeInMonth) / (Math.pow(fundMonthlyRate + 1, timeInMonth) - 1);
        double fundTotalRepayment = fundMonthlyPayment * timeInMonth;
        double commercialMonthlyRate = commercialRate / 12;
        double commercialMonthlyPayment = commercialLoan * commercialRate / 12
                * Math.pow(commercialMonthlyRate + 1, timeInMonth) / (Math.pow(commercialMonthlyRate + 1, timeInMonth) - 1);
        double commercialTotalRepayment = commercialMonthlyPayment * timeInMonth;
        double monthlyPayment = new BigDecimal(fundMonthlyPayment + commercialMonthlyPayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double totalRepayment = new BigDecimal(fundTotalRepayment + commercialTotalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double totalInterest = new BigDecimal(fundTotalRepayment - fundLoan + (commercialTotalRepayment - commercialLoan)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // 等额本金
        double fundMonthlyPrincipal = fundLoan / timeInMonth;
        double fundMonthlyDecrement = fundMonthlyRate * fundMonthlyPrincipal;
        double fundFirstPayment = fundLoan * fundMonthlyRate + fundMonthlyPrincipal;
        double fundPrincipalTotal = (fundMonthlyPrincipal + fundMonthlyDecrement + fundFirstPayment) / 2 * timeInMonth;
        double commercialMonthlyPrincipal = commercialLoan / timeInMonth;
        double commercialMonthlyDecrement = commercialMonthlyRate * commercialMonthlyPrincipal;
        double commercialFirstPayment = commercialMonthlyPrincipal + commercialLoan * commercialMonthlyRate;
        double commercialPrincipalTotal = (commercialFirstPayment + (commercialMonthlyDecrement + commercialMonthlyPrincipal)) / 2 * timeInMonth;
        double firstPayment = new BigDecimal(fundFirstPayment + commercialFirstPayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double monthlyDecrement = new BigDecimal(fundMonthlyDecrement + commercialMonthlyDecrement).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double principalTotalRepayment = new BigDecimal(fundPrincipalTotal + commercialPrincipalTotal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double principalTotalInterest = new BigDecimal(fundPrincipalTotal - fundLoan + (commercialPrincipalTotal - commercialLoan)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        if (repayMode == 0) {
            resultIntent.putExtra("fangkuan", "");
            resultIntent.putExtra("daikuanzong", new BigDecimal(combinedLoan).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("yueshu", timeInMonth + "");
            resultIntent.putExtra("huankuanzong", new BigDecimal(totalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("lixi", new BigDecimal(totalInterest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("shouqi", "");
            resultIntent.putExtra("permonth", monthlyPayment + "");
        } else {
            resultIntent.putExtra("fangkuan", "");
            resultIntent.putExtra("daikuanzong", new BigDecimal(combinedLoan).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("yueshu", timeInMonth + "");
            resultIntent.putExtra("huankuanzong", new BigDecimal(principalTotalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("lixi", new BigDecimal(principalTotalInterest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            resultIntent.putExtra("shouqi", "");
            resultIntent.putExtra("permonth", monthlyPayment + "");
            resultIntent.putExtra("firstmonth", firstPayment + "");
            resultIntent.putExtra("yuejian", monthlyDecrement + "");
        }
        startActivity(resultIntent);
    }

    /**
     * Re-reads the checked id from the group and switches over the buttons of all three groups.
     * Loan-kind cases set loanMode and which input rows show, repayment cases only set repayMode,
     * and basis cases swap between the area rows and the total row.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The incoming id is replaced by the group's current checked id, so the switch always sees
        // the group's own state.
        checkedId = radioGroup.getCheckedRadioButtonId();
        switch (checkedId) {
            case R.id.shangye:
                loanMode = 0;
                String type = ((RadioButton) findViewById(R.id.shangye)).getText().toString();
                fundLayout.setVisibility(View.GONE);
                commercialLayout.setVisibility(View.GONE);
                ageLayout.setVisibility(View.VISIBLE);
                basisLayout.setVisibility(View.VISIBLE);
                unitLayout.setVisibility(View.VISIBLE);
                areaLayout.setVisibility(View.VISIBLE);
                rateLayout.setVisibility(View.VISIBLE);
                comboRateLayout.setVisibility(View.GONE);
                fundRateLayout.setVisibility(View.GONE);
                // With a typed total, the price, area and ratio rows stay hidden and the total row
                // shows, so changing loan kind keeps the basis tab's layout.
                if (1 == priceMode) {
                    unitLayout.setVisibility(View.GONE);
                    areaLayout.setVisibility(View.GONE);
                    ageLayout.setVisibility(View.GONE);
                    totalLoanLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.gongji:
                loanMode = 1;
                String jx = ((RadioButton) findViewById(R.id.gongji)).getText().toString();
                fundLayout.setVisibility(View.GONE);
                commercialLayout.setVisibility(View.GONE);
                ageLayout.setVisibility(View.VISIBLE);
                basisLayout.setVisibility(View.VISIBLE);
                unitLayout.setVisibility(View.VISIBLE);
                areaLayout.setVisibility(View.VISIBLE);
                rateLayout.setVisibility(View.VISIBLE);
                comboRateLayout.setVisibility(View.GONE);
                fundRateLayout.setVisibility(View.GONE);
                if (1 == priceMode) {
                    unitLayout.setVisibility(View.GONE);
                    areaLayout.setVisibility(View.GONE);
                    ageLayout.setVisibility(View.GONE);
                    totalLoanLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.zuhe:
                // The combined kind has no basis tab. The area, price, ratio, total and
                // single-rate rows hide, and the two amount rows and two rate rows appear.
                loanMode = 2;
                String sy = ((RadioButton) findViewById(R.id.zuhe)).getText().toString();
                fundLayout.setVisibility(View.VISIBLE);
                commercialLayout.setVisibility(View.VISIBLE);
                totalLoanLayout.setVisibility(View.GONE);
                ageLayout.setVisibility(View.GONE);
                basisLayout.setVisibility(View.GONE);
                unitLayout.setVisibility(View.GONE);
                areaLayout.setVisibility(View.GONE);
                rateLayout.setVisibility(View.GONE);
                comboRateLayout.setVisibility(View.VISIBLE);
                fundRateLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.benjin:
                repayMode = 1;
                String bj = ((RadioButton) findViewById(R.id.benjin)).getText().toString();
                break;
            case R.id.benxi:
                repayMode = 0;
                String bx = ((RadioButton) findViewById(R.id.benxi)).getText().toString();
                break;
            case R.id.mianjidanjia:
                priceMode = 0;
                // Restores the term picked earlier on this tab, if any. A missing or empty entry
                // leaves the current text as it is.
                if (yearLabels.get(0) != null && !"".equals(yearLabels.get(0))) {
                    yearSelectText.setText(yearLabels.get(0));
                }
                // Highlights the left tab strip and dims the right one. The total case below does
                // the reverse.
                leftTabView.setBackgroundResource(R.color.text_rb_color);
                rightTabView.setBackgroundResource(R.color.wire_basecolor);
                unitLayout.setVisibility(View.VISIBLE);
                areaLayout.setVisibility(View.VISIBLE);
                ageLayout.setVisibility(View.VISIBLE);
                totalLoanLayout.setVisibility(View.GONE);
                break;
            case R.id.daikuanzonge:
                priceMode = 1;
                if (yearLabels.get(1) != null && !"".equals(yearLabels.get(1))) {
                    yearSelectText.setText(yearLabels.get(1));
                }
                leftTabView.setBackgroundResource(R.color.wire_basecolor);
                rightTabView.setBackgroundResource(R.color.text_rb_color);
                unitLayout.setVisibility(View.GONE);
                areaLayout.setVisibility(View.GONE);
                ageLayout.setVisibility(View.GONE);
                totalLoanLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_anjiecheng:
                // Cleared so a confirm without a reported pick uses the fallback label rather than
                // a value left from the other popup.
                selectedOption = null;
                showSelectorPopup(1);
                break;
            case R.id.layout_anjienian:
                selectedOption = null;
                showSelectorPopup(2);
                break;
            case R.id.jisuan:
                // A new intent per press, so extras from an earlier calculation, such as
                // firstmonth, do not carry into this one.
                resultIntent = new Intent(FangDaiJiSuanActivity.this, JiSuanJieGuos.class);
                if (loanMode == 0) {
                    // All inputs of the area form must be non-empty, and neither label may read
                    // 请选择, before anything is parsed. Otherwise control falls to the next branch
                    // and then to the checks that name the first missing field.
                    if (priceMode == 0 && !unitPriceInput.getText().toString().equals("")
                            && !areaInput.getText().toString().equals("")
                            && !ageSelectText.getText().toString().equals("") && !ageSelectText.getText().toString().trim().equals("请选择")
                            && !"".equals(yearSelectText.getText().toString()) && !yearSelectText.getText().toString().trim().equals("请选择")
                            && !rateInput.getText().toString().equals("")) {
                        // Parses the rate as a float first, so text such as "." shows the rate
                        // message and returns instead of failing at the later parse. Inside this
                        // branch loanMode is 0, so the single-rate check is the one taken.
                        try {
                            if (loanMode != 2) {
                                float rx = Float.parseFloat(rateInput.getText().toString());
                                if (!isRateValid(rx)) {
                                    showToast(invalidRateMessage);
                                    return;
                                }
                            } else {
                                float sy = Float.parseFloat(commercialRateInput.getText().toString());
                                float gjj = Float.parseFloat(fundRateInput.getText().toString());
                                if (!isRateValid(sy) && !isRateValid(gjj)) {
                                    showToast(invalidRateMessage);
                                    return;
                                }
                            }
                        } catch (NumberFormatException ex) {
                            showToast(invalidRateMessage);
                            return;
                        }
                        // Months come from fixed character positions. 7 characters, as in
                        // "8年(96期）", use substring(3, 5) to get "96". 8 characters, as in
                        // "9年(108期）", use substring(3, 6) to get "108". 9 characters, as in
                        // "10年(120期）" or "30年（360期）", use substring(4, 7).
                        if (yearSelectText.getText().toString().length() == 7) {
                            termMonths = Integer.parseInt(yearSelectText.getText().toString().substring(3, 5));
                        } else if (yearSelectText.getText().toString().length() == 8) {
                            termMonths = Integer.parseInt(yearSelectText.getText().toString().substring(3, 6));
                        } else if (yearSelectText.getText().toString().length() == 9){
                            termMonths = Integer.parseInt(yearSelectText.getText().toString().substring(4, 7));
                        }
                        // rate stays a percent here and is divided by 100 at the call, so 4.9 is
                        // passed as 0.049.
                        rate = Double.parseDouble(rateInput.getText().toString());
                        // Reading one character is enough because the ratio labels run from 2成 to
                        // 9成.
                        loanRatioTenths = Integer.parseInt(ageSelectText.getText().toString().charAt(0) + "");
                        unitPriceValue = Double.parseDouble(unitPriceInput.getText().toString());
                        areaValue = Double.parseDouble(areaInput.getText().toString());
                        if (isRateValid((float) rate)) {
                            // The house price passed is unit price × area; for example 20000 × 90
                            // gives 1,800,000, of which the ratio share is lent.
                            launchCommercialFromArea(unitPriceValue * areaValue, termMonths, rate / 100);
                        } else {
                            showToast(invalidRateMessage);
                        }
                    } else if (1 == priceMode && !totalPriceInput.getText().toString().equals("")
                            && !yearSelectText.getText().toString().equals("") && !yearSelectText.getText().toString().trim().equals("请选择")
                            && !rateInput.getText().toString().equals("")) {
                        // The typed total is in ten thousands of yuan, so 100 becomes 1,000,000
                        // before the launch.
                        totalLoanYuan = Double.parseDouble(totalPriceInput.getText().toString()) * 10000;
                        // parseRate yields 0 for text that is not a number, and isRateValid below
                        // then rejects it with the rate message.
                        rate = parseRate(rateInput);
                        if (yearSelectText.getText().toString().length() == 7) {
                            termMonths = Integer.parseInt(yearSelectText.getText().toString().substring(3, 5));
                        } else if (yearSelectText.getText().toString().length() == 8) {
                            termMonths = Integer.parseInt(yearSelectText.getText().toString().substring(3, 6));
                        } else if (yearSelectText.getText().toString().length() == 9){
                            termMonths = Integer.parseInt(yearSelectText.getText().toString().substring(4, 7));
                        }
                        if (isRateValid((float) rate)) {
                            launchCommercialFromTotal(totalLoanYuan, termMonths, rate / 100);
                        } else {
                            showToast(invalidRateMessage);
                        }
                    } else {
                        // With a typed total, promptTypedTotal chooses the message. The area-form
                        // checks after it apply only when priceMode is 0.
                        if (1 == priceMode) {
                            promptTypedTotal();
                            return;
                        }
                        if (unitPriceInput.getText().toString().trim().equals("")) {
                            showToast("请输入价格");
                            return;
                        }
                        if (areaInput.getText().toString().trim().equals("")) {
                            showToast("请输入面积");
                            return;
                        }
                        if (ageSelectText.getText().toString().equals("") || ageSelectText.getText().toString().trim().equals("请选择")) {
                            showToast("请选择按揭成数");
                            return;
                        }
                        if (yearSelectText.getText().toString().equals("") || yearSelectText.getText().toString().equals("请选择")) {
                            showToast("请选择按揭年数");
                            return;
                        }
                        if (rateInput.getText().toString().trim().equals("")) {
                            showToast("请输入年利率");
                            return;
                        }
                    }
                } else if (1 == loanMode) {
                    // Same form handling as the commercial branch, but the rate goes straight
                    // through parseRate without a float pre-check, and the results go to the fund
                    // launch methods.
                    if (priceMode == 0 && !unitPriceInput.getText().toString().equals("")
                            && !areaInput.getText().toString().equals("")
                            && !ageSelectText.getText().toString().equals("") && !ageSelectText.getText().toString().trim().equals("请选择")
                            && !"".equals(yearSelectText.getText().toString()) && !yearSelectText.getText().toString().trim().equals("请选择")
                            && !rateInput.getText().toString().equals("")) {
                        if (yearSelectText.getText().toString().length() == 7) {
                            termMonths = Integer.parseInt(yearSelectText.getText().toString().substring(3, 5));
                        } else if (yearSelectText.getText().toString().length() == 8) {
                            termMonths = Integer.parseInt(yearSelectText.getText().toString().substring(3, 6));
                        } else if (yearSelectText.getText().toString().length() == 9){
                            termMonths = Integer.parseInt(yearSelectText.getText().toString().substring(4, 7));
                        }
                        rate = parseRate(rateInput);
                        loanRatioTenths = Integer.parseInt(ageSelectText.getText().toString().charAt(0) + "");
                        unitPriceValue = Double.parseDouble(unitPriceInput.getText().toString());
                        areaValue = Double.parseDouble(areaInput.getText().toString());
                        if (isRateValid((float) rate)) {
                            launchFundFromArea(unitPriceValue * areaValue, termMonths, rate / 100);
                        } else {
                            showToast(invalidRateMessage);
                        }
                    } else if (1 == priceMode && !totalPriceInput.getText().toString().equals("")
                            && !yearSelectText.getText().toString().equals("") && !yearSelectText.getText().toString().trim().equals("请选择")
                            && !rateInput.getText().toString().equals("")) {
                        totalLoanYuan = Double.parseDouble(totalPriceInput.getText().toString()) * 10000;
                        rate = parseRate(rateInput);
                        if (yearSelectText.getText().toString().length() == 7) {
                            termMonths = Integer.parseInt(yearSelectText.getText().toString().substring(3, 5));
                        } else if (yearSelectText.getText().toString().length() == 8) {
                            termMonths = Integer.parseInt(yearSelectText.getText().toString().substring(3, 6));
                        } else if (yearSelectText.getText().toString().length() == 9){
                            termMonths = Integer.parseInt(yearSelectText.getText().toString().substring(4, 7));
                        }
                        if (isRateValid((float) rate)) {
                            launchFundFromTotal(totalLoanYuan, termMonths, rate / 100);
                        } else {
                            showToast(invalidRateMessage);
                        }
                    } else {
                        if (1 == priceMode) {
                            promptTypedTotal();
                            return;
                        }
                        if (unitPriceInput.getText().toString().trim().equals("")) {
                            showToast("请输入价格");
                            return;
                        }
                        if (areaInput.getText().toString().trim().equals("")) {
                            showToast("请输入面积");
                            return;
                        }
                        if (ageSelectText.getText().toString().equals("") || ageSelectText.getText().toString().trim().equals("请选择")) {
                            showToast("请选择按揭成数");
                            return;
                        }
                        if (yearSelectText.getText().toString().equals("") || yearSelectText.getText().toString().trim().equals("请选择")) {
                            showToast("请选择按揭年数");
                            return;
                        }
                        if (rateInput.getText().toString().trim().equals("")) {
                            showToast("请输入年利率");
                            return;
                        }
                    }
                } else if (2 == loanMode && !commercialLoanInput.getText().toString().equals("") && !fundLoanInput.getText().toString().equals("")
                        && !yearSelectText.getText().toString().equals("") && !yearSelectText.getText().toString().trim().equals("请选择")
                        && !commercialRateInput.getText().toString().equals("") && !fundRateInput.getText().toString().equals("")) {
                    // Both amounts are typed in ten thousands of yuan; for example 30 and 70 give
                    // 300,000 and 700,000, and combinedLoan becomes 1,000,000.
                    double shangyeLoan = Double.parseDouble(commercialLoanInput.getText().toString()) * 10000;
                    double gongjiLoan = Double.parseDouble(fundLoanInput.getText().toString()) * 10000;
                    double shangyeRate = parseRate(commercialRateInput);
                    double gongjiRate = parseRate(fundRateInput);
                    if (yearSelectText.getText().toString().length() == 7) {
                        termMonths = Integer.parseInt(yearSelectText.getText().toString().substring(3, 5));
                    } else if (yearSelectText.getText().toString().length() == 8) {
                        termMonths = Integer.parseInt(yearSelectText.getText().toString().substring(3, 6));
                    } else if (yearSelectText.getText().toString().length() == 9) {
                        termMonths = Integer.parseInt(yearSelectText.getText().toString().substring(4, 7));
                    }
                    combinedLoan = shangyeLoan + gongjiLoan;
                    // Both rates must pass. Either one at 0 (unparseable) or outside (0, 100)
                    // shows the rate message and launches nothing.
                    if (isRateValid((float) gongjiRate) && isRateValid((float) shangyeRate)) {
                        launchCombinedResult(gongjiLoan, termMonths, gongjiRate / 100, shangyeLoan, shangyeRate / 100);
                    } else {
                        showToast(invalidRateMessage);
                    }
                } else {
                    // Reached for the combined kind when an amount or rate is empty or the term is
                    // unselected. The fields are checked in this order, and only the first missing
                    // one is named.
                    if (commercialLoanInput.getText().toString().trim().equals("")) {
                        showToast("请输入商业贷款金额");
                        return;
                    }
                    if (fundLoanInput.getText().toString().trim().equals("")) {
                        showToast("请输入公积金贷款金额");
                        return;
                    }
                    if (commercialRateInput.getText().toString().trim().equals("")) {
                        showToast("请输入商业利率");
                        return;
                    }
                    if (yearSelectText.getText().toString().equals("") || yearSelectText.getText().toString().trim().equals("请选择")) {
                        showToast("请选择按揭年数");
                        return;
                    }
                    if (fundRateInput.getText().toString().trim().equals("")) {
                        showToast("请输入公积金利率");
                        return;
                    }
                }
                break;
        }
    }
}
