/*
 * Shows a month calendar that marks per-day counts loaded through CalendarPresenter for the
 * logged-in session, one month at a time. initData fills the shared requestParams map, asks the
 * presenter for the current month, limits browsing to the year up to today and hooks month changes
 * so each newly shown month is requested the same way. setSchemeData turns the returned list into
 * marks for the month named in requestParams' year_month, so that key must be set before each
 * load. The left and right image views page months and the back view closes the screen.
 */
package com.velvoza.hanggongefamily.newpro.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;

import app.data.CalendarDataResponse;
import presenter.CalendarPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarActivity extends XActivity<CalendarPresenter> {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.tv_cur_date)
    TextView tvCurDate;


    public List<Integer> schemeDays;
    public int curYear;
    public int curMonth;
    public int curDay;
    /**
     * Reused for every request; after initData only year_month changes.
     */
    public Map<String, String> requestParams = new HashMap<>();
    public boolean selectToday = true;

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        tvTitle.setText("工匠徽章打卡日历");
        requestParams.put("login_name", GhApplication.getLoginName(this));
        requestParams.put("ses_id", GhApplication.getSesId(this));
        curYear = calendarView.getCurYear();
        curMonth = calendarView.getCurMonth();
        curDay = calendarView.getCurDay();
        // The month is not zero-padded, so month 3 yields a value ending in "-3".
        requestParams.put("year_month", curYear + "-" + curMonth);
        getP().loadCalendar(requestParams);
        tvCurDate.setText(curYear + "年" + curMonth + "月");
        // Allows scrolling from the same day one year back up to today, so paging cannot move past
        // the current month.
        calendarView.setRange(calendarView.getCurYear() - 1, calendarView.getCurMonth(), calendarView.getCurDay(), calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                tvCurDate.setText(year + "年" + month + "月");
                // Overwritten before the load so setSchemeData parses this month, not the
                // previously shown one.
                requestParams.put("year_month", year + "-" + month);
                getP().loadCalendar(requestParams);
                // setSchemeData reads selectToday; it is true only while the shown month equals
                // the month captured in initData.
                if (year == curYear && month == curMonth) {
                    selectToday = true;
                } else {
                    selectToday = false;
                }
            }
        });
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                // Every date except today is intercepted
                int day = calendar.getDay();
                int year = calendar.getYear();
                int month = calendar.getMonth();
                // Compares against the values captured in initData, not a freshly read current
                // date.
                return curYear != year || curMonth != month || curDay != day;
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

            }
        });
    }

    /**
     * Builds a library Calendar carrying only year, month, day and scheme text; setSchemeData uses
     * one as the map value and another's toString as the key.
     */
    public final Calendar createSchemeDay(int year, int month, int day, String schemeName) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(schemeName);
        return calendar;
    }

    /**
     * Null or empty data leaves any existing marks as they are. Marks go into the month that was
     * asked for (requestParams' year_month).
     */
    public void setSchemeData(CalendarDataResponse response) {
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            schemeDays = response.getData();
            Map<String, Calendar> map = new HashMap<>();
            // year_month must be two numeric parts joined by "-", or the parseInt calls or array
            // access below throw.
            String[] yearMonth = requestParams.get("year_month").split("-");
            // Index i holds the value for day i+1; for data [0, 3], day 1 gets no mark and day 2
            // is marked "+3".
            for (int i = 0; i < schemeDays.size(); i++) {
                // Zero and negative values get no mark.
                if (schemeDays.get(i) > 0) {
                    map.put(createSchemeDay(Integer.parseInt(yearMonth[0]), Integer.parseInt(yearMonth[1]), i + 1, "+" + String.valueOf(schemeDays.get(i))).toString(),
                            createSchemeDay(Integer.parseInt(yearMonth[0]), Integer.parseInt(yearMonth[1]), i + 1, "+" + String.valueOf(schemeDays.get(i))));
                }
            }
            // Set by onMonthChange when the shown year and month equal curYear and curMonth.
            if (selectToday) {
                calendarView.scrollToCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
            }
            calendarView.setSchemeDate(map);
        }

    }

    @OnClick({R.id.iv_back, R.id.iv_left, R.id.iv_right})
    public void onClick(View view) {
        // Left and right move the calendar one month back or forward, within the range set in
        // initData.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_left:
                calendarView.scrollToPre();
                break;
            case R.id.iv_right:
                calendarView.scrollToNext();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    public CalendarPresenter getPresenter() {
        return new CalendarPresenter();
    }
}
