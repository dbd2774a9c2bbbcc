/*
 * Shows the result of a sign-in. When the "sign_state" extra is false, it shows a not-found
 * message and hides the activity card. When it is true, it reads "act_id", loads the activity from
 * AC/AC04 with the login name, and fills the card. The detailLoaded flag, set only on a successful
 * load, decides whether tapping the card opens ActDetailActivity. The toolbar's right text closes
 * the screen.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.bean.ActivityDetailsBean;
import com.velvoza.hanggongefamily.widget.ToolBar;

import com.bumptech.glide.request.RequestOptions;

import app.net.HttpCallback;
import app.net.request.HttpRequest;

import app.data.UserBean;

import app.util2.DateUtils;
import app.util2.UserSession;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class SignResultActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_sign_state)
    TextView mTvSignState;
    @BindView(R.id.tv_sign_name)
    TextView mTvSignName;
    @BindView(R.id.item_image)
    ImageView mImageView;
    @BindView(R.id.item_title)
    TextView mTitle;
    @BindView(R.id.item_time)
    TextView mTime;
    @BindView(R.id.item_location)
    TextView mLocation;
    @BindView(R.id.ll_act)
    LinearLayout mLayout;

    private boolean signed;
    private String actId;
    /**
     * This stays false until AC/AC04 answers with result "0". Until then, taps on the card are
     * ignored.
     */
    private boolean detailLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_result;
    }

    @Override
    public void init() {
        initData();
        initView();
    }

    private void initData() {
        signed = getIntent().getBooleanExtra("sign_state", false);
        if (signed) {
            // actId is read only when signed is true. Otherwise it stays null, but then the card
            // is hidden and detailLoaded is never set.
            actId = getIntent().getStringExtra("act_id");
        }
    }

    private void initToolbar() {
        mToolBar.setTitle("签到");
        mToolBar.setRightTv("完成");
        mToolBar.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        initToolbar();
        loadSignInfo();
    }

    private void loadSignInfo() {
        if (signed) {
            loadActivityDetail();
        } else {
            mTvSignState.setText("未查找到信息");
            mTvSignName.setText("未能查找到您的个人信息，请确认是否报名成功");
            mTvSignState.setCompoundDrawablesWithIntrinsicBounds(null, getNotFoundIcon(), null, null);
            mLayout.setVisibility(View.GONE);
        }
    }

    private void loadActivityDetail() {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("act_id", actId);
        params.put("login_name", GhApplication.getLoginName(this));
        new HttpRequest.RequestBuilder()
                .setBaseUrl(ApiConfig.BASE_URL)
                .setPath("AC/AC04")
                .setParams(params)
                .execute(new HttpCallback<ActivityDetailsBean>() {
                    @Override
                    public void onSuccess(ActivityDetailsBean activityDetailsBean) {
                        hideProgressDialog();
                        // On a non-"0" result the card keeps its layout defaults and only the
                        // server message is shown as a toast.
                        if (activityDetailsBean.result.equals("0")) {
                            detailLoaded = true;
                            bindActivityDetail(activityDetailsBean);
                        } else {
                            showToast(activityDetailsBean.msg);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        hideProgressDialog();
                        showToast(errorMsg);
                    }
                });
    }

    private void bindActivityDetail(ActivityDetailsBean entity) {
        UserBean bean = UserSession.getUserBean(this);
        mTitle.setText(entity.name);
        // The start and end dates are each formatted separately and joined with "-".
        mTime.setText("活动时间：".concat(formatDate(entity.start_date)).concat("-").concat(formatDate(entity.end_date)));
        mLocation.setText("活动地点：".concat(entity.address));
        if (signed) {
            // The user name comes from the stored session, not from the AC/AC04 response.
            mTvSignName.setText("签到用户：".concat(bean.name));
        }
        RequestOptions options = new RequestOptions();
        // The image is cached on disk, and the placeholder shows while it loads or if loading
        // fails.
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.banner_place_holder);
        Glide.with(this).load(entity.photo_url).apply(options).into(mImageView);
    }

    private String formatDate(String time) {
        // DateUtils gives null for a date that is not a plain number; it is shown as empty.
        String result = DateUtils.formatEpochMillis(time, "yyyy年MM月dd日");
        return result == null ? "" : result;
    }

    private Drawable getNotFoundIcon() {
        return getResources().getDrawable(R.drawable.icon_not_found);
    }

    /**
     * This does nothing until detailLoaded is set, so a failed or unfinished load never opens the
     * detail screen.
     */
    @OnClick(R.id.ll_act)
    public void actDetail() {
        if (detailLoaded) {
            Intent intent = new Intent(this, ActDetailActivity.class);
            intent.putExtra("act_id", actId);
            startActivity(intent);
        }
    }
}
