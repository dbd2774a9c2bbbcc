/*
 * Shows the signed-in user's name, ID number and phone from the session, then asks the server for
 * that user's home-return declaration and shows the result panel only when the server answers with
 * result "0". init sets up the toolbar, then fills the user fields, then sends the request. The
 * userInfo field carries the session user from initData into loadHomeInfo, which re-reads the
 * session only if it is still null. Both success and error callbacks hide the progress dialog.
 */
package com.velvoza.hanggongefamily.home.activity;

import com.velvoza.hanggongefamily.base.ApiConfig;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.family.model.ApplyBean;
import app.data.UserBean;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util2.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 返乡申报结果
 */
public class ReturnHomeResultActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_apply_result)
    TextView tvApplyResult;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;

    /**
     * Session user stored by initData; its cert_no is the only value sent to the server in
     * loadHomeInfo.
     */
    public UserBean userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_home_result;
    }

    @Override
    public void init() {
        // initData runs before loadHomeInfo so the request reuses the user already read, instead
        // of fetching the session a second time.
        initToolbar();
        initData();
        loadHomeInfo();
    }


    public final void initData() {
        // Expects a user in the session, since its fields are read straight away to fill the three
        // header views.
        userInfo = UserSession.getUser(this);
        tvName.setText(userInfo.name);
        tvIdCard.setText(userInfo.cert_no);
        tvPhoneNumber.setText(userInfo.mobile);
    }

    public final void loadHomeInfo() {
        if (userInfo == null) {
            userInfo = UserSession.getUser(this);
        }
        // The request carries only the ID number, with "selectHomeInfo" passed to params together
        // with the map.
        Map<String,String> params = new HashMap<>();
        params.put("cert_no",userInfo.cert_no);
        new HttpRequest.Builder()
                .url(ApiConfig.SERVER + "json/JSONServlet")
                .params(params,"selectHomeInfo")
                .execute(new HttpCallback<ApplyBean>() {
                    @Override
                    public void onSuccess(ApplyBean applyBean) {
                        hideProgressDialog();
                        // Result "0" counts as success: the panel is shown, with the apply time
                        // and msg as the result text. Any other code shows msg in a toast and
                        // hides the panel.
                        if (applyBean.result.equals("0")) {
                            llInfo.setVisibility(View.VISIBLE);
                            tvApplyTime.setText(applyBean.getApply_time());
                            tvApplyResult.setText(applyBean.msg);
                        } else {
                            showToast(applyBean.msg);
                            llInfo.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onError(String error) {
                        showToast(error);
                        hideProgressDialog();
                    }
                });
    }

    public final void initToolbar() {
        mToolBar.setTitle("返乡申报");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }
}
