/*
 * Shows one activity sign-up, found by the "join_id" intent extra, and lets the user cancel it.
 * init builds the toolbar, a fixed list of cancel reasons and a dialog picker over that list. It
 * then calls loadActDetail, which fetches the detail from AC/AC14; on a "0" result it stores
 * act_id, and bindDetail fills the views. For a sign-up whose end time is still ahead and whose
 * state is "0" or "1", bindDetail also adds a toolbar action that opens the picker. Picking a
 * reason calls cancelSignUp, which posts to AC/AC05 and, on success, shows a finish dialog that
 * finishHandler closes one second later together with the activity. actId is the state that links
 * loading to cancelling: cancelSignUp refuses to run until a load has succeeded.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.data.UserBean;
import app.model.ActivityDetail;
import app.model.ResponseBase;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util2.DateUtils;
import app.util2.StringUtils;
import app.util2.UserSession;

import com.bigkoo.pickerview.listener.CustomListener;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 活动详情
 */
public class UserActDetailActivity extends BaseActivity {

    /**
     * The view fields below are filled by UserActDetailActivity_ViewBinding from the layout that
     * getLayoutId names, and its unbind sets each of them back to null.
     */
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.state)
    TextView mState;
    @BindView(R.id.icon)
    ImageView mImageView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.date_and_open_time)
    TextView mOpenTime;
    @BindView(R.id.address)
    TextView mAddress;
    /**
     * The reason label and its value; the shown code makes them visible only for state "3".
     */
    @BindView(R.id.tv_reason_holder)
    TextView mTvReasonHolder;
    @BindView(R.id.tv_reason)
    TextView mReason;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_idcard)
    TextView mTvIDCard;
    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;

    /**
     * Created on the first successful cancel and reused if it is shown again.
     */
    private Dialog finishDialog;
    /**
     * Read from the intent and sent as join_id to AC/AC14; it is null if the extra is absent.
     */
    private String joinId;
    /**
     * Set only by a successful detail load; cancelSignUp checks it and refuses to run while it is
     * empty.
     */
    private String actId; //本活动id
    /**
     * Cancel reasons in picker order; the selected index from the picker is used to read this
     * list.
     */
    private List<String> reasons;
    private OptionsPickerView pickerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_act_detail;
    }

    @Override
    public void init() {
        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 活动报名id
        joinId = getIntent().getStringExtra("join_id");
        loadActDetail();
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        mToolBar.setTitle("活动");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    /**
     * 初始化View
     */
    private void initView() {
        initToolbar();
        initReasons();
        initPicker();
    }

    /**
     * 初始化理由
     */
    private void initReasons() {
        // Five fixed entries; initPicker preselects the one at index 2.
        reasons = new ArrayList<>();
        reasons.add("我不想报名了");
        reasons.add("支付过程出错");
        reasons.add("报名信息填错了");
        reasons.add("报名项选错了");
        reasons.add("其他原因");
    }

    /**
     * 初始化选择器
     */
    private void initPicker() {
        // Builds a dialog-style picker with a custom layout. The select listener is reached only
        // through returnData, which the custom submit button calls.
        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 取消报名
                String reason = reasons.get(options1);
                cancelSignUp(reason);
            }
        }).setLayoutRes(R.layout.popup_condition_selector, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final View mViewCancel = v.findViewById(R.id.tv_cancel);
                TextView mViewSubmit = v.findViewById(R.id.tv_submit);

                mViewSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData passes the current choice to the select listener above, which
                        // starts the cancel request; dismiss then closes the picker.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });

                mViewCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel only closes the picker and sends no request.
                        pickerView.dismiss();
                    }
                });
            }
        }).isDialog(true).build();
        pickerView.setPicker(reasons);
        // Opens the picker on the third reason, "报名信息填错了".
        pickerView.setSelectOptions(2);
    }

    /**
     * 加载活动详情
     */
    private void loadActDetail() {
        // Both callbacks hide the progress dialog before doing anything else.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("login_name", GhApplication.getLoginName(this));
        params.put("join_id", joinId);
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();
        builder.baseUrl(ApiConfig.BASE_URL)
                .path("AC/AC14")
                .params(params)
                .execute(new HttpCallback<ActivityDetail>() {
                    @Override
                    public void onError(String e) {
                        hideProgressDialog();
                        showToast(e);
                    }

                    @Override
                    public void onSuccess(ActivityDetail data) {
                        hideProgressDialog();
                        // "0" counts as success. Any other result shows the server's msg and
                        // leaves both the views and actId unset.
                        if (data.result.equals("0")) {
                            actId = data.act_id;
                            bindDetail(data);
                        } else {
                            showToast(data.msg);
                        }
                    }
                });
    }

    /**
     * 绑定数据
     */
    private void bindDetail(ActivityDetail data) {
        // Name, ID number and phone come from the local session user, not from the response.
        UserBean user = UserSession.getUser(this);
        mName.setText(user.name);
        mTvIDCard.setText(user.cert_no);
        mTvPhoneNumber.setText(user.mobile);
        if (data != null) {
            // DiskCacheStrategy.ALL keeps both the source image and the decoded result on disk, so
            // reopening the page can reuse them.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(data.photo_url).apply(options).into(mImageView);
            mTitle.setText(data.name);
            mAddress.setText(data.address);
            // 设置地址图标
            setAddressIcon();
            // 日期和时间
            String beginDate = DateUtils.formatEpochMillis(data.start_date, "MM月dd日  HH:mm");
            String endDate;
            // Multi-day events add the day of the month to the end part, giving "MM月dd日
            // HH:mm-dd日HH:mm"; otherwise only "HH:mm" follows the dash.
            if (isMultiDay(data.start_date, data.end_date)) {
                endDate = DateUtils.formatEpochMillis(data.end_date, "dd日HH:mm");
            } else {
                endDate = DateUtils.formatEpochMillis(data.end_date, "HH:mm");
            }
            // If the end part is null, the text is the begin time followed by a bare dash.
            mOpenTime.setText(beginDate.concat("-").concat(endDate == null ? "" : endDate));
            // 状态为3时显示原因
            if (data.state.equals("3")) {
                mTvReasonHolder.setVisibility(View.VISIBLE);
                mReason.setVisibility(View.VISIBLE);
                // An empty remark falls back to a fixed default text.
                if (StringUtils.isEmpty(data.remark)) {
                    mReason.setText("选错了选项");
                } else {
                    mReason.setText(data.remark);
                }
            }
            // 判断是否过期
            try {
                // end_date is read as epoch milliseconds. If it does not parse, the catch skips
                // this whole block, so neither mState nor the toolbar action is set.
                long endDateLong = Long.parseLong(data.end_date);
                long currentTime = System.currentTimeMillis();
                // Only a future end time together with state "0" or "1" counts as ongoing. Every
                // other case, including a future end with another state, shows the ended text.
                if (endDateLong > currentTime && (data.state.equals("1") || data.state.equals("0"))) {
                    mState.setText("活动正在进行中");
                    // The cancel action is added only on this branch, so a sign-up that has ended
                    // has no way to open the picker.
                    mToolBar.setRightTv("取消报名");
                    mToolBar.setRightTvClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pickerView.show();
                        }
                    });
                } else {
                    mState.setText("活动结束");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断是否是多天的活动
     */
    private boolean isMultiDay(String startDate, String endDate) {
        try {
            long start = Long.parseLong(startDate);
            long end = Long.parseLong(endDate);
            long diff = end - start;
            // Integer division rounds down to whole days, and more than one whole day counts as
            // multi-day. Example: 48 h apart is 172800000 ms, which gives 2 days and true; 36 h
            // gives 1 day and false, so the end shows only HH:mm.
            long days = diff / 1000 / 60 / 60 / 24;
            return days > 1;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Timestamps that fail to parse are treated as a single-day event.
        return false;
    }

    /**
     * 设置地址图标
     */
    private void setAddressIcon() {
        Drawable img = getResources().getDrawable(R.mipmap.icon_address);
        // Places the address icon to the left of the address text at its own size.
        mAddress.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
    }

    /**
     * 取消报名
     */
    private void cancelSignUp(String reason) {
        // actId comes only from a successful detail load, so this stops a cancel sent before that
        // load has finished or after it has failed.
        if (StringUtils.isEmpty(actId)) {
            showToast("数据异常");
            return;
        }
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("login_name", GhApplication.getLoginName(this));
        params.put("act_id", actId);
        // A fixed type "1" is sent with the chosen reason as remark; the request is keyed by
        // act_id, not by joinId.
        params.put("type", "1");
        params.put("remark", reason);

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();
        builder.baseUrl(ApiConfig.BASE_URL)
                .path("AC/AC05")
                .params(params)
                .execute(new HttpCallback<ResponseBase>() {
                    @Override
                    public void onError(String e) {
                        hideProgressDialog();
                        showToast(e);
                    }

                    @Override
                    public void onSuccess(ResponseBase data) {
                        hideProgressDialog();
                        if (data.result.equals("0")) {
                            // On success the toolbar's right image is hidden and the finish dialog
                            // begins its timed close.
                            mToolBar.hideRightImage();
                            showFinishDialog();
                        } else {
                            showToast(data.msg);
                        }
                    }
                });
    }

    /**
     * 提交成功弹窗
     */
    private void showFinishDialog() {
        // The dialog is built once and kept, so repeated successes reuse the same instance.
        if (finishDialog == null) {
            finishDialog = new Dialog(this, R.style.DialogThemeNoTransport);
            finishDialog.setContentView(R.layout.dialog_finish);
            finishDialog.setCanceledOnTouchOutside(true);
        }
        finishDialog.show();
        // Posts message 0 with a one-second delay; finishHandler handles it.
        finishHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Closes the page only if the finish dialog is still showing when the delayed message arrives.
     * If the user has already dismissed it by touching outside, the activity stays open.
     */
    private Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (finishDialog != null && finishDialog.isShowing()) {
                finishDialog.dismiss();
                finish();
            }
        }
    };
}
