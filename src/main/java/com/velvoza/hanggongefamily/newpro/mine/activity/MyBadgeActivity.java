/*
 * Shows the user's remaining badge count, an expiry tip and a paged list of badge change records
 * for a chosen month, and lets the user exchange integral. initData sets up the status bar and the
 * list, fills the level and month labels, seeds the shared params map and requests the first page;
 * onRecordsLoaded then updates the count, the tip and the list. Refresh, load-more and the month
 * picker each write page_num and year_month into params before reloading, which keeps pageNum and
 * params in step. The exchange button checks remain_integral and opens a dialog that sends the
 * entered amount, and onExchangeResult shows the reply and reloads the details.
 */
package com.velvoza.hanggongefamily.newpro.mine.activity;

import com.velvoza.hanggongefamily.base.ApiConfig;

import app.adapter.RefundAdapter;
import app.data.BadgePage;
import app.data.SessionStore;
import app.data.UserBean;
import app.model.ResponseBase;
import app.popup.GridDividerDecoration;
import app.util.ToastUtils;
import app.util2.DateUtils;
import app.util2.ScreenUtils;
import app.util2.UserSession;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.newpro.inclusive.activity.MoreActivitiesActivity;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import presenter.MyBadgePresenter;

/*
* 我的徽章
* */
public class MyBadgeActivity extends XActivity<MyBadgePresenter> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_level_num)
    TextView tvLevelNum;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_integral_num)
    TextView tvIntegralNum;
    @BindView(R.id.bt_exchange)
    Button btExchange;
    @BindView(R.id.bt_use)
    Button btUse;
    @BindView(R.id.ll_out_date_tips)
    LinearLayout llOutDateTips;
    @BindView(R.id.tv_out_date_badge)
    TextView tvOutDateBadge;
    @BindView(R.id.rv_integral_detail)
    RecyclerView rvIntegralDetail;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Read once in initData, so the exchange checks compare against the remain_integral stored at
     * that moment.
     */
    public UserBean userBean;
    public SessionStore userInfo;
    /**
     * Every detail request reuses this one map. showExchangeDialog sends the login, the session and
     * integral_num in a separate map. onExchangeResult then reloads the details with this map.
     */
    public Map<String,String> params = new HashMap<>();
    public List<BadgePage.ChangeRecord> records = new ArrayList<>();
    public RefundAdapter adapter;
    /**
     * Mirrors page_num in params. Refresh and a month change set it to 1, and load-more adds 1.
     */
    public int pageNum = 1;//默认第一页
    public String pageSize = "10";//10条
    /**
     * Starts at 0, so a load-more before the first response moves to page 2, which is above 0, and
     * only shows the toast.
     */
    public int totalPage;//总页数
    /**
     * Starts from DateUtils.currentYearMonth, and the picker then sets it in yyyy-MM form; the
     * labels take the parts before and after the dash.
     */
    public String yearMonth;//时间参数
    /**
     * The pieces of level_name split on "L".
     */
    public String[] levels;
    public String levelName;
    public com.xuexiang.xui.widget.picker.widget.TimePickerView datePicker;

    @Override
    public int getLayoutId() {
        return R.layout.acitivty_my_badge;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Makes the status bar transparent, fits rlTitle below it and uses dark status-bar icons.
        ImmersionBar.with(this).transparentStatusBar().titleBar(rlTitle).statusBarDarkFont(true).init();

        // Runs before any request so the adapter exists when onRecordsLoaded calls setNewData.
        initDetailList();

        userBean = UserSession.getUser(activity);
        levelName = userBean.level_name;
        if(!TextUtils.isEmpty(levelName)){
            if(levelName.contains("L")){
                // With limit -1 trailing empty parts are kept: "ABL2" gives ["AB","2"], so the
                // labels show "AB" and "L2", and "ABL" gives a second label of just "L". When
                // there are several "L"s, only the text between the first and second reaches
                // levels[1].
                levels = levelName.split("L", -1);
                tvLevel.setText(levels[0]);
                tvLevelNum.setText("L" + levels[1]);
            }
        }

        // Provides login_name and ses_id for both the detail map and the exchange map.
        userInfo = UserSession.getSession(activity);

        yearMonth = DateUtils.currentYearMonth();
        if(!TextUtils.isEmpty(yearMonth)){
            if(yearMonth.contains("-")){
                tvYear.setText(yearMonth.split("-")[0]);
                tvMonth.setText(yearMonth.split("-")[1]);
            }
        }

        // Seeded once. Later requests overwrite only page_num and year_month, so the login and
        // session values stay as read at start.
        params.put("login_name",userInfo.login_name);
        params.put("ses_id",userInfo.ses_id);
        params.put("year_month",yearMonth);
        params.put("page_num",String.valueOf(pageNum));
        params.put("page_size",pageSize);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Returning to page 1 makes onRecordsLoaded replace records instead of appending
                // to them.
                pageNum = 1;
                params.put("year_month",yearMonth);
                params.put("page_num",String.valueOf(pageNum));
                getP().loadBadgeDetail(params);
                // The indicator closes right after the request is sent, not when the response
                // arrives.
                refreshLayout.finishRefresh();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and pageNum 3, a pull moves to 4, shows the toast and
                // sends nothing. pageNum stays at 4 and rises with each further pull until a
                // refresh or a month change resets it.
                pageNum++;
                if(pageNum > totalPage){
                    showToast("没有更多数据了");
                }else {
                    params.put("year_month",yearMonth);
                    params.put("page_num",String.valueOf(pageNum));
                    getP().loadBadgeDetail(params);
                }
                refreshLayout.finishLoadMore();
            }
        });

        getP().loadBadgeDetail(params);
    }


    @OnClick({R.id.iv_back,R.id.bt_exchange,R.id.bt_use,R.id.ll_choose_date,R.id.ll_out_date_tips,R.id.tv_rule})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                // ActivityUtils.finishActivity(Class) closes the open activities of this class.
                com.blankj.utilcode.util.ActivityUtils.finishActivity(MyBadgeActivity.class);
                break;
            case R.id.bt_use:
            case R.id.ll_out_date_tips:
                // The use button and the expiry tip both open MoreActivitiesActivity.
                com.blankj.utilcode.util.ActivityUtils.startActivity(MoreActivitiesActivity.class);
                break;
            case R.id.ll_choose_date:
                Calendar startDate = Calendar.getInstance();
                // Calendar.MONTH is zero-based, so 11 is the last month of the year. The other
                // fields keep today's values, and this sets the earliest month that can be picked.
                startDate.set(Calendar.YEAR, 2023);
                startDate.set(Calendar.MONTH,11);
                Calendar endDate = Calendar.getInstance();
                // Built on the first tap and reused afterwards, so its range keeps the endDate
                // from that first build.
                if(datePicker == null){
                    datePicker = new com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder(activity, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelected(Date date, View v) {
                            // Choosing a month reloads the details with the new year_month.
                            // pageNum and page_num go back to page 1.
                            yearMonth = DateUtils.formatDate(date,"yyyy-MM");
                            pageNum = 1;
                            params.put("page_num", String.valueOf(pageNum));
                            tvYear.setText(DateUtils.formatDate(date,"yyyy"));
                            tvMonth.setText(DateUtils.formatDate(date, "MM"));
                            params.put("year_month", yearMonth);
                            getP().loadBadgeDetail(params);
                        }
                    })
                            .setTitleText("日期选择")
                            .setType(true, true, false, false, false, false)
                            .setRangDate(startDate, endDate)
                            .setCancelText("取消")
                            .setCyclic(false)
                            .build();
                }
                datePicker.show();
                break;
            case R.id.bt_exchange:
                // An empty remain_integral makes the tap do nothing.
                if(!TextUtils.isEmpty(userBean.remain_integral)){
                    int remainIntegral = Integer.parseInt(userBean.remain_integral);
                    // Zero or a negative balance shows a toast instead of opening the dialog.
                    if(remainIntegral <= 0){
                        showToast("可用积分不足");
                    }else {
                        showExchangeDialog();
                    }
                }
                break;
            case R.id.tv_rule:
                Intent it = new Intent(activity, CommonWebActivity.class);
                // CommonWebActivity receives the rule page address under "url", built from
                // ApiConfig.SERVER plus a hash route.
                it.putExtra("url",ApiConfig.SERVER + "unionApp/module/newH5/index.html#/badgeRule/badgeRule");
                startActivity(it);
                break;
        }

    }


    public void onRecordsLoaded(BadgePage info){
        // Only result "0" updates the screen. Any other result leaves the count, the tip and the
        // list unchanged.
        if(info.result.equals("0")){
            tvIntegralNum.setText(String.valueOf(info.getRemain_badge()));
            // The tip and its count are shown only when some badges are expiring. Otherwise the
            // whole tip row is hidden.
            if(info.getExpire_badge() > 0){
                llOutDateTips.setVisibility(View.VISIBLE);
                tvOutDateBadge.setText(String.valueOf(info.getExpire_badge()));
            }else {
                llOutDateTips.setVisibility(View.GONE);
            }
            // Page 1 replaces records with the response list, and a later page such as 2 appends
            // its rows. totalPage is refreshed from every successful response.
            if(pageNum == 1){
                records = info.getList();
            }else {
                records.addAll(info.getList());
            }
            totalPage = info.getTotal_page();
            adapter.setNewData(records);
        }
    }

    public final void initDetailList(){
        // Draws 1dp dividers in color_f5f5f5, converted to pixels for the screen density, with no
        // header rows excluded.
        rvIntegralDetail.addItemDecoration(
                GridDividerDecoration.builder()
                        .setDividerColor(getResources().getColor(R.color.color_f5f5f5))
                        .setDividerSize(ScreenUtils.dp2px(activity, 1))
                        .setHeaderCount(0)
                        .build());
        adapter = new RefundAdapter(activity, R.layout.item_integrated_detail);
        rvIntegralDetail.setLayoutManager(getLayoutManager(vertical, true));
        rvIntegralDetail.setAdapter(adapter);
        // The position indexes records, which lines up with the adapter because records is the
        // list last passed to setNewData.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter clickedAdapter, View view, int position) {
                com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(activity, IntegralAppealActivity.class)
                        .putExtra("record_id",String.valueOf(records.get(position).getId()))
                        .putExtra("date",records.get(position).getUpdateDate())
                        .putExtra("badge",true));
            }
        });
    }

    public final void showExchangeDialog(){
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_exchange,null);
        dialog.setView(view);
        // The back key and outside taps do not close the dialog; only cancel and confirm dismiss
        // it.
        dialog.setCancelable(false);

        TextView tvIntegrate = view.findViewById(R.id.tv_integrated_num);
        // Shows the stored remain_integral as the amount available.
        tvIntegrate.setText(userBean.remain_integral);
        EditText etNum = view.findViewById(R.id.et_num);
        TextView tvExchange = view.findViewById(R.id.tv_exchange);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input hides the cost line with INVISIBLE, which keeps its space. Input
                // such as "5" shows the message built around 5.
                if(TextUtils.isEmpty(s.toString())){
                    tvExchange.setVisibility(View.INVISIBLE);
                }else {
                    tvExchange.setText("需消耗".concat(s.toString()).concat("积分"));
                    tvExchange.setVisibility(View.VISIBLE);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks empty input and input exactly "0". Otherwise, for example, 5 entered
                // against a remain_integral of 3 hits the shortage toast.
                if(TextUtils.isEmpty(etNum.getText().toString())
                        || TextUtils.equals("0",etNum.getText().toString())){
                    ToastUtils.showWithContext(activity,"请输入");
                }else {
                    // The comparison is numeric on the parsed values, not on the strings.
                    if(Integer.parseInt(etNum.getText().toString())
                            > Integer.parseInt(userBean.remain_integral)){
                        ToastUtils.showWithContext(activity,"您拥有的积分不足");
                    }else {
                        // The exchange fields go in their own map, so the reload in onExchangeResult
                        // keeps the detail fields.
                        Map<String,String> exchangeParams = new HashMap<>();
                        exchangeParams.put("login_name",userInfo.login_name);
                        exchangeParams.put("ses_id",userInfo.ses_id);
                        exchangeParams.put("integral_num",etNum.getText().toString());
                        //请求接口
                        getP().exchangeIntegral(exchangeParams);
                        // The dialog closes as soon as the request is sent, without waiting for
                        // the result.
                        dialog.dismiss();
                    }
                }
            }
        });
        dialog.show();
    }

    //兑换完成的操作
    public void onExchangeResult(ResponseBase res){
        // A null response gives no toast and no reload.
        if(res != null){
            ToastUtils.showWithContext(activity,res.msg);
            // Reuses the shared params unchanged, so the current page_num and year_month are
            // requested again.
            getP().loadBadgeDetail(params);
        }
    }

    /**
     * Returns a new MyBadgePresenter on each call.
     */
    @Override
    public MyBadgePresenter getPresenter() {
        return new MyBadgePresenter();
    }

}
