/*
 * Lets the user change their display name: the entered text is posted with the user id to the
 * update-name endpoint. On a success reply the new name is handed back to the calling screen
 * through the launching intent, and then this screen closes. initviews wires the input field and
 * the confirm button, and submitName drives the request and its asynchronous callbacks.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;

import json.JsonObject;
import json.JsonParser;

import api.ApiUrls;

public class ChangeUserNameActivity extends BaseActivity {

    private EditText mInputName;
    private Button mOk;
    /**
     * Intent that started this screen; it is reused as the result intent, so the caller gets the
     * new name under the "name" extra.
     */
    private Intent mIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeusername);
        // Captured before initviews so that the success callback can fill it and return it.
        mIntent = getIntent();
        initviews();

    }

    private void initviews() {
        ((TextView) findViewById(R.id.app_title)).setText("修改信息");
        findViewById(R.id.app_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mInputName = findViewById(R.id.input_name);
        mOk = findViewById(R.id.ok);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitName();
            }
        });

        mInputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Turns the confirm button green once the field holds any text; this check runs
                // after every edit.
                if (!TextUtils.isEmpty(mInputName.getText())){
                    mOk.setBackground(getResources().getDrawable(R.drawable.btn_green));
                }
            }
        });
    }

    private void submitName(){
        // Empty input stops here with a prompt, so no request is sent.
        if (TextUtils.isEmpty(mInputName.getText())){
            showToast("请输入名字");
        }else {
            final String name = mInputName.getText().toString();
            showLoading();
            // The params map is inherited and shared between requests, so it is cleared first to
            // drop keys left from an earlier call.
            params.clear();
            // userId is inherited; concatenating it with "" stores its string form in the map.
            params.put("id",""+ userId);
            params.put("name",name);
            new HttpRequest.RequestBuilder().
                    url(ApiUrls.UPDATE_USER_NAME).
                    params(params).
                    enqueue(new ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // On error the loading indicator is dismissed and a failure message is
                            // shown.
                            dismissLoading();
                            showToast("修改失败");
                        }

                        @Override
                        public void onSuccess( String response) {
                            dismissLoading();
                            // The reply is expected to carry a "result" field of "1" or "0"; any
                            // other value matches no case, and dismissing the loading indicator is
                            // the only visible change.
                            JsonObject authResult = JsonParser.parse(response);
                            switch (authResult.getString("result")) {
                                case "1":
                                    // Shown only when the server reports success.
                                    showJoinDialog("修改成功", false);
                                    // name is the final local captured above, so the value
                                    // returned is exactly the text that was sent.
                                    mIntent.putExtra("name",name);
                                    setResult(0,mIntent);
                                    finish();
                                    break;

                                case "0":
                                    showToast(authResult.getString("message"));
                                    break;
                            }
                        }
                    });
        }
    }

}
