/*
 * Collects a feedback text and an optional contact, and posts them with the stored login name and
 * session id to the U/U033 path of ApiConfig.BASE_URL. init only sets up the toolbar; the submit
 * button reaches onViewClicked through AdviceFeedbackActivity_ViewBinding. A progress dialog
 * covers the request and is hidden in both callbacks.
 */
package com.velvoza.hanggongefamily.mysetting.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.model.ResponseBase;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util2.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Feedback, opened from the settings: the text and a contact are sent to the union (U/U033);
 * the answer comes back later as a "意见反馈通知" notice.
 */
public class AdviceFeedbackActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.edt_contact)
    EditText mEdtContact;

    @Override
    public int getLayoutId() {
        return R.layout.activity_advice_feedback;
    }

    @Override
    public void init() {
        mToolBar.setTitle("意见反馈");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        // Trimming makes input of only spaces count as empty, so the method returns before any
        // dialog or request.
        String content = mEdtContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        // The dialog opened here is closed in both onSuccess and onError; a new callback path must
        // close it too.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("login_name", GhApplication.getLoginName(this));
        params.put("ses_id", GhApplication.getSesId(this));
        params.put("content", content);
        // The contact is optional: an empty field is still sent, as an empty string.
        params.put("contact", mEdtContact.getText().toString().trim());
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL).path("U/U033")
                .params(params).execute(new HttpCallback<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase response) {
                hideProgressDialog();
                // Only a result of "0" closes the screen; any other result shows the server's msg
                // and keeps the typed text for another try.
                if (response.result.equals("0")) {
                    showToast("感谢您的反馈");
                    finish();
                } else {
                    showToast(response.msg);
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showToast(msg);
            }
        });
    }
}
