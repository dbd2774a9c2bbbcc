/*
 * Shows the confirmation screen after a sign-up and offers an in-place reason submission and
 * screenshot sharing. init reads the "bean" details and "act_id" from the intent, then fills the
 * image, title, time range and address. It also shows the signed-in user's name, id number and
 * mobile, and hides the call-host button when there is no weixin_img. The toolbar menu opens a
 * five-entry picker. Confirming a choice posts it to AC/AC05, and on result "0" the screen shows a
 * finish dialog and closes itself with RESULT_OK one second later. While the screen is started,
 * each detected screenshot shows a progress dialog and then, one second later, a share popup with
 * that image.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.bean.ActivityDetailsBean;
import com.velvoza.hanggongefamily.utils.ScreenShotListenManager;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.map.GhKeys;
import app.model.ResponseBase;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.popup.ScreenshotSharePopup;
import app.data.UserBean;
import app.util2.BitmapUtils;
import app.util2.DateUtils;
import app.util2.StringUtils;
import app.util2.UserSession;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ActJoinSuccessActivity extends BaseActivity implements ScreenShotListenManager.OnShotListener{
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.icon)
    ImageView mImageView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.date_and_open_time)
    TextView mOpenTime;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_idcard)
    TextView mTvIDCard;
    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @BindView(R.id.btn_call_host)
    Button mButton;

    /**
     * Created on the first screenshot that decodes successfully and reused after that.
     */
    public ScreenshotSharePopup sharePopup;
    public ScreenShotListenManager screenShotListenManager;

    public String actId;
    public ActivityDetailsBean activityDetails;

    /**
     * Created on the first successful submission and reused if it is shown again.
     */
    public Dialog finishDialog;

    /**
     * Written by onShot and read by showSharePopup one second later; a newer shot within that
     * second replaces the path.
     */
    public String screenShotPath;
    /**
     * The picker's first option index is an index into this list, so the order here is the order
     * shown.
     */
    public List<String> reasons;
    public com.bigkoo.pickerview.OptionsPickerView pickerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_act_join_success;
    }

    /**
     * initData must run before initView, because fillDetails reads activityDetails. initScreenShot
     * must run before onStart, which dereferences the manager.
     */
    @Override
    public void init() {
        initData();
        initScreenShot();
        initView();
    }

    public final void initData() {
        // The caller must supply "bean": fillDetails and callHost read its fields without a null
        // check.
        activityDetails = getIntent().getParcelableExtra("bean");
        actId = getIntent().getStringExtra("act_id");
    }

    public final void initScreenShot() {
        screenShotListenManager = new ScreenShotListenManager(this);
        screenShotListenManager.setListener(this);
    }

    public final void initToolbar() {
        mToolBar.setTitle("活动");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
        mToolBar.setRightImg(R.mipmap.icon_menu);
        mToolBar.setRightIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the reason picker; a confirmed choice flows through the select listener
                // into submitRemark.
                showReasonPicker();
            }
        });
    }

    public final void initView() {
        initToolbar();
        fillDetails();
        initReasons();
        initPicker();
    }

    @OnClick(R.id.btn_call_host)
    public void callHost() {
        MobclickAgent.onEvent(this, GhKeys.CALL_HOST);
        Intent intent = new Intent(this, CallHostActivity.class);
        // The URL is passed on as "image_url". The button is hidden in fillDetails when this value
        // is empty, so this path only runs with a non-empty image.
        intent.putExtra("image_url", activityDetails.weixin_img);
        startActivity(intent);
    }

    public final void fillDetails() {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.bg_tips_placeholder);
        Glide.with(this)
                .load(activityDetails.photo_url)
                .apply(options)
                .into(mImageView);
        mTitle.setText(activityDetails.name);
        // Both dates go through DateUtils.formatTimeRange, and the labelled result is shown as one
        // line.
        mOpenTime.setText("活动时间：".concat(DateUtils.formatTimeRange(activityDetails.start_date, activityDetails.end_date)));
        mAddress.setText("活动地点：".concat(activityDetails.address));
        // Reads the user from the session, so a signed-in user with name, cert_no and mobile is
        // expected.
        UserBean userBean = UserSession.getUserInfo(this);
        mName.setText(userBean.name);
        mTvIDCard.setText(userBean.cert_no);
        mTvPhoneNumber.setText(userBean.mobile);
        if(StringUtils.isEmpty(activityDetails.weixin_img)) {
            mButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause below so page time is tracked only while the screen is
        // resumed.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public final void initReasons() {
        reasons = new ArrayList<>();
        reasons.add("我不想报名了");
        reasons.add("支付过程出错");
        reasons.add("报名信息填错了");
        reasons.add("报名项选错了");
        reasons.add("其他原因");
    }

    public final void initPicker() {
        pickerView = new com.bigkoo.pickerview.OptionsPickerView.Builder(this, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The picker is single-level, so only options1 matters. For example, index 0
                // submits the first reason string.
                submitRemark(reasons.get(options1));
            }
        })
        .setLayoutRes(R.layout.popup_condition_selector, new com.bigkoo.pickerview.listener.CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView cancel = v.findViewById(R.id.tv_cancel);
                        TextView submit = v.findViewById(R.id.tv_submit);
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires the select listener with the current choice, so
                                // submit leads to submitRemark; cancel only dismisses.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .build();
        pickerView.setPicker(reasons);
        // Preselects index 2, the third reason in the list.
        pickerView.setSelectOptions(2);
    }

    public final void showReasonPicker() {
        MobclickAgent.onEvent(this, GhKeys.CANCEL_REASON);
        pickerView.show();
    }

    public final void submitRemark(String remark) {
        // Stops before showing progress when either intent extra was missing, so no request is
        // sent without an activity id.
        if (StringUtils.isEmpty(actId) || activityDetails == null) {
            showToast("数据异常");
            return;
        }

        showProgressDialog();

        Map<String, String> params = new HashMap<>();
        params.put("login_name", GhApplication.getLoginName(this));
        params.put("act_id", actId);
        // Every submission sends type "1", with the chosen reason text as remark.
        params.put("type", "1");
        params.put("remark", remark);

        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.SERVER_URL)
                .path("AC/AC05")
                .params(params)
                .send(new HttpCallback<ResponseBase>() {
                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(ResponseBase response) {
                        hideProgressDialog();
                        // Result "0" counts as success; any other result shows the server's msg
                        // and leaves the menu usable.
                        if (response.result.equals("0")) {
                            // Hides the menu, so the reason picker cannot be opened again on this
                            // screen.
                            mToolBar.hideRightImage();
                            showFinishDialog();
                        } else {
                            showToast(response.msg);
                        }
                    }
                });

    }

    public final void showFinishDialog() {
        if (finishDialog == null) {
            finishDialog = new Dialog(this, R.style.DialogThemeNoTransport);
            finishDialog.setContentView(R.layout.dialog_finish);
            finishDialog.setCanceledOnTouchOutside(true);
        }
        finishDialog.show();
        // Message 0, handled one second later, dismisses this dialog and finishes the activity.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    public final void showSharePopup() {
        int width = 800;
        // Always hides the progress dialog that onShot opened, even when no popup follows.
        hideProgressDialog();
        if (screenShotPath != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(screenShotPath);
            BitmapUtils.compressToWebp(bitmap, width);
            // A file that BitmapFactory cannot decode yields null, and then no popup is shown.
            if (bitmap != null) {
                if (sharePopup == null) {
                    sharePopup = new ScreenshotSharePopup(this, mToolBar);
                }
                sharePopup.setShareBitmap(bitmap);

                sharePopup.showDimmed();
            }
        }
    }

    /**
     * Message 0 closes the screen with RESULT_OK, and message 1 shows the share popup; other codes
     * do nothing.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0: {
                    if (finishDialog != null && finishDialog.isShowing()) {
                        finishDialog.dismiss();
                    }
                    // setResult is called before finish so the calling screen receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                    break;
                }
                case 1: {
                    showSharePopup();
                    break;
                }
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();

        // Screenshot listening is active only between onStart and onStop.
        screenShotListenManager.startListen();
    }

    @Override
    public void onStop() {
        super.onStop();

        screenShotListenManager.stopListen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops any pending finish or share message, so neither runs after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);

        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
    }

    /**
     * 监听到截屏
     *
     * @param imagePath 截屏文件路径
     */
    @Override
    public void onShot(String imagePath) {

        // Ignores new shots while a share popup is already on screen.
        if (sharePopup != null && sharePopup.isShowing()){
        	return;
		}

        showProgressDialog();
        // While the one-second wait runs, the user cannot cancel the progress dialog.
        progressDialog.setCancelable(false);

        this.screenShotPath = imagePath;

        // Message 1 reaches showSharePopup after 1000 ms, which uses whatever path is stored at
        // that moment.
        handler.sendEmptyMessageDelayed(1, 1000);
    }
}
