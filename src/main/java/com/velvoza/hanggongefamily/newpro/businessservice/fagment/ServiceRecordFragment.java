/*
 * Shows the signed-in user's service applications as a paged list filtered by service type, time
 * range and audit status. initData wires up the list and its click handlers. The picker callbacks,
 * the EventBus handler, loadRecords and loadNextPage each build a request map for the presenter,
 * and onRecordsLoaded and onApplyTypesLoaded store the replies in shared fields. pageNum links the
 * two sides: every filter change resets it to 1, and onRecordsLoaded reads it to decide between
 * replacing and appending rows. The visibility hooks refresh the list, and the EventBus
 * registration made in initData is undone in onDestroyView.
 */
package com.velvoza.hanggongefamily.newpro.businessservice.fagment;

import com.velvoza.hanggongefamily.base.ApiConfig;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xui.widget.picker.widget.BasePickerView;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.newpro.home.activity.CommentSearchActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import app.popup.GridDividerDecoration;

import app.family.model.EventMessage;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.data.UserBean;

import app.util2.UserSession;
import app.util2.ScreenUtils;

import app.util.ToastUtils;

import app.model.ResponseBase;
import app.mvp.BaseFragment;
import app.menu.ApplyItemAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnDismissListener;
import bean.ApplyTypeResponse;
import bean.ServiceRecordResponse;
import lifecycle.LifecycleListener;
import presenter.ServiceRecordPresenter;

import helper.ActivityHelper;
import log.LogUtil;

/**
 * Row actions look up their record through records.get(position), so records must stay aligned
 * with the adapter's data. Every list update passes records itself to adapter.setNewData to keep
 * the two in step.
 */
public class ServiceRecordFragment extends BaseFragment<ServiceRecordPresenter> {

    @BindView(R.id.rv_record)
    RecyclerView rvRecord;

