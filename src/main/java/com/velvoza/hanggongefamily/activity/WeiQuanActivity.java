/*
 * Shows a list of the user's messages of one type, fetched from ApiUrls.MESSAGE_LIST with the
 * 'type' extra and the user id, and lets the user open or delete entries. Fetched entries are
 * appended to the items list that ItemAdapter shares, so an adapter notification after each change
 * redraws the RecyclerView. Opening an unread message that has a reply starts the detail screen
 * for a result and marks that row read when it returns OK. A delete removes the row locally first,
 * and the whole list is reloaded if the server call fails. A placeholder text replaces the list
 * when there is nothing to show or the request fails.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import api.ApiUrls;
import http.HttpRequest;
import callback.ResultCallback;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.CommonAdapter;
import com.velvoza.hanggongefamily.adapter.ItemAdapter;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.MessageBean;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeiQuanActivity extends BaseActivity implements ItemAdapter.OnItemClickListener, ItemAdapter.OnItemDeleteListener {
    public Long currentUserId;
    public ImageView emptyImage;
    private RecyclerView recyclerView;
    private List<MessageBean> items = new ArrayList<>();
    private CommonAdapter<MessageBean> adapter;
    private String tag = WeiQuanActivity.class.getSimpleName();
    private String url;
    private String type;
    private int pageSize, page;
    private int readPosition;

    private TextView placeholderText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_quan);
        type = getIntent().getStringExtra("type");
        initViews();
        // initViews has already set the title from the raw extra, so the title keeps '维权' while
        // the request and the detail screen get '法律援助'.
        if (type.equals("维权")) {
            type = "法律援助";
        }
        // params is request state inherited from BaseActivity; clearing it first means only type
        // and, in loadData, userId are sent.
        params.clear();
        url = ApiUrls.MESSAGE_LIST;
        params.put("type", type);
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL); //设置为垂直布局，这也是默认的
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same items list that loadData and onItemDelete change, and this
        // activity as both its click and its delete listener.
        ItemAdapter itemAdapter = new ItemAdapter(items, this, this);
        itemAdapter.mode = itemAdapter.listMode;
        recyclerView.setAdapter(itemAdapter);
        placeholderText = findViewById(R.id.tv_placeholder);
    }

    public void initViews() {
        findViewById(R.id.app_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WeiQuanActivity.this.finish();
            }
        });
        ((TextView) findViewById(R.id.app_title)).setText(type);
        recyclerView = findViewById(R.id.single_recyclerview);
        Map<Integer, MessageBean> itemMaps = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            itemMaps.put(i, items.get(i));
        }
    }


    /**
     * 加载数据
     */
    private void loadData() {
        showLoading();
        // userId is put again on every load, so a reload after a failed delete still sends it.
        params.put("userId", "" + userId);
        Log.e(tag, "getQiTa: id=" + userId);
        new HttpRequest
                .RequestBuilder()
                .url(url)
                .params(params)
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoading();
                        // true selects the network error text in showEmptyState.
                        showEmptyState(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        dismissLoading();
                        JSONObject mJsonObject = com.alibaba.fastjson.JSON.parseObject(response);
                        // Result '1' with an empty data array and result '0' both show the
                        // no-records text; any other result only hides the loading indicator. For
                        // example, three entries in data add three beans to items and reveal the
                        // list.
                        switch (mJsonObject.getString("result")) {
                            case "1":
                                JSONArray json = mJsonObject.getJSONArray("data");
                                if (json.size() == 0) {
                                    showEmptyState(false);
                                    return;
                                }
                                // Rows are appended rather than replacing items, so a reload must
                                // clear items first, as the delete failure path does.
                                for (int i = 0; i < json.size(); i++) {
                                    MessageBean messageBean = new MessageBean();
                                    JSONObject jsonObject = json.getJSONObject(i);
                                    messageBean.setTitle(jsonObject.getString("thing"));
                                    messageBean.setData(jsonObject.getLong("modifyDate"));
                                    messageBean.setContents(jsonObject.getString("thingcase"));
                                    messageBean.setName(jsonObject.getString("name"));
                                    messageBean.setHousehold(jsonObject.getString("household"));
                                    messageBean.setRead(jsonObject.getBoolean("isRead"));
                                    messageBean.setId(jsonObject.getString("id"));
                                    messageBean.setReplay(jsonObject.getString("replay"));
                                    items.add(messageBean);
                                }
                                recyclerView.setVisibility(View.VISIBLE);
                                recyclerView.getAdapter().notifyDataSetChanged();
                                break;
                            case "0":
                                showEmptyState(false);
                                break;
                        }
                    }
                });
    }

    @Override
    public void onItemClick(MessageBean messageBean, int position) {
        Intent intent = new Intent();
        intent.setClass(this, MessageDetailssActiviy.class);
        intent.putExtra("where", "normal");
        intent.putExtra("data", messageBean);
        intent.putExtra("type", type);
        intent.putExtra("sourceId", messageBean.getId());
        // A message that is already read or has no reply opens plainly; otherwise its position is
        // saved so onActivityResult can mark that row read.
        if (messageBean.isRead || messageBean.replay == null) {
            startActivity(intent);
        } else {
            readPosition = position;
            startActivityForResult(intent, 10);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 10 with RESULT_OK changes state, and readPosition indexes items as they
        // were when the row was tapped.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            Log.e(tag, "onActivityResult: " + requestCode);
            items.get(readPosition).isRead = true;
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onItemDelete(int position, String id) {
        Log.e(tag, "slideDelteItemListener: " + position);
        // Each row whose id matches is removed and notified before the server delete is sent, so
        // the row disappears without waiting for the response.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(id)) {
                items.remove(i);
                recyclerView.getAdapter().notifyItemRemoved(i);
            }
        }
        deleteMessage(id);
    }

    private void deleteMessage(String id) {
        new HttpRequest.RequestBuilder()
                .url(ApiUrls.DELETE_MESSAGE)
                .addParam("id", id)
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the local removal is undone by clearing items and loading the
                        // list again from the server.
                        ToastUtils.show(WeiQuanActivity.this, "删除失败");
                        items.clear();
                        recyclerView.getAdapter().notifyDataSetChanged();
                        loadData();
                    }

                    @Override
                    public void onResponse(String response) {
                        // A result other than '1' shows nothing, and the row stays removed
                        // locally.
                        JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response);
                        if (jsonObject.getString("result").equals("1"))
                            ToastUtils.show(WeiQuanActivity.this, "删除成功");
                    }
                });
    }


    /**
     * b true means the request failed and shows the network message; false means there are no
     * records and shows the empty message. The list is hidden in both cases.
     */
    private void showEmptyState(boolean b) {
        placeholderText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        if (!b)
            placeholderText.setText("竟然还没有维权,\n 快去参加吧！");
        else
            placeholderText.setText("请求出错，请检查网络情况");
    }


    /**
     * Waits two seconds on its own thread, then finishes the activity; an interrupted sleep is
     * printed and the finish still happens.
     */
    public class FinishDelayThread extends Thread {
        @Override
        public void run() {
            try {
                sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            WeiQuanActivity.this.finish();
            super.run();
        }
    }
}
