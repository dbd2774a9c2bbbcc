/*
 * Provides a form with two text inputs that posts an "其他咨询" consultation request. The title-bar
 * right view is shown as a submit button only while areAllFilled reports both inputs filled, and
 * is re-checked after every text change. A tap on it sends the entered text, the application's
 * phone value and userId. On result "1" a success dialog is shown and a delayed handler message
 * closes the screen.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import callback.ResultCallback;

import http.HttpRequest;

import api.ApiUrls;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;

import json.JsonObject;
import json.JsonParser;

import java.util.ArrayList;

public class OtherConsultationAvtivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private EditText reasonInput;
    private EditText conditionInput;

    private TextView phoneText;


    private Button submitButton;
    private Button cancelButton;
    /**
     * The close runs after delayMillis (1000 ms) for the message plus FINISH_DELAY (2000 ms) of
     * sleep, about 3 seconds after success.
     */
    private static final int MSG_FINISH = 1001;
    private static final int FINISH_DELAY = 2000;
    public int delayMillis = 1000;

    /**
     * The inputs checked together by areAllFilled. Both are added in initViews.
     */
    private ArrayList<EditText> inputs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otherconsultation);
        initViews();
    }


    private void initViews() {
        ((TextView) findViewById(R.id.app_title)).setText("其他咨询");

        findViewById(R.id.app_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        reasonInput = findViewById(R.id.input_reason);

        conditionInput = findViewById(R.id.input_condition);

        // The list must hold both fields before any text change fires afterTextChanged.
        inputs.add(reasonInput);
        inputs.add(conditionInput);

        reasonInput.addTextChangedListener(this);
        conditionInput.addTextChangedListener(this);
        // The right title view starts the submit, but afterTextChanged decides whether it is
        // visible.
        findViewById(R.id.app_title_right).setOnClickListener(this);
    }

    /**
     * Receives MSG_FINISH from the success branch and starts a thread that waits FINISH_DELAY
     * before calling finish.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_FINISH:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(FINISH_DELAY);
                            } catch (InterruptedException e) {

                            }
                            OtherConsultationAvtivity.this.finish();//关闭当前页 以达到自动返回的效果
                        }
                    }).start();
                    break;
            }
            super.handleMessage(msg);
        }
    };


    private void submitConsultation() {

        showLoading();
        // params is cleared first, so values from an earlier submit do not carry over.
        params.clear();
        String reason = reasonInput.getText().toString();
        String condition = conditionInput.getText().toString();
        String thingCase = MyApplication.getApplicationInstance2().getPhone();
        params.put("thingCase",reason);
        // The phone value goes under "uName", and the reason text goes under "thingCase".
        params.put("uName",thingCase);
        params.put("thing",condition);
        params.put("userId",userId+"");
        params.put("type","其他咨询");

        new HttpRequest
                .RequestBuilder()
                .url(ApiUrls.SUBMIT_CONSULTATION)
                .addParams(params)
                .enqueue(new ResultCallback<String>() {
                    @Override
                    public void onFailure(Request request, Exception e) {
                        dismissLoading();
                        showToast("服务器未响应");
                    }

                    @Override
                    public void onResponse(String response) {
                        dismissLoading();
                        JsonObject object = JsonParser.parse(response);
                        // Only results "1" and "0" are handled. Any other value just dismisses the
                        // loading indicator.
                        switch (object.getString("result")) {
                            case "1":
                                showJoinDialog("申请成功!",false);
                                handler.sendEmptyMessageDelayed(MSG_FINISH,delayMillis);
                                break;
                            case "0":
                                showToast(object.getString("message"));
                                break;
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_title_right:
                submitConsultation();
                break;
            default:
                break;
        }
    }

    /**
     * One dialog layout serves two prompts. isCall picks the message and button text, and what the
     * OK button does: dial the number or close the screen.
     */
    private void showConfirmDialog(final boolean isCall) {
        final Dialog dialog = new Dialog(this, R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tel);
        TextView text = dialog.findViewById(R.id.message);
        Button ok = dialog.findViewById(R.id.ok);
        Button no = dialog.findViewById(R.id.no);


        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        if (isCall) {
            text.setText("是否拨打电话" + phoneText.getText().toString());
            ok.setText("是");
        } else {
            text.setText("是否取消操作");
            ok.setText("放弃");
        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (isCall) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneText.getText().toString()));
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });
        dialog.show();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after each edit in either field, so the submit button appears or disappears as soon as
     * both fields become filled or one is emptied.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (areAllFilled(inputs)) {
            findViewById(R.id.app_title_right).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.app_title_right)).setText("提交");
            ((TextView) findViewById(R.id.app_title_right)).setTextColor(getResources().getColor(R.color.text_rb_color));
        } else {
            findViewById(R.id.app_title_right).setVisibility(View.GONE);
        }
    }
}
