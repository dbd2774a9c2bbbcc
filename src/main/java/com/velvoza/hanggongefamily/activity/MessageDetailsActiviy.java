/*
 * Shows a single message passed in the launching intent as a serializable MessageBean, then posts
 * a source request for it. onCreate calls initViews before fillDetails, because fillDetails writes
 * to the text views and the adapter that initViews creates. postSourceRequest sends userId and
 * sourceId to the message source URL and only logs the parsed reply. The photo list adapter is
 * backed by photoList, which fillDetails clears and which is not filled anywhere in this class.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.ResultCallback;

import api.ApiUrls;

import http.HttpRequest;

import image.ImageLoader;

import json.JsonParser;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.CommonAdapter;
import com.velvoza.hanggongefamily.adapter.ViewHolder;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.MessageBean;
import com.velvoza.hanggongefamily.selfview.NoScrollListview;
import com.velvoza.hanggongefamily.utils.StringUtils;
import com.velvoza.hanggongefamily.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailsActiviy extends BaseActivity implements View.OnClickListener{
    private Context context;
    private TextView timeView;
    private TextView titleView;
    private TextView contentView;
    private TextView resumeView;
    private NoScrollListview photoListView;
    private CommonAdapter<String> photoAdapter;
    /**
     * Backing list for photoAdapter; it must be the same instance the adapter holds so that
     * notifyDataSetChanged reflects changes to it.
     */
    private List<String> photoList = new ArrayList<>();
    private MessageBean detailBean;
    public String requestUrl;
    private RelativeLayout buttonLayout;
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neweye_details);
        //设置头部
        initViews();
        fillDetails();
        postSourceRequest();
    }

    private void fillDetails() {
        // The "data" extra must hold a MessageBean; without it, the setText calls below fail on a
        // null bean.
        detailBean = (MessageBean) getIntent().getSerializableExtra("data");
        contentView.setText(detailBean.getResume());
        resumeView.setText(detailBean.getContents());
        // Formats the bean's date value with the pattern "yyyy-MM-dd", giving a year-month-day
        // string such as 2020-01-31.
        timeView.setText(DateUtils.format("yyyy-MM-dd", detailBean.getData()));
        titleView.setText(detailBean.getTitle());

        // Clears the photo list and notifies the adapter so the list view redraws with the emptied
        // data.
        photoList.clear();
        photoAdapter.notifyDataSetChanged();
    }

    public void postSourceRequest() {
        requestUrl = ApiUrls.MESSAGE_SOURCE_URL;
        // params and userId are inherited from BaseActivity; userId is concatenated with an empty
        // string to store it as text.
        params.put("userId", userId + "");
        // sourceId comes straight from the intent extra and may be null if the caller did not set
        // it.
        params.put("sourceId", getIntent().getStringExtra("sourceId"));
        new HttpRequest.RequestBuilder().url(requestUrl).params(params).execute(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.e("sdsd", "dbg+++>" + JsonParser.parse(response));
            }
        });
    }

    private void initViews() {

        context = this;
        type = getIntent().getStringExtra("type");
        // The toolbar title is replaced only when a non-empty "type" extra is given; otherwise the
        // layout's own title stays.
        if (!StringUtils.isEmpty(type)) {
            TextView tv=findViewById(R.id.app_title);
        tv.setText(type);}
        findViewById(R.id.app_title_back).setOnClickListener(this);
        // The cancel and input buttons route to onClick, which acts only on the back button; their
        // container rl_btn is hidden below.
        findViewById(R.id.details_btn_cancle).setOnClickListener(this);
        findViewById(R.id.details_btn_input).setOnClickListener(this);
        contentView = findViewById(R.id.details_content);
        resumeView = findViewById(R.id.details_resume);
        timeView = findViewById(R.id.details_time);
        titleView = findViewById(R.id.details_title);
        buttonLayout = findViewById(R.id.rl_btn);
        buttonLayout.setVisibility(View.GONE);
        photoListView = findViewById(R.id.noscrolllistview);
        // Each photo URL in photoList is loaded by ImageLoader into the row's photo_image view.
        photoAdapter = new CommonAdapter<String>(MessageDetailsActiviy.this, photoList, R.layout.item_photo) {
            @Override
            public void convert(ViewHolder helper, String url) {
                ImageLoader.getInstance().display(url, (ImageView) helper.getView(R.id.photo_image));
            }
        };
        photoListView.setAdapter(photoAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back button finishes the screen; every other clicked id falls through to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.app_title_back:
                finish();
                break;
            default:
                break;
        }

    }



}
