/*
 * Changes the login password. The user types the old password and the new one twice, and
 * validateAndSubmit checks them in a fixed order. submitPasswordChange then posts both, passed
 * through PasswordEncoder.encode, to U/U012 with the stored login name and session id. A zero
 * result shows a toast and closes the screen, while 999996 removes the stored login and user info
 * and offers the login screen. A link opens FindPasswordActivity in place of this screen.
 */
package com.velvoza.hanggongefamily.mysetting.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.user.activity.FindPasswordActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.model.ResponseBase;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util2.StringUtils;
import app.util2.UserSession;

import crypto.PasswordEncoder;

import java.util.HashMap;
import java.util.Map;

public class UpdatePswActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.edt_old_pwd)
    EditText mOldPwd;
    @BindView(R.id.edt_new_pwd)
    EditText mNewPwd;
    @BindView(R.id.edt_insure_new_pwd)
    EditText mInsureNewPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_psw;
    }

    @Override
    public void init() {
        initView();
    }

    public final void initView() {
        mToolBar.setTitle("登录密码修改");
        // The back image finishes this activity through the toolbar.
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);

    }

    /**
     * UpdatePswActivity_ViewBinding wires both ids to this method, and the switch tells them apart
     * by view id.
     */
    @OnClick({R.id.btn_modify, R.id.tv_forgetpsw})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_modify:
                validateAndSubmit();
                break;
            case R.id.tv_forgetpsw:
                Intent intent = new Intent(UpdatePswActivity.this, FindPasswordActivity.class);
                // This screen finishes after starting the recovery screen, so back navigation does
                // not return to it.
                intent.putExtra("type", FindPasswordActivity.TYPE_MODIFY);
                startActivity(intent);
                finish();
                break;
        }
    }


    public final void validateAndSubmit() {
        String oldPwd = mOldPwd.getText().toString();
        String newPwd = mNewPwd.getText().toString();
        String newPwdConfirm = mInsureNewPwd.getText().toString();
        // Checks stop at the first failure, so only one toast is shown. Blanks are checked first,
        // then the old password's length, then whether the two new entries match, then the new
        // password's format.
        if (StringUtils.isEmpty(oldPwd)) {
            showToast("请输入旧密码");
            return;
        }
        if (StringUtils.isEmpty(newPwd)) {
            showToast("请输入新密码");
            return;
        }
        if (StringUtils.isEmpty(newPwdConfirm)) {
            showToast("请再次输入新密码");
            return;
        }
        // 旧密码长度须为6~18位
        if (oldPwd.length() > 18 || oldPwd.length() < 6) {
            // Example: an old password of 5 or 19 characters is rejected here without any request;
            // locally only its length is checked, not its content.
            showToast("请输入正确的密码");
            return;
        }
        // The match is checked before the format, so two different entries report the mismatch
        // even if both also break the format rule.
        if (!newPwd.equals(newPwdConfirm)) {
            showToast("两次输入的密码不一致");
            return;
        }
        // The format rule itself lives in StringUtils.isValidPassword; the toast describes it as 6
        // to 18 letters and digits.
        if (!StringUtils.isValidPassword(newPwd)) {
            showToast("新密码为6~18位字母和数字的组合");
            return;
        }
        //密码一致，开始请求接口。。。
        submitPasswordChange(oldPwd, newPwd);
    }



    public final void submitPasswordChange(String oldPwd, String newPwd) {
        showProgressDialog();
        Map<String, String> parems = new HashMap<>();
        parems.put("login_name", GhApplication.getLoginName(UpdatePswActivity.this));
        parems.put("ses_id", GhApplication.getSesId(this));
        // Both old and new passwords are sent only in the form PasswordEncoder.encode returns,
        // never as typed.
        parems.put("pwd", PasswordEncoder.encode(oldPwd));
        parems.put("newpwd", PasswordEncoder.encode(newPwd));
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL).path("U/U012").params(parems)
                .execute(new HttpCallback<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase response) {
                hideProgressDialog();
                // Only result "0" closes the screen, and every other code leaves it open for
                // another try. Codes other than 999996 fall to a toast of the server message,
                // because this screen has no error-dialog branch.
                if (response.result.equals("0")) {
                    showToast("密码修改成功");
                    finish();
                    return;
                } else if (response.result.equals("999996")) {
                    // Removal happens before the dialog, so the stored login is gone even if the
                    // user cancels.
                    UserSession.remove(UpdatePswActivity.this,ApiConfig.PrefKeys.LOGIN_INFO);
                    UserSession.remove(UpdatePswActivity.this,ApiConfig.PrefKeys.USER_INFO);
                    final CommonDialog dialog=new CommonDialog(UpdatePswActivity.this, "提示",
                            "改用户在其他地方登录，请重新登录");
                    dialog.hideTitle();
                    dialog.setSubmitText("登录");
                    dialog.setSubmitClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            startActivity(new Intent(UpdatePswActivity.this,LoginActivity.class));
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
                } else {
                    showToast(response.msg);
                }
            }

            @Override
            public void onError(String msg) {
                // Network failure only hides the progress dialog and shows the message; the input
                // fields keep their contents.
                hideProgressDialog();
                showToast(msg);
            }
        });

    }
}
