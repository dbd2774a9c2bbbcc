/*
 * Shows a list of notices fetched from the server, and on the button forwards the name and ID it
 * received to RealNameActivity and closes itself. init starts the notice request, sets up the
 * toolbar and the RecyclerView with its adapter, then reads the name and ID extras. The request's
 * success callback writes into noticeAdapter, which init assigns after starting the request.
 */
package com.velvoza.hanggongefamily.mysetting.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.mysetting.adapter.realNameNoticeAdapter;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.model.RealNameNoticeList;

import java.util.HashMap;
import java.util.Map;

import app.net.HttpCallback;

import app.net.request.HttpRequest;

/**
 * 实名认证须知页面
 */

public class RealNameNoticeActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar tool_bar;
    @BindView(R.id.list_notice)
    RecyclerView list_notice;
    @BindView(R.id.but)
    Button but;
    /**
     * certNo and realName are only passed through from the incoming intent to RealNameActivity;
     * they stay null when the extras are absent.
     */
    public realNameNoticeAdapter noticeAdapter;
    public String certNo, realName;

    /**
     * Sends the session login name and id. A reply whose result is "0" replaces the adapter's data
     * with its list; other replies and errors leave the list unchanged and show no message.
     */
    public void loadNotices() {
        Map<String, String> params = new HashMap<>();
        params.put("login_name", GhApplication.getLoginName(this));
        params.put("ses_id", GhApplication.getSesId(this));
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("FC/FC02")
                .params(params)
                .execute(new HttpCallback<RealNameNoticeList>() {
                    @Override
                    public void onSuccess(RealNameNoticeList realNameNoticeList) {
                        if (realNameNoticeList.result.equals ( "0" )){
                            noticeAdapter.setNewData(realNameNoticeList.getList());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_notice;
    }

    @Override
    public void init() {
        loadNotices();
        tool_bar.setTitle("实名认证");
        tool_bar.setDefaultBackImage();
        tool_bar.setLeftImageFinish(this);

        list_notice.setLayoutManager(new LinearLayoutManager(this));
        noticeAdapter = new realNameNoticeAdapter(this);
        list_notice.setAdapter(noticeAdapter);


        // Any exception while reading extras is swallowed, leaving both values null.
        try {
            certNo = getIntent().getStringExtra("cert");
            realName = getIntent().getStringExtra("name");
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.but)
    public void onBindClick(View view) {
        if (view.getId() == R.id.but) {
            Intent intent = new Intent(RealNameNoticeActivity.this, RealNameActivity.class);
            intent.putExtra("cert", certNo);
            intent.putExtra("name", realName);
            startActivity(intent);
            // finish removes this page from the back stack, so going back from RealNameActivity
            // skips the notices.
            finish();
        }
    }

}
