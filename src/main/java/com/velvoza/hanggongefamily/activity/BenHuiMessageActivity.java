/*
 * Shows one of two lists, chosen by the "type" extra. For "本会消息", it fetches union messages into
 * MessageBeans shown by ItemAdapter, and lets users open, delete or, with state "6", publish
 * messages. For any other type, it loads the user's entries from RIGHTS_LIST into DetailAdapter,
 * unless "num" is 0. Both loaders refill the messages list and then notify whichever adapter
 * setupRecycler installed. Request code 10 marks an opened unread message as read, and request
 * code 20 reloads the list after publishing.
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
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.DetailAdapter;
import com.velvoza.hanggongefamily.adapter.ItemAdapter;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.bean.MessageBean;
import com.velvoza.hanggongefamily.utils.GsonUtils;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 内容摘要：本会消息页面
 *
 */
public class BenHuiMessageActivity extends BaseActivity implements View.OnClickListener,
        DetailAdapter.OnDetailClickListener, ItemAdapter.OnItemClickListener, ItemAdapter.OnItemDeleteListener {
    private RecyclerView recyclerView;
    /**
     * Passed to whichever adapter is installed. The loaders refill it in place rather than
     * reassigning it.
     */
    private List<MessageBean> messages = new ArrayList<>();
    private TextView emptyView;
    public String apiUrl;
    /**
     * Position of the unread message opened with request 10. onActivityResult reads it when that
     * screen returns.
     */
    private int clickedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ben_hui_message);
        initViews();
        // The "type" extra must be present, because a null from getStringExtra would throw on
        // equals.
        if (getIntent().getStringExtra("type").equals("本会消息")) {
            setupRecycler(new ItemAdapter(messages, this, this));
            loadMessages();
        } else {
            // A missing "num" defaults to -1, so only an explicit 0 skips the load. In that case
            // no adapter is installed at all.
            if (getIntent().getIntExtra("num", -1) == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                setupRecycler(new DetailAdapter(messages, this));
                loadJoinStatus();
            }
        }
    }

    public void initViews() {

        if (getIntent().getStringExtra("type").equals("本会消息")) {
            // The comparison is written with the constant first, so a missing "state" extra just
            // hides the publish button.
            if ("6".equals(getIntent().getStringExtra("state"))) {
                // 能发布消息
                findViewById(R.id.fabuxiaoxi).setVisibility(View.VISIBLE);
                findViewById(R.id.fabuxiaoxi).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 20 makes onActivityResult reload the list once publishing
                        // returns RESULT_OK.
                        startActivityForResult(new Intent(BenHuiMessageActivity.this, FaBuMessageActivity.class), 20);
                    }
                });
            } else {
                findViewById(R.id.fabuxiaoxi).setVisibility(View.GONE);
            }
            // 本会消息
            TextView title = findViewById(R.id.app_title);
            title.setText("本会消息");
        } else {
            TextView title = findViewById(R.id.app_title);
            title.setText("我的维权与保障");
        }
        emptyView = findViewById(R.id.tv_nomsg);
        findViewById(R.id.app_title_back).setOnClickListener(this);
        recyclerView = findViewById(R.id.recycler_view);
    }

    private void setupRecycler(RecyclerView.Adapter adapter) {
        // initViews must already have found recyclerView, which is why onCreate calls it first.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void loadMessages() {
        try {
            showLoading();
            // params is the inherited shared map, cleared so keys from other requests are not
            // sent.
            params.clear();
            params.put("unionId", MyApplication.getApplicationInstance2().getUnionId(this));
            params.put("userId", userId + "");
            Log.e("DetailsActivity", "getSystemB: unionId = " + MyApplication.getApplicationInstance2().getUnionId(this));
            new HttpRequest.RequestBuilder()
                    .url(ApiUrls.UNION_MESSAGE_LIST)
                    .params(params)
                    .execute(new ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            dismissLoading();
                            ToastUtils.show(BenHuiMessageActivity.this, "加载失败");
                        }

                        @Override
                        public void onResponse(String response) {
                            dismissLoading();
                            JSONObject obj = com.alibaba.fastjson.JSON.parseObject(response);
                            // Only "1" and "0" are handled, so any other result value changes
                            // nothing on screen.
                            switch (obj.getString("result")) {
                                case "1":
                                    JSONArray array = obj.getJSONArray("data");
                                    // An empty array only shows a toast, and the previously shown
                                    // messages stay.
                                    if (array.size() == 0) {
                                        ToastUtils.show(BenHuiMessageActivity.this, "暂无消息");
                                        return;
                                    }
                                    messages.clear();
                                    for (int i = 0; i < array.size(); i++) {
                                        MessageBean messageBean = new MessageBean();
                                        JSONObject object = array.getJSONObject(i);
                                        Log.i("getMsg", "onResponse: " + object);
                                        messageBean.setTitle(object.getString("title"));
                                        messageBean.setData(object.getLong("date"));
                                        messageBean.setContents(object.getString("context"));
                                        messageBean.setResume(object.getString("txt"));
                                        messageBean.isRead = object.getBoolean("isRead");
                                        messageBean.setId(object.getString("id") + "");
                                        ArrayList<String> list = new ArrayList<>();
                                        // The split keeps the pieces in order. For example,
                                        // "a,b,c" gives [a, b, c]. With no comma, the
                                        // whole value is the single entry.
                                        if (object.containsKey("photoUrl")) {
                                            // 图片地址以逗号分隔
                                            String url = object.getString("photoUrl");
                                            if (url.indexOf(",") == -1) {
                                                list.add(url);
                                            } else {
                                                // Each pass splits off the text before the first
                                                // comma and keeps the rest. Once the rest has no
                                                // comma, it is added as the last entry. For example,
                                                // "a," gives [a, ""].
                                                while (url.indexOf(",") != -1) {
                                                    String firstUrl = url.substring(0, url.indexOf(","));
                                                    url = url.substring(url.indexOf(",") + 1, url.length());
                                                    list.add(firstUrl);
                                                    if (url.indexOf(",") == -1) {
                                                        list.add(url);
                                                    }
                                                }
                                            }
                                        }
                                        // When "photoUrl" is absent, the message gets an empty
                                        // list.
                                        messageBean.setUrl(list);
                                        messages.add(messageBean);
                                    }
                                    recyclerView.getAdapter().notifyDataSetChanged();
                                    break;
                                case "0":
                                    emptyView.setVisibility(View.VISIBLE);
                                    emptyView.setText(R.string.have_no_benhuimsg);
                                    break;
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, "暂无消息");
        }
    }

    private void loadJoinStatus() {
        try {
            showLoading();
            params.clear();
            params.put("userId", userId + "");
            new HttpRequest.RequestBuilder()
                    .url(ApiUrls.RIGHTS_LIST)
                    .params(params)
                    .execute(new ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            dismissLoading();
                        }

                        @Override
                        public void onResponse(String response) {
                            dismissLoading();
                            JSONObject obj = com.alibaba.fastjson.JSON.parseObject(response);
                            switch (obj.getString("result")) {
                                case "1":
                                    JSONArray array = obj.getJSONArray("data");
                                    // When there are no entries, the title's right view stays
                                    // visible and turns into a "我要参加" prompt.
                                    if (array.size() == 0) {
                                        emptyView.setVisibility(View.VISIBLE);
                                        ((TextView) findViewById(R.id.app_title_right)).setText("我要参加");
                                        ((TextView) findViewById(R.id.app_title_right)).setTextColor(getResources().getColor(R.color.text_rb_color));
                                        return;
                                    }
                                    // The prompt is hidden once there is at least one entry.
                                    findViewById(R.id.app_title_right).setVisibility(View.GONE);
                                    messages.clear();
                                    for (int i = 0; i < array.size(); i++) {
                                        JSONObject object = array.getJSONObject(i);
                                        // Gson maps each item by field name, so the JSON keys have
                                        // to match the fields of MessageBean.
                                        MessageBean messageBean = GsonUtils.getGson().fromJson(object.toString(), MessageBean.class);
                                        messages.add(messageBean);
                                    }
                                    recyclerView.getAdapter().notifyDataSetChanged();
                                    break;
                                case "0":
                                    emptyView.setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.app_title_right)).setText("我要参加");
                                    ((TextView) findViewById(R.id.app_title_right)).setTextColor(getResources().getColor(R.color.text_rb_color));
                                    break;
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, "暂无消息");
        }
    }

    @Override
    public void onClick(View v) {
        // apiUrl is overwritten on every click, but only the back button does anything.
        apiUrl = ApiUrls.UNION_MESSAGE_LIST;
        if (v.getId() == R.id.app_title_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(MessageBean bean, int position) {
        Intent intent = new Intent(this, DetailsActivity.class);
        intent.putExtra("data", bean);
        intent.putExtra("type", "本会消息");
        intent.putExtra("where", "normal");
        // Messages already read open directly. Unread ones use request 10 so the return can mark
        // them read.
        if (bean.isRead) {
            startActivity(intent);
        } else {
            clickedPosition = position;
            startActivityForResult(intent, 10);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // DetailsActivity has to return RESULT_OK for the read flag to be set.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // The read flag is updated locally and that single row refreshed, with no reload from
            // the server.
            messages.get(clickedPosition).isRead = true;
            recyclerView.getAdapter().notifyItemChanged(clickedPosition);
        } else if (requestCode == 20 && resultCode == RESULT_OK) {
            loadMessages();
        }
    }

    @Override
    public void onMessageDetailClick(MessageBean bean, int position) {
        Intent intent = new Intent(this, MyKeepLawDetail.class);
        intent.putExtra("data", bean);
        startActivity(intent);
    }

    @Override
    public void onItemDelete(int position, String id) {
        // 删除
        for (int i = 0; i < this.messages.size(); i++) {
            if (this.messages.get(i).getId().equals(id)) {
                this.messages.remove(i);
                recyclerView.getAdapter().notifyItemRemoved(i);
            }
        }
        deleteMessage(id);
    }

    /**
     * A local map is used here, so the inherited params shared by the loaders is left untouched.
     * Only the "本会消息" type sends a delete; other types do nothing.
     */
    private void deleteMessage(String id) {
        Map<String, String> params = new HashMap<>();
        String apiUrl;
        if (getIntent().getStringExtra("type").equals("本会消息")) {
            apiUrl = ApiUrls.DELETE_MESSAGE;
            params.clear();
            params.put("sourceId", id);
            params.put("userId", String.valueOf(MyApplication.getApplicationInstance2().getUserId()));
            params.put("type", "本会消息");
            new HttpRequest.RequestBuilder()
                    .url(apiUrl)
                    .params(params)
                    .execute(new ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            ToastUtils.show(BenHuiMessageActivity.this, "删除失败");
                            // After a failed delete, a reload from the server brings back the row
                            // that was removed locally.
                            loadMessages();
                        }

                        @Override
                        public void onResponse(String response) {
                            JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response);
                            // Only success gives feedback. Any other result is silent, and the row
                            // stays removed locally.
                            if (jsonObject.getString("result").equals("1")) {
                                ToastUtils.show(BenHuiMessageActivity.this, "删除成功");
                            }
                        }
                    });
        }
    }
}
