/*
 * Lets the user type the code shown on a ticket page instead of scanning it, sends that code with
 * the login name to the AC/AC06 endpoint, and opens the sign result screen with the outcome. The
 * sure button runs checkInputAndSubmit, then submitQrcode, then checkCode, whose callback goes
 * through forwardResult to goToSignResult, which finishes this screen. One reusable loading dialog
 * serves every request and dims the window while it is visible.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.newpro.mine.activity.CaptureActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.data.SessionStore;
import app.model.ResponseBase;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util2.StringUtils;
import app.util2.UserSession;

import java.util.HashMap;
import java.util.Map;

public class PasswordJudgeActivity extends BaseActivity {
    @BindView(R.id.tool_bar) ToolBar mToolBar;
    @BindView(R.id.edt_qrcode) EditText mEdtQrcode;
    @BindView(R.id.tv_scan_page) TextView mTvScanPage;
    @BindView(R.id.tv_sure) TextView mTvSure;
    /**
     * Both buttons share this handler; the scan button opens the camera scanner and finishes this
     * screen, so going back from the scanner does not return here.
     */
    @OnClick({R.id.tv_scan_page, R.id.tv_sure})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.tv_scan_page: //扫码验票
                startActivity(new Intent(PasswordJudgeActivity.this,CaptureActivity.class));
                finish();
                break;
            case R.id.tv_sure: // 确定
                checkInputAndSubmit();
                break;
        }
    }
    //输入框输入内容的检测
    public final void checkInputAndSubmit() {
        // Stops an empty field before any dialog or request starts; TextUtils.isEmpty only checks
        // for zero length, so text of spaces alone still passes.
        if(TextUtils.isEmpty(mEdtQrcode.getText())){
            showToast("请输入图中二维码的数字");
            return;
        }
        submitQrcode();
    }



    // 提交二维码
    public final void submitQrcode() {
        checkCode(mEdtQrcode.getText().toString());

    }
    /**
     * The typed code travels under the extra key act_id together with a success flag; finish
     * removes this screen so going back from the result does not return to the input.
     */
    public final void goToSignResult(boolean isSucceed, String code){
        Intent intent = new Intent(PasswordJudgeActivity.this,SignResultActivity.class);
        intent.putExtra("act_id",code);
        intent.putExtra("sign_state",isSucceed);
        startActivity(intent);
        finish();
    }

    public static void forwardResult(PasswordJudgeActivity activity, boolean isSucceed, String code) {
        activity.goToSignResult(isSucceed, code);
    }



    public final void checkCode(final String code) {
        // The dialog is shown before the guard, so it must be hidden again on the early return;
        // with an empty code or no stored login name no request is made and nothing is shown to
        // the user.
        showProgressDialog();
        SessionStore store = UserSession.getSession(this);
        if (StringUtils.isEmpty(code) || StringUtils.isEmpty(store.login_name)) {
            hideProgressDialog();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("login_name",GhApplication.getLoginName(this));
        params.put("code", code);
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("AC/AC06")
                .params(params)
                .execute(new HttpCallback<ResponseBase>() {
                    @Override
                    public void onSuccess(ResponseBase response) {
                        // The dialog is dismissed before forwardResult because forwardResult
                        // finishes the activity, and hideProgressDialog does nothing once
                        // isFinishing is true.
                        hideProgressDialog();
                        // Only a result of exactly "0" counts as success; any other value goes to
                        // the result screen as a failure.
                        if (response.result.equals("0")){
                            forwardResult(PasswordJudgeActivity.this,true, code);
                        } else {
                            forwardResult(PasswordJudgeActivity.this,false,code);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // A transport error is reported the same way as a rejected code.
                        hideProgressDialog();
                        forwardResult(PasswordJudgeActivity.this,false,code);
                    }
                });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_password_jugde;
    }

    @Override
    public void init() {
        initView();
    }

    public final void initView() {
        initToolbar();
    }

    public final void initToolbar() {
        mToolBar.setTitle("扫码验票");
        mToolBar.setDefaultBackImage();
        mToolBar.hideDivider();
        mToolBar.setLeftImageFinish(PasswordJudgeActivity.this);
    }
    public Dialog progressDialog;
    public TextView progressMessageView;

    @Override
    public void showProgressDialog() {
        showProgressDialog("正在加载中..");
    }

    @Override
    public void showProgressDialog(String msg) {
        // The dialog is built once and reused; later calls only replace the message text, and it
        // cannot be closed by back or by a tap outside.
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.load_dialog);
            progressDialog.setContentView(R.layout.layout_loading);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            progressMessageView = progressDialog.findViewById(R.id.id_tv_loadingmsg);
            progressMessageView.setText(msg);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        } else {
            progressMessageView = (TextView) progressDialog
                    .findViewById(R.id.id_tv_loadingmsg);
            progressMessageView.setText(msg);
        }

        // Dims the activity window to 70 percent while loading; the dismiss listener, set again on
        // every show, restores full opacity.
        setBackgroundAlpha(0.7f);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(1f);
            }
        });
        progressDialog.show();
    }
    @Override
    public void hideProgressDialog() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
