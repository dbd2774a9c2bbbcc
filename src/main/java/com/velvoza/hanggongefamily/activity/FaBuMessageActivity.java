/*
 * Lets a user compose and publish a message through ApiUrls.publishMessage. initViews sets the
 * header, wires the right header button to submitMessage and attaches length watchers to the
 * subject and content fields. submitMessage requires both fields, posts them with the union id
 * behind a loading indicator, and on result "1" returns RESULT_OK and closes the screen.
 * confirmDiscard builds a yes/no dialog that finishes the activity on yes.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import api.ApiUrls;
import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.utils.ToastUtils;
import json.JsonObject;
import json.JsonParser;

public class FaBuMessageActivity extends BaseActivity {


    private Button cancelButton;
    private Button okButton ;
    /**
     * Subject field; it must be non-empty before submitMessage sends anything.
     */
    private EditText titleInput ;
    private EditText extraInput ;
    private EditText contentInput;
    private TextView rightButton ;
    private TextView titleView ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabumessage);
        initViews();
    }

    private void initViews(){
        titleView = findViewById(R.id.app_title);
        titleView.setText(R.string.releasemsg);
        findViewById(R.id.app_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaBuMessageActivity.this.finish();
            }
        });
        rightButton = findViewById(R.id.app_title_right);
        rightButton.setText(R.string.release);
        rightButton.setTextColor(getResources().getColor(R.color.text_rb_color));
        titleInput = findViewById(R.id.input_name);
        contentInput = findViewById(R.id.input_reason);
        //点击发布
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitMessage();
            }
        });

        // The watchers only warn with a toast past 253 characters; they do not cut the text.
        contentInput.addTextChangedListener(contentWatcher);
        titleInput.addTextChangedListener(titleWatcher);
    }

    private void submitMessage(){


        // The subject is checked before the content, so a tap with both empty shows only the
        // subject toast.
        if (TextUtils.isEmpty(titleInput.getText())){
            showToast("请填写主题");
        }else if (TextUtils.isEmpty(contentInput.getText())){
            showToast("请填写详情");
        }else {
            showLoading();
          // params is shared with other BaseActivity requests, so leftover keys are cleared before
          // it is filled.
          params.clear();
          params.put("sociaty",MyApplication.getApplicationInstance2().getAvatarUrl());
          params.put("msgTitle",titleInput.getText().toString());
          // The same content text is sent under both msgContext and msgTxt.
          params.put("msgContext",contentInput.getText().toString());
          params.put("msgTxt",contentInput.getText().toString());
          params.put("unionId",MyApplication.getApplicationInstance2().getUnionId(this));
            Log.e("本会消息",params.toString());
            new HttpRequest.RequestBuilder()
                    .url(ApiUrls.publishMessage)
                    .params(params)
                    .execute(new ResultCallback<String>() {
                        @Override
                        public void onResponse(String response) {
                          // Both callbacks dismiss the loading indicator first, so it never stays
                          // up after a reply or a failure.
                          dismissLoading();
                            Log.e("发布消息的结果",response.toString());
                            JsonObject j = JsonParser.parse(response);
                            String result = j.getString("result");
                            // Other result values keep the form open without a toast, so the user
                            // can edit and tap again.
                            if (result.equals("1")){
                                showToast("发布成功");
                                // RESULT_OK tells the starting activity that a message was
                                // published.
                                FaBuMessageActivity.this.setResult(RESULT_OK);
                                FaBuMessageActivity.this.finish();
                            }
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            dismissLoading();
                            ToastUtils.showLong(FaBuMessageActivity.this, "服务器未响应");
                        }
                    });
        }
    }



    /**
     * Reuses the dialog_tel layout and relabels its message and two buttons. "是" dismisses the
     * dialog before finishing, so the dialog window does not outlive the activity.
     */
    private void confirmDiscard(){
        final Dialog dialog = new Dialog(this,R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tel);

        TextView message = dialog.findViewById(R.id.message);
        Button okBtn = dialog.findViewById(R.id.ok);
        Button noBtn = dialog.findViewById(R.id.no);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        message.setText("是否放弃当前操作？");
        okBtn.setText("是");
        noBtn.setText("否");
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                FaBuMessageActivity.this.finish();
            }
        });
        dialog.show();
    }



    /**
     * Runs after each edit and toasts whenever the length exceeds 253. For example, typing the
     * 254th character triggers it, and every later edit at that length repeats it.
     */
    TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length()>253){
                ToastUtils.showShort(FaBuMessageActivity.this,"最多只能输入254个字符");
            }
        }
    };
    TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length()>253){
                ToastUtils.showShort(FaBuMessageActivity.this,"最多只能输入254个字符");
            }
        }
    };




}
