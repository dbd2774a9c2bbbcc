/*
 * Shows the details of an application and its reply, taken from one of two sources. When the
 * "where" extra is "normal", the data comes from a MessageBean extra; when it is "push", it comes
 * from the JSON payload of a JPush notification. After either path, the screen posts a
 * reply-source request and sets RESULT_OK when the server answers "1". initViews must run first,
 * because it reads "where", fills the push fields, and sets the requestType and sourceId that
 * fillFromBean and submitResult read. Tapping the phone number opens a confirm dialog that starts
 * the dialer.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import callback.ResultCallback;

import cn.jpush.android.api.JPushInterface;

import api.ApiUrls;

import http.HttpRequest;

import image.ImageLoader;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.CommonAdapter;
import com.velvoza.hanggongefamily.adapter.ViewHolder;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.MessageBean;
import com.velvoza.hanggongefamily.selfview.NoScrollListview;

import json.JsonParser;
import json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailssActiviy extends BaseActivity implements View.OnClickListener {

    private TextView nameView;

    private List<String> photoList = new ArrayList<>();
    private MessageBean detailBean;
    private String requestUrl;
    private RelativeLayout buttonLayout;
    private String requestType;
    private String launchSource;
    private String pushData;
    private TextView replyView;
    private TextView unusedTextViewB;
    private TextView unusedTextViewC;
    private TextView unusedTextViewD;
    private TextView unusedTextViewW;
    private Bundle pushExtras;
    private String replay;
    private String title;
    private TextView telView;
    private String thingCase;
    private String condition;
    private ScrollView scrollView;
    private String sourceId;
    private String contents;
    private NoScrollListview photoListView;
    private CommonAdapter<String> photoAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detailss_activiy);
        //设置头部
        initViews();
       // For "push", initViews has already filled the fields. For any other value except "normal",
       // neither path fills them.
       if(launchSource.equals("normal"))
        fillFromBean();
       // submitResult runs for every launch source, using whichever sourceId initViews settled on.
       submitResult();
    }






    private void initViews() {
        scrollView=findViewById(R.id.sl1);
        scrollView.setVisibility(View.VISIBLE);
         buttonLayout = findViewById(R.id.rl_btn);
        buttonLayout.setVisibility(View.GONE);
        photoListView = findViewById(R.id.noscrolllistview);
        // requestType and sourceId start from the intent extras; the push branch below overwrites
        // both from the payload.
        requestType = getIntent().getStringExtra("type");
        sourceId=getIntent().getStringExtra("sourceId");
        TextView titleView=findViewById(R.id.titles);
 // The heading appends "申请" to the type, so a type of "其他咨询" shows "其他咨询申请".
 titleView.setText(requestType+"申请");
TextView appTitleView=findViewById(R.id.app_title);
        appTitleView.setText(requestType);

        findViewById(R.id.app_title_back).setOnClickListener(this);
        replyView = findViewById(R.id.huifu);
        telView = findViewById(R.id.tel);
        telView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallDialog(true);
            }
        });
        launchSource = getIntent().getStringExtra("where");
        // The "where" extra must be present; a missing value would throw here before any view is
        // filled.
        if (launchSource.equals("push")) {
            //推送页面
            pushExtras = getIntent().getExtras();
            // JPushInterface.EXTRA_EXTRA carries the notification's custom payload as a JSON
            // string, which is parsed below.
            pushData = pushExtras.getString(JPushInterface.EXTRA_EXTRA);
            Log.e("pushData", "initView: " + pushData);
            JsonObject json = JsonParser.parse(pushData);
            // The payload's type replaces the intent's, so both titles are set again to follow the
            // pushed data.
            requestType=json.getString("type");
            titleView.setText(requestType+"申请");
            appTitleView.setText(requestType);
            replay=json.getString("replay");
            title=json.getString("title");
            thingCase=json.getString("thingCase");
            // The condition field is filled from the payload key "thing", not from a key named
            // "condition".
            condition=json.getString("thing");
            sourceId=json.getString("sourceId");
             contents=json.getString("contents");
            String name=json.getString("name");
            Log.e("推送收到的回复",pushData+"```"+replay+"```"+requestType+"```"+title+"```"+contents+"```");

            ((TextView)findViewById(R.id.input_name)).setText(name);
            // For the "其他咨询" type, the name row is hidden; fillFromBean applies the same rule.
            if(requestType.equals("其他咨询"))
                findViewById(R.id.input_name).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.input_condition)).setText(condition);
            ((TextView)findViewById(R.id.input_reason)).setText(thingCase);
            replyView.setText(replay);

        }

        // photoList is never filled in this class, so this adapter has no rows to draw.
        photoAdapter = new CommonAdapter<String>(MessageDetailssActiviy.this, photoList, R.layout.item_photo) {
            @Override
            public void convert(ViewHolder helper, String url) {
                ImageLoader.getInstance().display(url, (ImageView) helper.getView(R.id.photo_image));
            }
        };
        photoListView.setAdapter(photoAdapter);

    }

    /**
     * Uses the same fields as the push branch: the bean's title fills the condition field and its
     * contents fill the reason field. The "data" extra must hold a MessageBean.
     */
    private void fillFromBean() {
        detailBean = (MessageBean) getIntent().getSerializableExtra("data");
        Log.e("保障详情",String.valueOf(detailBean.getReplay()));
Log.e("type",requestType);
        ((TextView)findViewById(R.id.input_name)).setText(detailBean.getName());
        if(requestType.equals("其他咨询"))
            findViewById(R.id.input_name).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.input_condition)).setText(detailBean.getTitle());
        ((TextView)findViewById(R.id.input_reason)).setText(detailBean.getContents());
        replyView.setText(detailBean.getReplay());


    }



    @Override
    public void onClick(View v) {
        // Only the back button acts here; the phone number has its own listener set in initViews.
        switch (v.getId()) {
            case R.id.app_title_back:
                finish();
                break;

            default:
                break;
        }

    }

    /**
     * isCall selects between a dial prompt and a discard prompt. The only call, from the phone
     * number listener, passes true.
     */
    private void showCallDialog(final boolean isCall) {
        final Dialog dialog = new Dialog(this, R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tel);
        TextView resultView = dialog.findViewById(R.id.message);
        final Button onbutton = dialog.findViewById(R.id.ok);
        Button offbutton = dialog.findViewById(R.id.no);
        offbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (isCall) {
            // The prompt embeds the number currently shown in telView.
            resultView.setText("是否拨打电话" + telView.getText().toString());
            onbutton.setText("是");
        } else {
            resultView.setText("是否取消操作");
            onbutton.setText("放弃");
        }
        onbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isCall) {
                    // ACTION_DIAL opens the dialer with the number pre-filled; the user still has
                    // to start the call.
                    startActivity(new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + telView.getText().toString())));

                } else {
                    // In discard mode, confirming closes this screen.
                    finish();
                }

            }
        });
        dialog.show();

    }
    /**
     * Posts userId and sourceId to the reply source URL. The inherited params map may still hold
     * entries set before this call.
     */
    public void submitResult() {
        requestUrl = ApiUrls.REPLY_SOURCE_URL;
        params.put("userId", userId + "");
        params.put("sourceId", sourceId);

        new HttpRequest.RequestBuilder().url(requestUrl).params(params).execute(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // Only a result of "1" marks this screen's result as RESULT_OK for the caller; any
                // other value leaves the result unset.
                if (JsonParser.parse(response).getString("result").equals("1")) {
setResult(RESULT_OK);
                  }
            }
        });

    }
}
