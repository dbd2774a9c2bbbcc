/*
 * Lists the current user's guarantee messages, opens a message's detail screen on tap, and deletes
 * messages on request. onCreate binds the views and attaches an ItemAdapter in guarantee mode over
 * messageList, then loads the list. The adapter and the response callbacks work on that same list,
 * so the screen updates by changing the list and then notifying the adapter. Tapping an unread
 * message that has a reply starts the detail screen for a result, and a RESULT_OK return marks
 * that row read. Deletion asks the server first and removes the row only after a result of "1".
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import api.ApiUrls;

import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.adapter.ItemAdapter;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.bean.MessageBean;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import json.JsonArray;
import json.JsonObject;
import json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class BaoZhangActivity extends BaseActivity implements View.OnClickListener, ItemAdapter.OnItemClickListener, ItemAdapter.OnItemDeleteListener {

    private static final int REQUEST_CODE = 10;

    /**
     * Backing list shared with the adapter. loadMessages appends to it and deleteMessage removes
     * from it, and each change is followed by an adapter notification.
     */
    private List<MessageBean> messageList = new ArrayList<MessageBean>();
    public RecyclerView recyclerView;
    /**
     * Row index remembered between onItemClick and onActivityResult, so the returning result marks
     * the row that was tapped.
     */
    private int clickedPosition;

    private TextView placeholderView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velvoza.hanggongefamily.R.layout.activity_bao_zhang);
        // initViews must run first because it assigns recyclerView. The adapter must be attached
        // before loadMessages, whose callback calls getAdapter() on the list view.
        initViews();
        setupRecyclerView();
        loadMessages();
    }

    /**
     * 设置列表适配器
     */
    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        ItemAdapter adapter = new ItemAdapter(messageList, this, this);
        // Switches the adapter to its guarantee row type before the adapter is attached to the
        // list view.
        adapter.mode = adapter.typeGuarantee;
        recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        findViewById(com.velvoza.hanggongefamily.R.id.app_title_back).setOnClickListener(this);
        TextView titleTextView = findViewById(com.velvoza.hanggongefamily.R.id.app_title);
        titleTextView.setText("保障");

        placeholderView = findViewById(com.velvoza.hanggongefamily.R.id.tv_placeholder);

        recyclerView = findViewById(com.velvoza.hanggongefamily.R.id.single_recyclerview);
    }

    /**
     * Set by loadMessages from the application object. requestSource reuses it, so it is still 0
     * if requestSource runs before loadMessages.
     */
    public long userId3;
    public String requestUrl;

    /**
     * 按用户和来源编号发起请求，并打印返回结果
     */
    public void requestSource() {
        requestUrl = ApiUrls.SOURCE_URL;
        // Sends the user id together with the sourceId extra from the launching intent. The
        // response is only logged, and errors are ignored.
        requestParams.put("userId", "" + userId3);
        requestParams.put("sourceId", getIntent().getStringExtra("sourceId"));
        new HttpRequest.RequestBuilder().url(requestUrl).params(requestParams).execute(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                Log.e("sdsd", "xmz+++>" + JsonParser.parseObject(response));
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.velvoza.hanggongefamily.R.id.app_title_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 加载消息
     */
    private void loadMessages() {
        requestUrl = ApiUrls.BAOZHANG_LIST_URL;
        // The user id is kept in userId3 and then put into the request parameters as a string.
        userId3 = MyApplication.getApplicationInstance2().getUserId();
        requestParams.put("userId", "" + userId3);

        new HttpRequest.RequestBuilder().url(requestUrl).params(requestParams).execute(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure passes true, so the placeholder shows the network error text
                // instead of its layout text.
                showPlaceholder(true);
            }

            @Override
            public void onResponse(String response) {
                JsonObject obj = JsonParser.parseObject(response);
                Log.e("wewe", "xmz--->" + obj + "");
                // A result of "1" fills the list, "0" shows the placeholder without the error
                // text, and any other result leaves the screen unchanged.
                switch (obj.getString("result")) {
                    case "1":
                        JsonArray array = obj.getJsonArray("data");
                        // An empty data array is treated like result "0": the placeholder is shown
                        // and the list is hidden.
                        if (array.size() == 0) {
                            showPlaceholder(false);
                        } else {
                            for (int i = 0; i < array.size(); i++) {
                                MessageBean bean = new MessageBean();
                                JsonObject object = array.getJsonObject(i);
                                bean.setTitle(object.getString("thing"));
                                bean.setData(object.getDate("modifyDate"));
                                bean.setContents(object.getString("thingcase"));
                                bean.setName(object.getString("name"));
                                bean.setHousehold(object.getString("household"));
                                bean.setRead(object.getBoolean("isRead"));
                                bean.setType(object.getString("type"));
                                bean.setId(object.getString("id"));
                                bean.name = object.getString("name");
                                String replay = object.getString("replay");
                                String replyStatus = "已回复";
                                // The reply status is "待回复" when the server sends no reply text
                                // and "已回复" otherwise.
                                if (BaseActivity.isEmpty(replay)) {
                                    replyStatus = "待回复";
                                }
                                bean.setReplay(replyStatus);
                                bean.setReplay(replay);
                                messageList.add(bean);
                            }

                            // After the bulk append, the list view is made visible and the adapter
                            // is told the whole data set changed.
                            recyclerView.setVisibility(View.VISIBLE);
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }

                        break;
                    case "0":
                        showPlaceholder(false);
                        break;

                    default:
                        break;
                }

            }
        });
    }

    /**
     * Sleeps 2000 ms on its own thread, then finishes the activity.
     */
    public class DelayedFinishThread extends Thread {
        @Override
        public void run() {
            try {
                sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            finish();
            super.run();
        }
    }


    @Override
    public void onItemClick(MessageBean item, int position) {
        Intent intent = new Intent(this, MessageDetailssActiviy.class);
        intent.putExtra("where", "normal");
        intent.putExtra("data", item);
        intent.putExtra("type", item.getType());
        intent.putExtra("sourceId", item.getId());
        // Read messages, and messages with no reply, open normally. Only an unread message that
        // has a reply is started for a result, so only that case can come back and mark its row
        // read.
        if (item.isRead || item.replay == null) {
            startActivity(intent);
        } else {
            // 未读且有回复时，返回后标记为已读
            clickedPosition = position;
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * 回复消息返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from the screen started with REQUEST_CODE that carries RESULT_OK updates
        // the row. clickedPosition holds the row tapped last.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            messageList.get(clickedPosition).isRead = true;
            recyclerView.getAdapter().notifyItemChanged(clickedPosition);
        }
    }

    /**
     * 删除列表项
     *
     * @param position
     * @param messageId
     */
    @Override
    public void onItemDelete(int position, String messageId) {
        // 服务器删除成功后再删除列表项
        deleteMessage(messageId);
    }

    /**
     * 删除消息
     *
     * @param messageId 消息编号
     */
    private void deleteMessage(final String messageId) {
        // The request carries only the message id. The list is left untouched until the server
        // answers.
        new HttpRequest.RequestBuilder().url(ApiUrls.DELETE_MESSAGE_URL).addParam("id", messageId).execute(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort(BaoZhangActivity.this, "删除失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response) {
                if (JsonParser.parseObject(response).getString("result").equals("1")) {
                    // 按消息编号查找并删除列表项
                    for (int i = 0; i < messageList.size(); i++) {
                        // Rows are matched by message id rather than by the position handed to
                        // onItemDelete. Each removal is reported to the adapter by its current
                        // index.
                        if (messageList.get(i).getId().equals(messageId)) {
                            messageList.remove(i);
                            recyclerView.getAdapter().notifyItemRemoved(i);
                        }
                    }
                    ToastUtils.showShort(BaoZhangActivity.this, "删除成功");
                } else {
                    ToastUtils.showShort(BaoZhangActivity.this, "删除失败");
                }
            }
        });
    }

    /**
     * 显示占位提示并隐藏列表
     *
     * @param showPicture 为 true 时显示请求出错提示
     */
    private void showPlaceholder(boolean showPicture) {
        // Called with true only from the request error path. The empty-result paths pass false,
        // which keeps the text view's layout text while the list is still hidden.
        placeholderView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        if (showPicture) {
            placeholderView.setText("请求出错了，请先检查网络后重试！");
        }
    }

}