    /**
     * Built on the item_service_record layout; its child views bt_ping, bt_detail, bt_phone and
     * bt_delete are dispatched by the child-click listener set up in initData.
     */
    public ApplyItemAdapter adapter;

    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.rl_service)
    RelativeLayout rlService;

    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.rl_year)
    RelativeLayout rlYear;

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;

    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    /**
     * Index i of each array is picker row i. yearIndex, serviceIndex and statusIndex remember the
     * chosen row so that each picker reopens on it.
     */
    public String[] yearOptions; //时间选项
    public String[] serviceOptions; //服务类型选项
    public String[] statusOptions; //状态选项

    /**
     * Kept aligned with serviceOptions shifted by one, because serviceOptions[0] is the
     * all-services entry; picker row k maps to applyTypes.get(k - 1).
     */
    public List<ApplyTypeResponse.ApplyType> applyTypes;//服务类型数据
    public ScrollView scrollView;

    /**
     * An empty string means no service filter; otherwise it holds the apply_type code of the
     * chosen entry. It stays null until a service is picked and is put into request maps as null
     * until then.
     */
    public String servType;
    /**
     * Holds the displayed status label itself rather than a code, and is empty for the all-status
     * row.
     */
    public String auditState;

    public int yearIndex = 0;
    public int serviceIndex = 0;
    public int statusIndex = 0;

    public UserBean userInfo;

    /**
     * Copied from the latest records reply and compared by the load-more event. Before any reply
     * both are 0, so load-more only shows the no-more toast.
     */
    public int totalPage;
    public int currPage;


    /**
     * Both null means no date filter. They are set only by onYearSelected, and only on API 26 or
     * higher, where java.time is available.
     */
    public LocalDate startDate;
    public LocalDate endDate;

    /**
     * Holds the list from the latest page-1 reply; later pages are appended to this same list
     * object.
     */
    public List<ServiceRecordResponse.ServiceRecord> records;

    /**
     * Each query builder replaces this with a new map instead of editing it, so keys from an
     * earlier request do not carry over.
     */
    public Map<String, String> params;

    /**
     * A 1-based page counter; onRecordsLoaded treats any value above 1 as a load-more reply.
     */
    public int pageNum = 1;
    public int pageSize = 20;



    @Override
    public void loadData() {

    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must be balanced by the unregister in onDestroyView, because registering the same
        // instance again while it is still registered makes EventBus throw.
        EventBus.getDefault().register(ServiceRecordFragment.this);

        // The order of these labels matters: onYearSelected switches on the index, and
        // onStatusSelected sends the label text, so reordering them changes the query.
        yearOptions = new String[]{"全部时间", "近一年", "近3个月", "近1周"};
        statusOptions = new String[]{"全部状态", "处理中", "已通过", "已驳回"};



        rvRecord.setLayoutManager(createLinearLayoutManager(RecyclerView.VERTICAL,false));
        adapter = new ApplyItemAdapter(activity,R.layout.item_service_record);
        rvRecord.addItemDecoration(GridDividerDecoration.builder()
                .setDividerColor(getResources().getColor(R.color.color_f5f5f5))
                .setDividerSize(ScreenUtils.dp2px(activity, 12f))
                .setHeaderCount( 0)
                .build());
        rvRecord.setAdapter(adapter);
        // Shown whenever the adapter holds no rows, including after refreshRecords clears the list
        // and before the new reply arrives.
        adapter.setEmptyView(createEmptyView(R.drawable.icon_empty_search, "这里空空如也", rvRecord));

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                switch (view.getId()){
                    case R.id.bt_ping:
                        //评论
                        if(!TextUtils.isEmpty(h5BaseUrl)){
                            // Builds the evaluation page URL; for servType A and id 7 it ends in
                            // /serviceEvaluation/home?type=A&id=7. h5BaseUrl comes from the last
                            // records reply.
                            webUrl = h5BaseUrl+"/serviceEvaluation/home?type="+records.get(position).getServType()+"&id="+records.get(position).getId();
                        }else{
                            // Without a server-supplied base, the app's own server is used and the
                            // page is reached through a hash route.
                            webUrl = ApiConfig.SERVER + "unionApp/module/newH5/#/serviceEvaluation/home?type="+records.get(position).getServType()+"&id="+records.get(position).getId();
                        }
                        Intent intentPing = new Intent(activity, CommonWebActivity.class);
                        intentPing.putExtra("url", webUrl);
                        startActivity(intentPing);
                        break;
                    case R.id.bt_detail:
                        //查看详情
                        if(!TextUtils.isEmpty(h5BaseUrl)){
                            // subId is appended directly after the base, so it supplies the route
                            // path of the detail page.
                            webUrl = h5BaseUrl+records.get(position).getSubId()+"?type="+records.get(position).getServType()+"&id="+records.get(position).getId();
                        }else{
                            webUrl = ApiConfig.SERVER + "unionApp/module/newH5/#"+records.get(position).getSubId()+"?type="+records.get(position).getServType()+"&id="+records.get(position).getId();
                        }
                        Intent intentDetail = new Intent(activity, CommonWebActivity.class);
                        intentDetail.putExtra("url", webUrl);
                        startActivity(intentDetail);
                        break;
                    case R.id.bt_phone:
                        // Rows without a phone number ignore the tap. ACTION_DIAL only opens the
                        // dialer with the number filled in and places no call.
                        if (!TextUtils.isEmpty(records.get(position).getTel())) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + records.get(position).getTel()));
                            startActivity(intent);
                        }
                        break;
                    case R.id.bt_delete:
                        CommonDialog dialog = new CommonDialog(activity, "提示", "是否要删除本条记录?");
                        dialog.hideTitle();
                        dialog.setSubmitClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Stored so that onDeleteResult knows which row to remove once the
                                // server replies; it is set before the delete request is sent.
                                selectedPosition = position;
                                deleteRecord(position);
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
                    default:
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Unlike the detail button, a plain row tap always uses the app server base and
                // ignores h5BaseUrl.
                webUrl = ApiConfig.SERVER + "unionApp/module/newH5/#"+records.get(position).getSubId()+"?type="+records.get(position).getServType()+"&id="+records.get(position).getId();
                Intent intent = new Intent(activity, CommonWebActivity.class);
                intent.putExtra("url", webUrl);
                startActivity(intent);
            }
        });
        // Read at the end of initData. Every query builder dereferences userInfo, and only
        // loadRecords checks it for null.
        userInfo = UserSession.getUser(activity);
    }



    /**
     * 加载下一页
     */
    public final void loadNextPage() {
        // Incremented before the request, so when onRecordsLoaded runs pageNum is above 1 and the
        // reply is appended.
        pageNum++;
        params = new HashMap<>();
        params.put("mobile", userInfo.mobile);
        params.put("trcode", "XC01");
        params.put("servType", servType);
        params.put("auditState", auditState);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        if (null != this.startDate) {
            params.put("applyStartDate", this.startDate.toString());
        }

        // The end bound is sent as the day after endDate, in ISO yyyy-MM-dd form; for a range
        // ending today it is tomorrow's date.
        if (null != this.endDate && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            params.put("applyEndDate", this.endDate.plusDays(1).toString());
        }

        // certNo is always put into the map, as an empty string when the user has none.
        if (!TextUtils.isEmpty(userInfo.cert_no)) {
            params.put("certNo", userInfo.cert_no);
        } else {
            params.put("certNo", "");
        }
        getOrCreatePresenter().loadServiceRecords(params);
    }


    /**
     * Reacts to two EventBus messages identified by both type and content. Type 2000 with the
     * refresh text reloads page 1 with the current filters, and type 3000 with the load-more text
     * fetches the next page.
     */
    @Subscribe
    public void Update(EventMessage event) {
        if (event.getType() == 2000 && event.getContent().equals("办事列表刷新")) {
            pageNum = 1;
            params = new HashMap<>();
            params.put("mobile", userInfo.mobile);
            params.put("trcode", "XC01");
            params.put("servType", servType);
            params.put("auditState", auditState);
            if (null != this.startDate) {
                params.put("applyStartDate", this.startDate.toString());
            }

            if (null != this.endDate && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                params.put("applyEndDate", this.endDate.plusDays(1).toString());
            }

            if (!TextUtils.isEmpty(userInfo.cert_no)) {
                params.put("certNo", userInfo.cert_no);
            } else {
                params.put("certNo", "");
            }
            params.put("pageNum", "1");
            params.put("pageSize", String.valueOf(pageSize));
            getOrCreatePresenter().loadServiceRecords(params);
        } else if (event.getType() == 3000 && event.getContent().equals("办事列表加载更多")) {
            // For example, with totalPage 3, a reply reporting currPage 3 ends paging; otherwise
            // loadNextPage requests pageNum + 1.
            if (currPage == totalPage) {
                ToastUtils.showWithContext(activity, "没有更多数据了...");
            } else {
                loadNextPage();
            }
        }
    }



    /**
     * Acts only when result equals "0"; any other code, or a null reply, leaves the list unchanged
     * and shows nothing.
     */
    public void onDeleteResult(ResponseBase result) {
        if (result != null) {
            if (TextUtils.equals("0", result.result)) {
                showToast(result.msg);
                // Removes the row at the index captured when the delete was confirmed. records is
                // the adapter's data, so setNewData redraws the list without that row.
                records.remove(selectedPosition);
                adapter.setNewData(records);
                LogUtil.log("aaa" + adapter.getItemCount());
            }
        }
    }

    /**
     * Uses a local map and leaves the shared params of the last list query untouched. Its keys
     * (sjhm, apply_type, id) differ from those of the list query.
     */
    public final void deleteRecord(int position) {
        Map<String, String> params;
        params = new HashMap<>();
        params.put("sjhm", userInfo.mobile);
        params.put("trcode", "delService");
        params.put("apply_type", records.get(position).getServType());
        params.put("id", String.valueOf(records.get(position).getId()));
        getOrCreatePresenter().deleteServiceRecord(params);
    }

    /**
     * Resets to page 1, requests the service types, and then requests the first page without
     * servType, auditState or date keys. Filters picked earlier are therefore not applied to this
     * query, even though their labels stay on screen.
     */
    public final void loadRecords() {
        pageNum = 1;
        params = new HashMap<>();
        // Receives the same map object that the following lines then fill with the records query
        // keys.
        getOrCreatePresenter().loadApplyTypes(params);
        // A missing user skips the mobile and certNo keys here instead of failing.
        if (null != userInfo) {
            params.put("mobile", userInfo.mobile);
            if (!TextUtils.isEmpty(userInfo.cert_no)) {
                params.put("certNo", userInfo.cert_no);
            } else {
                params.put("certNo", "");
            }
        }

        params.put("trcode", "XC01");
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        getOrCreatePresenter().loadServiceRecords(params);
    }

    public int selectedPosition = -1;

    /**
     * Rebuilds serviceOptions with the all-services row first; three types give the four entries
     * 全部服务, name0, name1, name2. A null reply keeps the previous options.
     */
    public void onApplyTypesLoaded(ApplyTypeResponse result) {
        if (result != null) {
            applyTypes = result.getList();
            if (null != applyTypes && applyTypes.size() > 0) {
                serviceOptions = new String[applyTypes.size() + 1];
                serviceOptions[0] = "全部服务";
                for (int i = 0; i < applyTypes.size(); i++) {
                    serviceOptions[i + 1] = applyTypes.get(i).getApply_name();
                }

            } else {
                serviceOptions = new String[]{"全部服务", "新时代技能人才奖励", "反哺救助", "春风助困", "春风助学", "春风助医", "春风捐款"};
            }
        }
    }

    /**
     * Holds the URL last built by a click handler, just before it is passed to CommonWebActivity.
     */
    public String webUrl;
    /**
     * Empty until the first records reply. Click handlers test it with TextUtils.isEmpty, so a
     * null value from the server also selects the fallback base.
     */
    public String h5BaseUrl = "";

    /**
     * Chooses by the value of pageNum when the reply arrives: above 1 appends to records,
     * otherwise replaces them. h5BaseUrl and both page counters are overwritten on every non-null
     * reply.
     */
    public void onRecordsLoaded(ServiceRecordResponse result) {
        if (result != null) {
            h5BaseUrl = result.getH5url();
            totalPage = result.getTotalPage();
            currPage = result.getCurrPage();
            if (pageNum > 1) {
                // 加载下一页的数据
                if (records != null) {
                    // An empty later page leaves records unchanged and only shows a toast. If
                    // records is still null, the page is dropped with no message.
                    if (result.getList().size() > 0) {
                        records.addAll(result.getList());
                        adapter.setNewData(records);
                    } else {
                        showToast("没有更多数据了...");
                    }
                }
            } else {
                // 初始加载的数据
                records = result.getList();
                adapter.setNewData(records);
            }
        }
    }

    @OnClick({R.id.rl_search, R.id.rl_year, R.id.rl_service, R.id.rl_status})
    public void onClick(View view) {
        OptionsPickerView pickerView;
        switch (view.getId()) {

            case R.id.rl_search:
                // Search requires login; a logged-out user is sent to the login screen, while a
                // logged-in user opens the search activity with searchType "1".
                if(GhApplication.isLoggedIn(getContext())) ActivityHelper.startActivity(new Intent(activity, CommentSearchActivity.class).putExtra("searchType", "1"));
                else startActivity(new Intent(getContext(), LoginActivity.class));
                break;

            case R.id.rl_service:
                // The service picker opens only after onApplyTypesLoaded has filled applyTypes;
                // until then the tap does nothing.
                if (null != applyTypes && applyTypes.size() > 0) {
                    pickerView = new OptionsPickerBuilder(activity, (v, options1, options2, option3) -> onServiceSelected(v, options1, options2, option3))
                            .setTitleText("类型选择") //标题
                            .setSelectOptions(serviceIndex) //设置默认选中项
                            .build();
                    pickerView.setPicker(serviceOptions);
                    pickerView.show();
                    pickerView.setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(BasePickerView pickerView) {
                            // The scroll view passed to newInstance is scrolled back to the top
                            // after each picker closes, when one is attached.
                            if (scrollView != null) {
                                scrollView.scrollTo(0, 0);
                            }
                        }
                    });
                }

                break;
            case R.id.rl_year:
                // All three pickers follow one pattern: a single column of labels, preselected
                // from the stored index, with the choice routed to a handler that reloads page 1.
                pickerView = new OptionsPickerBuilder(activity, (v, options1, options2, option3) -> onYearSelected(v, options1, options2, option3))
                        .setTitleText("时间选择") //标题
                        .setSelectOptions(yearIndex) //设置默认选中项
                        .build();
                pickerView.setPicker(yearOptions);
                pickerView.show();
                pickerView.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(BasePickerView pickerView) {
                        if (scrollView != null) {
                            scrollView.scrollTo(0, 0);
                        }
                    }
                });
                break;
            case R.id.rl_status:
                pickerView = new OptionsPickerBuilder(activity, (v, options1, options2, option3) -> onStatusSelected(v, options1, options2, option3))
                        .setTitleText("状态选择") //标题
                        .setSelectOptions(statusIndex) //设置默认选中项
                        .build();
                pickerView.setPicker(statusOptions);
                pickerView.show();
                pickerView.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(BasePickerView pickerView) {
                        if (scrollView != null) {
                            scrollView.scrollTo(0, 0);
                        }
                    }
                });

                break;
        }
    }

    /**
     * Updates the label and servType, then reloads page 1 with every filter. For example, option1
     * 2 shows serviceOptions[2] and sends applyTypes.get(1).getApply_type(); the offset of one
     * skips the all-services row.
     */
    private boolean onServiceSelected(View view, int option1, int option2, int option3) {
        tvService.setText(serviceOptions[option1]);
        serviceIndex = option1;
        if (option1 == 0) {
            servType = "";
        } else {
            servType = applyTypes.get(option1 - 1).getApply_type();
        }

        // 根据选择的服务类型重新加载数据
        pageNum = 1;
        // Uses a fresh map with pageNum reset, so the reply replaces records instead of being
        // appended to them.
        params = new HashMap<>();
        params.put("mobile", userInfo.mobile);
        params.put("trcode", "XC01");
        params.put("servType", servType);
        params.put("auditState", auditState);

        if (null != this.startDate) {
            params.put("applyStartDate", this.startDate.toString());
        }

        if (null != this.endDate && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            params.put("applyEndDate", this.endDate.plusDays(1).toString());
        }

        if (!TextUtils.isEmpty(userInfo.cert_no)) {
            params.put("certNo", userInfo.cert_no);
        } else {
            params.put("certNo", "");
        }
        params.put("pageNum", "1");
        params.put("pageSize", String.valueOf(pageSize));
        getOrCreatePresenter().loadServiceRecords(params);

        return false;
    }

    /**
     * Runs the same reload as onServiceSelected but sets auditState from the chosen label: option1
     * 2 sends 已通过, and option1 0 sends an empty string.
     */
    private boolean onStatusSelected(View view, int option1, int option2, int option3) {

        tvStatus.setText(statusOptions[option1]);
        statusIndex = option1;
        if (option1 == 0) {
            auditState = "";
        } else {
            auditState = statusOptions[option1];
        }

        // 根据选择的状态重新加载数据
        pageNum = 1;
        params = new HashMap<>();
        params.put("mobile", userInfo.mobile);
        params.put("trcode", "XC01");

        if (null != this.startDate) {
            params.put("applyStartDate", this.startDate.toString());
        }

        if (null != this.endDate && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            params.put("applyEndDate", this.endDate.plusDays(1).toString());
        }

        params.put("servType", servType);
        params.put("auditState", auditState);

        if (!TextUtils.isEmpty(userInfo.cert_no)) {
            params.put("certNo", userInfo.cert_no);
        } else {
            params.put("certNo", "");
        }
        params.put("pageNum", "1");
        params.put("pageSize", String.valueOf(pageSize));

        getOrCreatePresenter().loadServiceRecords(params);

        return false;
    }

    /**
     * Turns the chosen period into startDate and endDate, then reloads page 1 with every filter.
     */
    private boolean onYearSelected(View view, int option1, int option2, int option3) {
        //返回的分别是三个级别的选中位置
        pageNum = 1;
        tvYear.setText(yearOptions[option1]);
        yearIndex = option1;

        params = new HashMap<>();

        switch (yearIndex) {
            case 0:
                startDate = null;
                endDate = null;
                break;
            case 1:
                // Below API 26 the dates are not updated for rows 1 to 3, so the previous range,
                // or none, is still sent while the label shows the new choice.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    endDate = LocalDate.now();
                    startDate = endDate.minus(1, ChronoUnit.YEARS);
                }
                break;
            case 2:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    endDate = LocalDate.now();
                    startDate = endDate.minus(3, ChronoUnit.MONTHS);
                }
                break;
            case 3:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    endDate = LocalDate.now();
                    // Six days back plus today covers seven calendar days.
                    startDate = endDate.minus(6, ChronoUnit.DAYS);
                }
                break;
        }

        // 根据选择的时间范围重新加载数据
        params = new HashMap<>();
        params.put("mobile", userInfo.mobile);
        if (!TextUtils.isEmpty(userInfo.cert_no)) {
            params.put("certNo", userInfo.cert_no);
        } else {
            params.put("certNo", "");
        }

        params.put("trcode", "XC01");

        if (null != this.startDate) {
            params.put("applyStartDate", this.startDate.toString());
        }

        if (null != this.endDate && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            params.put("applyEndDate", this.endDate.plusDays(1).toString());
        }

        params.put("auditState", auditState);
        params.put("servType", servType);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));

        getOrCreatePresenter().loadServiceRecords(params);
        return false;
    }

    /**
     * Clears the visible rows first, so the empty view shows while loadRecords fetches page 1. On
     * the first call records is still null, and only the load runs.
     */
    public final void refreshRecords() {
        // 清空数据并重新加载
        if (null != records) {
            records.clear();
            if (adapter != null) {
                adapter.setNewData(records);
            }
        }
        loadRecords();
    }

    /**
     * Together with setUserVisibleHint, this refreshes when the fragment is both resumed and
     * visible, whichever of the two happens last.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 每次 Fragment 恢复到用户可见状态时更新数据
        if (getUserVisibleHint()) {
            refreshRecords();
        }
    }

    @Override
    public void onDestroyView() {
        // After this call, events posted while the view is gone are not delivered to this
        // fragment.
        EventBus.getDefault().unregister(ServiceRecordFragment.this);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            refreshRecords();
        }
    }

    /**
     * Attaches the scroll view that each picker resets to the top when it closes; a null scroll
     * view is also handled.
     */
    public static ServiceRecordFragment newInstance(ScrollView scrollView) {
        return new ServiceRecordFragment().withScrollView(scrollView);
    }

    public ServiceRecordFragment withScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_record;
    }

    @Override
    public LifecycleListener createLifecycleListener() {
        return null;
    }

    /**
     * Returns a new presenter on every call; the query code obtains its presenter through
     * getOrCreatePresenter.
     */
    @Override
    public ServiceRecordPresenter getPresenter() {
        return new ServiceRecordPresenter();
    }

}
