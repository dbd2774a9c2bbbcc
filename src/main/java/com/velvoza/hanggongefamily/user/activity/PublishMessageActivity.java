/*
 * Lets a logged-in user write and publish a message with a title, summary, link and body. The
 * toolbar's right-hand text action runs validation, which requires title, summary and body, then
 * posts all four texts with the login name and session id to the U/U034 endpoint. Result "0"
 * returns RESULT_OK to the caller and closes the screen. Result "999996" clears the stored login
 * status and user info and offers a dialog leading to LoginActivity, "999990" shows an error
 * dialog, and any other result shows the server message.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.BindViews;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.net.HttpCallback;
import app.model.ResponseBase;
import app.net.request.HttpRequest;
import app.util2.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishMessageActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    /**
     * Order matters: index 0 is title, 1 summary, 2 link and 3 body (edt_reason).
     * validateAndSubmit and postMessage read the inputs by these indexes, so reordering the ids
     * changes which input feeds which parameter.
     */
    @BindViews({R.id.edt_title, R.id.edt_desc, R.id.edt_link, R.id.edt_reason})
    List<EditText> mEditTextList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_message;
    }

    @Override
    public void init() {
        initView();
    }

    public final void initView() {
        initToolbar();
    }

    public final void initToolbar() {
        mToolBar.setTitle("发布消息");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
        mToolBar.setRightTv("发布");
        mToolBar.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndSubmit();
            }
        });
    }

    /**
     * Checks stop at the first empty required input, so only one toast shows; the link at index 2
     * is optional.
     */
    public final void validateAndSubmit(){
        if (TextUtils.isEmpty(mEditTextList.get(0).getText())){
            showToast("请输入标题");
        }else if (TextUtils.isEmpty(mEditTextList.get(1).getText())){
            showToast("请输入简介");
        }
        else if (TextUtils.isEmpty(mEditTextList.get(3).getText())){
            showToast("请输入内容");
        }else{
            postMessage();
        }
    }

    public final void postMessage(){
        showProgressDialog();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("login_name", GhApplication.getLoginName(this));
        paramsMap.put("ses_id", GhApplication.getSesId(this));
        paramsMap.put("title", mEditTextList.get(0).getText().toString());
        paramsMap.put("abstr", mEditTextList.get(1).getText().toString());
        paramsMap.put("content", mEditTextList.get(3).getText().toString());
        // The link is sent even when the input is empty, as an empty string.
        paramsMap.put("link_url", mEditTextList.get(2).getText().toString());
        new HttpRequest.RequestBuilder()
                .url(ApiConfig.BASE_URL)
                .api("U/U034")
                .params(paramsMap)
                .execute(new HttpCallback<ResponseBase>() {
                    @Override
                    public void onSuccess(ResponseBase response) {
                        hideProgressDialog();
                        // Result codes are compared as strings, and an unknown code falls through
                        // to a toast of response.msg.
                        if (response.result.equals("0")) {
                            showToast("发布成功");
                            setResult(RESULT_OK);
                            finish();
                        } else if (response.result.equals("999996")) {
                            // The stored login status and user info are removed before the dialog
                            // appears, so the user is logged out even if they cancel it.
                            UserSession.removeSession(PublishMessageActivity.this, ApiConfig.PrefKeys.LOGIN_STATUS);
                            UserSession.removeSession(PublishMessageActivity.this, ApiConfig.PrefKeys.USER_INFO);
                            final CommonDialog logoutDialog = new CommonDialog(PublishMessageActivity.this, "提示", "该用户在其他地方登录，请重新登录");
                            logoutDialog.hideTitle();
                            logoutDialog.setSubmitText("登录");
                            logoutDialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    logoutDialog.dismiss();
                                    // This activity is not finished here, so it stays beneath the
                                    // login screen in the back stack.
                                    startActivity(new Intent(PublishMessageActivity.this, LoginActivity.class));
                                }
                            });
                            logoutDialog.setCanceledOnTouchOutside(true);
                            logoutDialog.setCancelClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    logoutDialog.dismiss();
                                }
                            });
                            logoutDialog.show();
                        } else if (response.result.equals("999990")) {
                            showErrorDialog(PublishMessageActivity.this, response.msg);
                        } else {
                            showToast(response.msg);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        showToast(error);
                    }
                });

    }
}
