package com.velvoza.hanggongefamily.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activity.JiaBanFeiActivity;
import com.velvoza.hanggongefamily.oldservice.activity.FangDaiJiSuanActivity;
import com.velvoza.hanggongefamily.oldservice.activity.GongZiJiSuanActivity;
import com.velvoza.hanggongefamily.oldservice.activity.JiSuanJieGuos;
import com.velvoza.hanggongefamily.oldservice.activity.WuXianYiJinActivity;
import com.velvoza.hanggongefamily.oldservice.activity.ZhuYuanActivity;
import com.velvoza.hanggongefamily.widget.SwipeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.StandInServer;
import testutil.Wait;

/** The calculators of the convenience-services screen: each computes from the numbers typed. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * Casts to TextView, so it also works for EditText ids, since EditText extends TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText triggers the screens' text watchers, so each call recomputes the results the next
     * assertion reads.
     */
    private static void type(android.app.Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Commercial loan on 20000 yuan/m2 x 90 m2, 7 tenths borrowed over 240 months. */
    private static FangDaiJiSuanActivity mortgageForm(String rate) {
        FangDaiJiSuanActivity a = Robolectric.buildActivity(FangDaiJiSuanActivity.class).setup().get();
        type(a, R.id.yuanmeiping, "20000");
        type(a, R.id.pingfangmi, "90");
        // the ratio and term pickers confirmed at their defaults (7成, 20 years)
        a.findViewById(R.id.layout_anjiecheng).performClick();
        // popupView only holds the picker's confirm button after the row click above has opened
        // it, so each row click must come before its confirm.
        a.popupView.findViewById(R.id.wancheng).performClick();
        a.findViewById(R.id.layout_anjienian).performClick();
        a.popupView.findViewById(R.id.wancheng).performClick();
        type(a, R.id.lilv, rate);
        return a;
    }

    @Test
    public void mortgageShowsMonthlyPaymentOnResultScreen() {
        FangDaiJiSuanActivity form = mortgageForm("4.9");
        form.findViewById(R.id.jisuan).performClick();
        // getNextStartedActivity removes the Intent it returns, so later null checks on the same
        // form only see activities started after this point.
        Intent result = shadowOf(form).getNextStartedActivity();
        assertEquals(JiSuanJieGuos.class.getName(), result.getComponent().getClassName());

        JiSuanJieGuos shown = Robolectric.buildActivity(JiSuanJieGuos.class, result).setup().get();
        // The loan is 20000 × 90 × 0.7 = 1260000, matching the 7-tenths default confirmed in
        // mortgageForm.
        assertEquals("1260000元", text(shown, R.id.daikuan));
        assertEquals("8246元", text(shown, R.id.yuan));
        assertEquals("240月", text(shown, R.id.yueshu));
    }

    @Test
    public void mortgageRejectsRateOutsideZeroToHundredAndMissingFields() {
        FangDaiJiSuanActivity form = mortgageForm("100");
        form.findViewById(R.id.jisuan).performClick();
        assertEquals("请输入正确的贷款利率", ShadowToast.getTextOfLatestToast());
        // A rejected input must both show the toast and start no result screen.
        assertNull(shadowOf(form).getNextStartedActivity());

        // Clearing the area with the rate still at 100 shows that the missing-area check wins,
        // because its toast replaces the rate toast.
        type(form, R.id.pingfangmi, "");
        form.findViewById(R.id.jisuan).performClick();
        assertEquals("请输入面积", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aLoneDecimalPointIsRefusedRatherThanStoppingTheCalculators() {
        FangDaiJiSuanActivity form = mortgageForm(".");
        form.findViewById(R.id.jisuan).performClick();
        assertEquals("请输入正确的贷款利率", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        // No assertion follows; the test passes as long as this click and the next one throw
        // nothing with the rate still ".".
        form.findViewById(R.id.gongji).performClick(); // the fund loan reads the same rate
        form.findViewById(R.id.jisuan).performClick();

        GongZiJiSuanActivity tax = Robolectric.buildActivity(GongZiJiSuanActivity.class).setup().get();
        type(tax, R.id.edt_personmoney, ".");
        // Here "." leaves the after-tax total at zero instead of failing.
        assertEquals("0.00", text(tax, R.id.tv_heji));
        // "." is the first key of ".5": hospital aid and insurance wait for the number
        ZhuYuanActivity aid = Robolectric.buildActivity(ZhuYuanActivity.class).setup().get();
        type(aid, R.id.inputmoney, ".");
        // 0.10 is 20% of 0.5, so the first band applies once the number is complete.
        type(aid, R.id.inputmoney, ".5");
        assertEquals("0.10", text(aid, R.id.bz1));
        WuXianYiJinActivity fund = Robolectric.buildActivity(WuXianYiJinActivity.class).setup().get();
        type(fund, R.id.edt_money, ".");
        type(fund, R.id.edt_money, "5000");
        // 875.00 is 17.5% of 5000, the same as typing 5000 directly in the insurance test below.
        assertEquals("875.00", text(fund, R.id.tv_gr_zongmoney));
    }

    @Test
    public void incomeTaxUsesTheBandOfTheTaxableAmount() {
        GongZiJiSuanActivity a = Robolectric.buildActivity(GongZiJiSuanActivity.class).setup().get();
        type(a, R.id.edt_personmoney, "10000");
        // 17.5% of 10000; the taxable amount 10000 − 1750 − 3500 = 4750 falls in the 20% band, and
        // 10000 − 1750 − 395 = 7855.
        assertEquals("1750.00", text(a, R.id.tv_wuxianyijinmoney));
        assertEquals("20%", text(a, R.id.tv_shuilv));
        assertEquals("395.00", text(a, R.id.tv_yingjiaoshui));
        assertEquals("7855.00", text(a, R.id.tv_heji));
        // below the 2586 floor nothing is left over
        type(a, R.id.edt_personmoney, "2000");
        // 452.55 is 17.5% of 2586, so the base is raised to the floor even though the salary is
        // 2000.
        assertEquals("452.55", text(a, R.id.tv_wuxianyijinmoney));
        assertEquals("0.00", text(a, R.id.tv_heji));
    }

    @Test
    public void incomeTaxOfASalaryWithCentsIsNotACentShort() {
        GongZiJiSuanActivity a = Robolectric.buildActivity(GongZiJiSuanActivity.class).setup().get();
        // 4248.48 - 743.48 - 3500 = 5.00 taxable, 3% of it 0.15
        type(a, R.id.edt_personmoney, "4248.48");
        assertEquals("5.00", text(a, R.id.tv_suodeshui));
        assertEquals("0.15", text(a, R.id.tv_yingjiaoshui));
        assertEquals("3504.85", text(a, R.id.tv_heji));
        type(a, R.id.edt_personmoney, "2590");
        // 2590 is just above the floor, so 17.5% of 2590 = 453.25 uses the salary itself as the
        // base.
        assertEquals("453.25", text(a, R.id.tv_wuxianyijinmoney));
    }

    @Test
    public void insuranceAndFundClampTheBaseBetweenFloorAndCeiling() {
        WuXianYiJinActivity a = Robolectric.buildActivity(WuXianYiJinActivity.class).setup().get();
        type(a, R.id.edt_money, "5000");
        assertEquals("875.00", text(a, R.id.tv_gr_zongmoney));
        // The company share is 1975, 39.5% of 5000.
        assertEquals("1975.00", text(a, R.id.tv_gs_zongmoney));
        type(a, R.id.edt_money, "20000");
        // 2262.75 / 0.175 = 12930, so a base of 20000 is lowered to 12930.
        assertEquals("2262.75", text(a, R.id.tv_gr_zongmoney));
        type(a, R.id.edt_money, "2586");
        String atFloor = text(a, R.id.tv_gr_zongmoney);
        type(a, R.id.edt_money, "1000");
        // Any salary below 2586 yields the same personal total as 2586 itself.
        assertEquals(atFloor, text(a, R.id.tv_gr_zongmoney));
    }

    @Test
    public void hospitalAidAddsTheBandsWithinMinimumAndCap() {
        ZhuYuanActivity a = Robolectric.buildActivity(ZhuYuanActivity.class).setup().get();
        type(a, R.id.inputmoney, "20000");
        assertEquals("12200.00", text(a, R.id.sum));
        type(a, R.id.inputmoney, "300");
        assertEquals("60.00", text(a, R.id.bz1));
        // The bands give 60.00, but the sum is raised to 100.0, which is formatted without two
        // decimals.
        assertEquals("100.0", text(a, R.id.sum));
        type(a, R.id.inputmoney, "90000");
        assertEquals("21000.00", text(a, R.id.bz4));
        // 30200.00 is below the 20000 × 0.61 ratio, which shows that the sum is capped at large
        // amounts.
        assertEquals("30200.00", text(a, R.id.sum));
    }

    /** Overtime pay (the older screen): days added before the holiday service answers are priced at nothing. */
    @Test
    public void overtimeDaysAddedBeforeTheHolidayAnswerCountAsNothing() {
        JiaBanFeiActivity a = Robolectric.buildActivity(JiaBanFeiActivity.class).setup().get();
        type(a, R.id.edt_jiabanfeimoney, "8700");
        for (String day : new String[] {"2026-12-19", "2026-12-20"}) {
            // as the date picker does, without its holiday request
            a.selectedDate = day;
            a.showAddDialog();
            a.timeInput.setText("3");
            a.confirmButton.performClick();
        }
        // The second record is checked, and the total is also zero, so neither day was priced.
        assertEquals("0.00", a.overtimeRecords.get(1).getMoney());
        assertEquals("0.00", text(a, R.id.tv_jiaban_zong));
    }

    /** The overtime screen asks the stand-in at PATH for its holiday answers. */
    private static void holidayService(JiaBanFeiActivity a, String path) throws Exception {
        // The field is private, so reflection is needed; the call must happen before the add
        // click, which starts the fetch.
        Field url = JiaBanFeiActivity.class.getDeclaredField("holidayApiUrl");
        url.setAccessible(true);
        url.set(a, StandInServer.ensureStarted().baseUrl() + path);
    }

    /** Overtime pay: when the holiday service fails, the request for a picked day ends instead of asking forever. */
    @Test
    public void overtimeHolidayRequestEndsWhenTheServiceFails() throws Exception {
        JiaBanFeiActivity a = Robolectric.buildActivity(JiaBanFeiActivity.class).setup().get();
        // the stand-in has no such service: every request fails
        holidayService(a, "xiaogg/holiday/holiday");
        a.findViewById(R.id.tv_jiaban_add).performClick();
        // returnData confirms the picker's current date, which is today, and starts a
        // HolidayFetchThread.
        a.datePicker.returnData();
        // The wait ends only when no fetch thread is alive, which proves the request stopped
        // instead of retrying.
        Wait.until(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t instanceof JiaBanFeiActivity.HolidayFetchThread));
        assertNull(a.holidayJson);
    }

    /** Overtime pay: a day swiped away from the middle takes its hours along, so a new salary prices the newest day by its own hours. */
    @Test
    public void overtimeDaySwipedFromTheMiddleLeavesTheNewestDayItsHours() throws Exception {
        JiaBanFeiActivity a = Robolectric.buildActivity(JiaBanFeiActivity.class).setup().get();
        holidayService(a, "api/holiday.php");
        type(a, R.id.edt_jiabanfeimoney, "8700");
        // today, picked as the user does, once the holiday answer is in
        a.findViewById(R.id.tv_jiaban_add).performClick();
        a.datePicker.returnData();
        // The hours dialog is only filled once the answer has arrived, so today is priced with a
        // known holiday status.
        Wait.until(() -> a.holidayJson != null);
        a.timeInput.setText("1");
        a.confirmButton.performClick();
        // no rate box touched: the workday rate, 8700 / 174 * 1.5 * 1 hour
        assertEquals("75.00", a.overtimeRecords.get(0).getMoney());
        for (String[] day : new String[][] {{"2020-01-06", "2"}, {"2020-01-07", "3"}}) {
            // as the date picker does, the holiday answer already in
            a.selectedDate = day[0];
            a.showAddDialog();
            a.timeInput.setText(day[1]);
            a.confirmButton.performClick();
        }
        // Draining the main looper lets the ListView lay out its rows before getChildAt reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = a.findViewById(R.id.list_jiaban_history);
        // the middle day's delete button, behind its swiped row
        ((SwipeLayout) list.getChildAt(1)).getDeleteView().performClick();
        assertEquals("3", a.overtimeRecords.get(1).getTime());

        type(a, R.id.edt_jiabanfeimoney, "17400");
        // 17400 / 174 * 1.5 * 3 hours
        assertEquals("450.00", a.overtimeRecords.get(1).getMoney());
    }
}
