/*
 * Screen that lists appeal records page by page, with filters for month and audit state. The badge
 * extra, read at start, picks which of two presenter requests every load uses, and it is also
 * passed to the list adapter. Each load builds a parameter map from the current filters, pageNum,
 * the login name and the session id. onRecordsLoaded takes a page of results and showLoadError a
 * failed response. A filter change or pull to refresh resets pageNum to 1, so the reply replaces
 * the list; load more raises pageNum so the reply is appended. Row buttons either delete a record
 * through the presenter or open the re-appeal screen and close this one.
 */
package com.velvoza.hanggongefamily.newpro.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.picker.widget.BasePickerView;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import app.adapter.AuditAdapter;
import app.model.ResponseBase;
import app.util2.DateUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import com.xuexiang.xui.widget.picker.widget.listener.OnDismissListener;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import model.response.PagedResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;

import presenter.AppealRecordPresenter;

import helper.ActivityHelper;

public class AppealRecordActivity extends XActivity<AppealRecordPresenter> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.rl_state)
    RelativeLayout rlState;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_general)
    RecyclerView rvGeneral;
    /**
     * Sent as audit_state only when non-empty; onStateSelected sets it.
     */
    public String auditState;//审核状态
    /**
     * Month in yyyy-MM form, sent as time only when non-empty; it is set to null each time the
     * date picker opens.
     */
    public String selectedDate;//选择的日期
    public String loginName;//登录名
    /**
     * Page number starting at 1 and sent as page_num; a value of 1 also makes the next reply
     * replace records instead of being appended.
     */
    public int pageNum = 1;//页数
    /**
     * Taken from each reply and 0 until the first one arrives, so a load more before then goes to
     * page 2, which is greater than 0, and shows the end-of-data toast.
     */
    public int totalPage;//总页数
    public AuditAdapter adapter;
    public String[] states = {"全部状态", "审核通过", "审核驳回", "审核中"};
    /**
     * Built on the first date tap and reused afterwards, so its latest selectable date is the time
     * of that first tap.
     */
    public TimePickerView datePicker;
    /**
     * The list the adapter shows. Row clicks index into it by adapter position. Page 1 replaces it
     * with the reply's list object, and later pages extend that list.
     */
    public List<PagedResponse.AuditItem> records = new ArrayList<>();
    /**
     * Read from the badge intent extra, false if absent; it is never changed afterwards and
     * decides between loadBadgeRecords and loadRecords at every load.
     */
    public boolean badge;

    @Override
    public int getLayoutId() {
        return R.layout.acticity_appeal_record;
    }

    @Override
    public AppealRecordPresenter getPresenter() {
        return new AppealRecordPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        badge = getIntent().getBooleanExtra("badge", false);
        tvTitle.setText("申诉记录");
        initRecyclerView();
        if (badge) {
            loadBadgeRecords();
        } else {
            loadRecords();
        }
        // Pull to refresh restarts at page 1 and keeps the current month and state filters.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                if (badge) {
                    loadBadgeRecords();
                } else {
                    loadRecords();
                }
                // The refresh indicator is closed as soon as the request is sent; the progress
                // dialog shown by the load covers the wait.
                refreshLayout.finishRefresh();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, going from page 1 to 2 requests page 2 and 2 to 3 requests
                // page 3. Going past 3 shows the toast and sends nothing. pageNum keeps the
                // increment either way.
                pageNum++;
                if (pageNum > totalPage) {
                    showToast("没有更多数据了");
                } else {
                    if (badge) {
                        loadBadgeRecords();
                    } else {
                        loadRecords();
                    }
                }
                // finishLoadMore runs in both branches, so the footer is closed even when no
                // request was sent.
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Handles the back icon, the date row and the state row; the binding class routes their clicks
     * here.
     */
    @OnClick({R.id.iv_back, R.id.rl_date, R.id.rl_state})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_date:
                //时间选择器
                Calendar calendar = Calendar.getInstance();
                // The picker and its select listener are made only once. The select listener only
                // updates selectedDate and the label, and the reload happens on dismiss.
                if (datePicker == null) {
                    datePicker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelected(Date date, View v) {
                            //格式化日期
                            selectedDate = DateUtils.formatDate(date, "yyyy-MM");
                            tvDate.setText(selectedDate);
                        }
                    })
                            .setTitleText("日期选择")
                            .setType(true, true, false, false, false, false)                       //设置选择器类型，只选年月
                            .setRangDate(null, calendar)
                            .setCancelText("重置")
                            .setCyclic(false)//不循环
                            .build();
                }
                // The dismiss listener is set again on every open. It runs on any dismissal,
                // whether a month was confirmed or the cancel button was used, and it reloads page
                // 1 each time.
                datePicker.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(BasePickerView pickerView) {
                        // selectedDate is still null here after a cancel, because it is cleared
                        // before show; in that case the label reverts and the request omits time.
                        if (TextUtils.isEmpty(selectedDate)) {
                            tvDate.setText("全部");
                        } else {
                            tvDate.setText(selectedDate);
                        }
                        pageNum = 1;
                        showProgressDialog();
                        if (badge) {
                            loadBadgeRecords();
                        } else {
                            loadRecords();
                        }
                    }
                });
                //打开选择器时清空日期，重置或取消后的请求不再带日期
                selectedDate = null;
                datePicker.show();
                break;
            case R.id.rl_state:
                //状态选择器
                OptionsPickerView statePicker = new OptionsPickerBuilder(activity, (v, options1, options2, options3) -> onStateSelected(v, options1, options2, options3))
                        .setTitleText("状态选择").build();
                // The picker lists the states array in order, so options1 is an index into states,
                // which onStateSelected maps to a request value.
                statePicker.setPicker(states);
                statePicker.show();
                break;
        }
    }

    /**
     * Runs when a state is confirmed: maps the chosen index to auditState, updates the label and
     * reloads from page 1, keeping the date filter.
     */
    private boolean onStateSelected(View v, int options1, int options2, int options3) {
        //选项对应的审核状态参数，"全部状态"不带参数
        switch (options1) {
            case 0:
                auditState = null;
                break;
            case 1:
                auditState = "1";
                break;
            case 2:
                auditState = "2";
                break;
            // The index and the sent value differ here: index 1 sends "1" and index 2 sends "2",
            // but index 3 sends "0".
            case 3:
                auditState = "0";
                break;
        }
        // options1 is used directly as an index into states for the label, so it must stay within
        // the four entries.
        tvState.setText(states[options1]);
        pageNum = 1;
        showProgressDialog();
        if (badge) {
            loadBadgeRecords();
        } else {
            loadRecords();
        }
        return false;
    }

    /**
     * badge must already be set, because AuditAdapter receives it only here, when the adapter is
     * built.
     */
    public final void initRecyclerView() {
        rvGeneral.setLayoutManager(getLayoutManager(vertical, true));
        rvGeneral.addItemDecoration(createStyledBuilder(R.color.transparent, 12, 0));
        adapter = new AuditAdapter(activity, R.layout.item_appeal_record, badge);
        // The child click's position is used directly as an index into records, so records must be
        // the same list the adapter is showing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.bt_delete:
                        CommonDialog dialog = new CommonDialog(activity, "", "是否删除此条记录？");
                        dialog.hideTitle();
                        dialog.setSubmitClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                showProgressDialog();
                                //请求参数
                                int id = records.get(position).getId();
                                Map<String, String> hashMap = new HashMap<>();
                                String loginName = GhApplication.getLoginName(activity);
                                String sesId = GhApplication.getSesId(activity);
                                // The delete request sends only id, login_name and ses_id, with no
                                // filter or paging values.
                                hashMap.put("id", String.valueOf(id));
                                hashMap.put("login_name", loginName);
                                hashMap.put("ses_id", sesId);
                                //删除申诉记录
                                getP().deleteAppealRecord(hashMap);
                            }
                        });
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setCancelClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.bt_reapplea:
                        // Passes the record's id and its detail id as strings, plus the current
                        // badge value.
                        ActivityHelper.start(new Intent(activity, IntegralAppealActivity.class)
                                .putExtra("id", String.valueOf(records.get(position).getId()))
                                .putExtra("record_id", String.valueOf(records.get(position).getDetail_id()))
                                .putExtra("badge", badge));
                        // This screen is finished right after the start call, so it does not stay
                        // on the back stack behind the appeal screen.
                        AppealRecordActivity.this.finish();
                        break;
                }
            }
        });
        rvGeneral.setAdapter(adapter);
    }

    /**
     * Empty filters are left out rather than sent blank, and page_size is always 10. Example:
     * auditState "2", no month and pageNum 3 give audit_state=2, page_num=3, page_size=10, plus
     * login_name and ses_id.
     */
    public final void loadRecords() {
        Map<String, String> hashMap = new HashMap<>();
        // The login name is read again on every call, so the field holds the value used by the
        // latest request.
        loginName = GhApplication.getLoginName(activity);
        if (!TextUtils.isEmpty(auditState)) {
            hashMap.put("audit_state", auditState);
        }
        if (!TextUtils.isEmpty(selectedDate)) {
            hashMap.put("time", selectedDate);
        }
        hashMap.put("page_num", String.valueOf(pageNum));
        hashMap.put("page_size", "10");
        hashMap.put("login_name", loginName);
        hashMap.put("ses_id", GhApplication.getSesId(activity));
        showProgressDialog();
        // The progress dialog shown here is hidden again in onRecordsLoaded.
        getP().loadAppealDetail(hashMap);
    }

    /**
     * Takes the same parameters as loadRecords; the only difference is that it calls the
     * presenter's loadAppealResult instead of loadAppealDetail.
     */
    public final void loadBadgeRecords() {
        Map<String, String> hashMap = new HashMap<>();
        loginName = GhApplication.getLoginName(activity);
        if (!TextUtils.isEmpty(auditState)) {
            hashMap.put("audit_state", auditState);
        }
        if (!TextUtils.isEmpty(selectedDate)) {
            hashMap.put("time", selectedDate);
        }
        hashMap.put("page_num", String.valueOf(pageNum));
        hashMap.put("page_size", "10");
        hashMap.put("login_name", loginName);
        hashMap.put("ses_id", GhApplication.getSesId(activity));
        showProgressDialog();
        getP().loadAppealResult(hashMap);
    }

    /**
     * Shows the response message and marks the adapter's load-more as failed; pageNum and records
     * are left unchanged.
     */
    public void showLoadError(ResponseBase error) {
        showToast(error.msg);
        // This marks a failed load-more even when the failed request was a page 1 load.
        adapter.loadMoreFail();
    }

    /**
     * Example: with pageNum 2, the reply's items are appended after page one. A reply while
     * pageNum is 1 replaces records with the reply's list and drops any earlier pages.
     */
    public void onRecordsLoaded(PagedResponse response) {
        hideProgressDialog();
        totalPage = response.getTotal_page();
        if (pageNum == 1) {
            records = response.getList();
        } else {
            records.addAll(response.getList());
        }
        // Handing records to the adapter on every reply keeps the rows on screen in step with the
        // indexes that row clicks use.
        adapter.setNewData(records);
    }

}
