/*
 * Shows one literature release item passed in through the launching Intent and lets the user apply
 * for it. onCreate reads the serialized item and an optional type string, then showDetails fills
 * the views and binds the buttons. The submit button calls submitApplication, which posts the
 * type, the current user id and the item id through the inherited params map. Its callback closes
 * the screen on a "1" result and shows the server message on "0".
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import api.ApiUrls;

import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.Literature;
import com.velvoza.hanggongefamily.utils.DateUtils;

import json.JsonObject;

import json.JsonParser;

public class LiteratureDetailsActivity extends BaseActivity {
    /**
     * Stays null when the "data" extra is missing; showDetails treats that as a deleted entry and
     * closes the screen.
     */
    private Literature literature;
    /**
     * Defaults to empty, so the request type becomes just the suffix when no "type" extra is
     * given; a type "X" is sent as "X申请".
     */
    private String applyType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_literaturedetails);
        Intent intent = getIntent();
        if (intent.hasExtra("data")) {
            literature = (Literature) intent.getSerializableExtra("data");
        }
        if (intent.hasExtra("type")) {
            applyType = intent.getStringExtra("type");
        }
        showDetails();
    }

    private void showDetails() {
        // In the null case it shows a toast and finishes before any view is filled or any listener
        // is bound, so none of the buttons work.
        if (literature == null) {
            showToast("此条信息已被删除，请重新选择！");
            finish();
        } else {
            findViewById(R.id.app_title_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            ((TextView)findViewById(R.id.app_title)).setText(literature.getTitle());
            ((TextView)findViewById(R.id.title)).setText("主题：" + literature.getTitle());
            ((TextView)findViewById(R.id.resume)).setText("主题：" + literature.getResume());
            ((TextView)findViewById(R.id.contents)).setText("主题：" + literature.getContents());
            ((TextView)findViewById(R.id.time)).setText("发布时间：" + DateUtils.format("yyyy-MM-dd", literature.getDate()));
            ImageView image1 = findViewById(R.id.imageview1);
            ImageView image2 = findViewById(R.id.imageview2);
            // Both image views load the same photo URL.
            ImageLoader.getInstance().displayImage(literature.getPhotoUrl(), image1);
            ImageLoader.getInstance().displayImage(literature.getPhotoUrl(), image2);
            findViewById(R.id.tijiao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitApplication();
                }
            });
            findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    private void submitApplication() {
        showLoading();
        // Clearing the shared map first drops keys left over from any earlier request that used
        // it.
        params.clear();
        params.put("type", applyType + "申请");
        params.put("userId", "" + userId);
        // Concatenating with an empty string turns the numeric ids into the String values the map
        // holds.
        params.put("artReleaseId", "" + literature.getId());
        new HttpRequest.RequestBuilder()
                .url(ApiUrls.APPLY_LITERATURE)
                .params(params)
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoading();
                        showToast("申请失败，请重新申请");
                    }

                    @Override
                    public void onResponse(String response) {
                        dismissLoading();
                        JsonObject jsonObject = JsonParser.parseObject(response);
                        String result = jsonObject.getString("result");
                        // Only "1" and "0" are handled; any other result just leaves the screen
                        // open after the loading indicator is dismissed.
                        switch (result) {
                            case "1":
                                // The success dialog is shown and then the activity is finished
                                // right away.
                                showJoinDialog("申请成功", true);
                                finish();
                                break;
                            case "0":
                                showToast(jsonObject.getString("message"));
                                break;
                        }
                    }
                });
    }
}
