/*
 * Lists the user's submitted articles as MessageBean items. onCreate binds views and sets the
 * toolbar, then branches on the int extra "num": exactly 0 shows the no-message text and relabels
 * the right toolbar text. Any other value, including the default -1 when the extra is absent,
 * builds the list and fetches it over HTTP. Fetched items are appended to emails, the list handed
 * to the adapter, and a tap opens MessageDetailsssActiviy with the chosen bean.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import api.ApiUrls;

import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.MySendEmailAdapter;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.MessageBean;
import com.velvoza.hanggongefamily.utils.ToastUtils;
import com.velvoza.hanggongefamily.utils.GsonUtils;

import json.JsonArray;
import json.JsonObject;
import json.JsonParser;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的投稿列表页面
 * */
public class MySendEmailActivity extends BaseActivity implements MySendEmailAdapter.PositionClickListener {


    List<MessageBean> emails;
    private MessageBean selectedEmail;
    @Bind(R.id.toolbar_left_img)
    ImageView toolbarLeftImg;
    @Bind(R.id.toolbar_center_tv)
    TextView toolbarCenterTv;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.tv_nomsg)
    TextView tvNomsg;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mysendemail);
        ButterKnife.bind(this);
        // Created before branching, since the adapter and the response handler both use it.
        emails = new ArrayList<>();
        setupToolbar();
        // A missing extra yields -1, so only an explicit count of 0 skips the network call; num 3
        // or no extra both load the list.
        int num = getIntent().getIntExtra("num", -1);
        if (num == 0) {
            tvNomsg.setVisibility(View.VISIBLE);
            toolbarRightTv.setText("我要参加");
            toolbarRightTv.setTextColor(getResources().getColor(R.color.text_rb_color));
        } else {
            setupRecyclerView();
            loadEmails();
        }

    }

    private void setupToolbar() {
        toolbarLeftImg.setImageResource(R.mipmap.back2x);
        toolbarCenterTv.setText(R.string.sendemail);
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(new MySendEmailAdapter(this, emails, this));
    }

    private void loadEmails() {
        // showLoading is paired with dismissLoading in both callbacks, so the indicator closes on
        // success, on server failure and on network error alike.
        showLoading();
        // params is shared and reused. Clearing it ensures only userId is sent.
        params.clear();
        params.put("userId", "" + userId);
        new HttpRequest.RequestBuilder()
                .url(ApiUrls.MY_SEND_EMAIL_URL)
                .params(params)
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoading();
                        ToastUtils.show(MySendEmailActivity.this, "获取数据失败");
                    }

                    @Override
                    public void onResponse(String s) {
                        dismissLoading();
                        JsonObject jo = JsonParser.parseObject(s);
                        // Result 1 means success. Each element of the data array is turned back
                        // into text and mapped by Gson to a MessageBean in server order, then one
                        // notify refreshes the whole list.
                        if (jo.getInteger("result").intValue() == 1) {
                            JsonArray ja = jo.getJsonArray("data");
                            for (int i = 0; i < ja.size(); i++) {
                                JsonObject job = ja.getJsonObject(i);
                                MessageBean bean = GsonUtils.getGson().fromJson(job.toString(), MessageBean.class);
                                emails.add(bean);
                            }
                            recycleview.getAdapter().notifyDataSetChanged();
                        } else {
                            // Any other result code, like a network error, only shows the failure
                            // toast, and the list stays empty.
                            ToastUtils.show(MySendEmailActivity.this, "获取数据失败");
                        }

                    }
                });
    }

    @OnClick({R.id.toolbar_left_img, R.id.toolbar_right_tv})
    public void onViewClicked(View view) {
        // Both toolbar controls share this handler: the back image finishes the screen, and the
        // right text opens SendArticleActivity through openActivity.
        switch (view.getId()) {
            case R.id.toolbar_left_img:
                finish();
                break;
            case R.id.toolbar_right_tv:
                openActivity(SendArticleActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The tapped bean is kept in a field and also sent under "data". The type, where and which
        // extras are fixed, so only data varies with the row.
        selectedEmail = emails.get(position);
        Intent intent = new Intent(this, MessageDetailsssActiviy.class);
        intent.putExtra("type", "投稿");
        intent.putExtra("where", "normal");
        intent.putExtra("which", "my_email");
        intent.putExtra("data", selectedEmail);
        startActivity(intent);
    }
}
