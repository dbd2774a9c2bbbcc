/*
 * Lists either system notices or consultation messages, chosen by the "type" intent extra, and
 * lets the user open or delete them. onCreate reads the type, finds the views, attaches an
 * ItemAdapter over the shared notifications list and then loads data. loadData picks the list URL
 * and the matching loader; each loader rebuilds notifications from the JSON "data" array and
 * notifies the adapter. Opening an unread item starts a detail screen for a result, so the item
 * can be marked read on return. Deleting removes the row locally first, then asks the server, and
 * reloads the list if that request fails.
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
import com.velvoza.hanggongefamily.adapter.ItemAdapter;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.bean.MessageBean;
import com.velvoza.hanggongefamily.utils.ToastUtils;
import com.velvoza.hanggongefamily.utils.SpUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AcitiveNitifacationDatailsActivity extends BaseActivity implements View.OnClickListener, ItemAdapter.OnItemClickListener, ItemAdapter.OnItemDeleteListener {

    private RecyclerView recyclerView;
    /**
     * Shared with the ItemAdapter created in initRecyclerView. The loaders clear and refill it in
     * place, so the adapter keeps the same list reference.
     */
    private List<MessageBean> notifications = new ArrayList<>();
    /**
     * Comes from the intent extra and selects the title, the URL, the adapter mode, the delete
     * endpoint and the detail screen. It is dereferenced with type.equals, so it must be present.
     */
    private String type;
    public Long currentUserId;
    /**
     * Set by loadData before either loader runs; both loaders post to this URL.
     */
    private String requestUrl;
    private String tag = AcitiveNitifacationDatailsActivity.class.getSimpleName();
    private TextView placeholderView;
    /**
     * Position of the unread item opened for a result, read back in onActivityResult.
     */
    private int clickedPosition;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_recycler);
        type = getIntent().getStringExtra("type");
        // The views must be found before initRecyclerView attaches the adapter. The adapter must
        // exist before the load callbacks call notifyDataSetChanged on it.
        initViews();
        initRecyclerView();
        loadData();
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        findViewById(R.id.app_title_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.app_title)).setText(type);
        recyclerView = findViewById(R.id.recycler_view);
        placeholderView = findViewById(R.id.tv_placeholder);
    }

    private void loadData() {
        // params is reused across loads, so it is cleared first to drop keys such as ghbm or
        // userId from a previous request.
        params.clear();
        params.put("type", type);
        // Only the exact value 系统通知 selects the system notice list. Any other type is treated as a
        // consultation list.
        if (type.equals("系统通知")) {
            requestUrl = ApiUrls.SYSTEM_NOTICE_LIST;
            loadSystemList();
        } else {
            requestUrl = ApiUrls.CONSULT_LIST;
            loadConsultList();
        }
    }

    /**
     * 初始化recyclerview
     */
    public void initRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        final ItemAdapter adapter = new ItemAdapter(notifications, this, this);
        // Uses the same test as loadData, so the adapter mode always matches the kind of data
        // loaded.
        if (type.equals("系统通知")) {
            adapter.mode = adapter.systemMode;
        } else {
            adapter.mode = adapter.consultMode;
        }
        recyclerView.setAdapter(adapter);

    }

    private void loadConsultList() {
        // Uses the userId not declared in this class, unlike currentUserId, which only
        // loadSystemList sets.
        params.put("userId", userId + "");
        new HttpRequest.RequestBuilder().url(requestUrl).params(params).execute(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showErrorState(true);
            }

            @Override
            public void onResponse(String response) {
                JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
                // "1" carries the list and "0" shows the placeholder. Any other value falls
                // through the switch and leaves the screen unchanged.
                switch (json.getString("result")) {
                    case "1":
                        JSONArray rawArray = json.getJSONArray("data");
                        // An empty array shows the placeholder with its existing text, because
                        // showErrorState(false) does not set the text.
                        if (rawArray.size() == 0) {
                            showErrorState(false);
                        } else {
                            // The list is cleared only when new rows arrive. An empty response
                            // keeps the old rows but hides them behind the placeholder.
                            notifications.clear();
                            for (int i = 0; i < rawArray.size(); i++) {
                                MessageBean bean = new MessageBean();
                                JSONObject node = rawArray.getJSONObject(i);
                                bean.setTitle(node.getString("thing"));
                                bean.setData(node.getLong("modifyDate"));
                                bean.setContents(node.getString("thingcase"));
                                bean.setName(node.getString("name"));
                                bean.setHousehold(node.getString("household"));
                                bean.setRead(node.getBoolean("isRead"));
                                bean.setId(node.getString("id"));

                                // When isEmpty reports no reply, the entry is marked 待回复;
                                // otherwise it is marked 已回复. The raw reply is also stored on the
                                // bean.
                                String replay = node.getString("replay");
                                if (isEmpty(replay)) {
                                    bean.setType("待回复");
                                } else {
                                    bean.setType("已回复");
                                }

                                bean.setReplay(replay);
                                notifications.add(bean);
                            }
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        break;
                    case "0":
                        showErrorState(false);
                        break;
                }
            }
        });
    }

    /**
     * 显示占位提示，请求失败时提示检查网络
     */
    private void showErrorState(boolean failed) {
        // Hides the list and shows the placeholder. Only a failed request replaces the text;
        // otherwise the text from the layout, or from an earlier failure, stays.
        placeholderView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        if (failed) placeholderView.setText("请求出错，请检查网络情况");
    }


    /**
     * 查询数据
     */
    private void loadSystemList() {
        showLoading();
        // The user id and token come from the application instance. If the token is null, the ghbm
        // value stored in preferences is used instead.
        currentUserId = (long) MyApplication.getApplicationInstance2().getUserId();
        String ghbm = MyApplication.getApplicationInstance2().getToken();
        if (ghbm == null)
            ghbm = SpUtils.getString(
                    AcitiveNitifacationDatailsActivity.this,
                    "xxxx",
                    "ghbm");
        params.put("ghbm", ghbm);
        params.put("userId", currentUserId + "");
        Log.e(tag, "getSystem: " + requestUrl + params.toString());
        new HttpRequest.RequestBuilder()
                .url(requestUrl)
                .params(params)
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoading();
                        showErrorState(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        dismissLoading();
                        JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
                        switch (json.getString("result")) {
                            case "1":
                                JSONArray rawArray = json.getJSONArray("data");
                                if (rawArray.size() == 0) {
                                    showErrorState(false);
                                } else {
                                    notifications.clear();
                                    for (int i = 0; i < rawArray.size(); i++) {
                                        MessageBean bean = new MessageBean();
                                        JSONObject node = rawArray.getJSONObject(i);
                                        bean.setTitle(node.getString("title"));
                                        bean.setData(node.getLong("date"));
                                        bean.setContents(node.getString("context"));
                                        bean.setResume(node.getString("txt"));
                                        bean.setId(node.getString("id"));
                                        bean.setRead(node.getBoolean("isRead"));

                                        Log.e(tag, "onResponse: json.isRead" + node.getBoolean("isRead") + "  msg.isread = " + bean.isRead);
                                        ArrayList<String> strings = new ArrayList<>();
                                        // photoUrl is a comma-separated string split into separate
                                        // URLs. For "a.jpg,b.jpg,c.jpg" the loop adds a.jpg, then
                                        // b.jpg, and when no comma remains it adds c.jpg, giving
                                        // three entries. A value with no comma becomes one entry,
                                        // and a missing key leaves the list empty.
                                        if (node.containsKey("photoUrl")) {
                                            String pictStr = node.getString("photoUrl");
                                            if (pictStr.indexOf(",") == -1) {
                                                strings.add(pictStr);
                                            } else {
                                                while (pictStr.indexOf(",") != -1) {
                                                    String str = pictStr.substring(0, pictStr.indexOf(","));
                                                    pictStr = pictStr.substring(pictStr.indexOf(",") + 1, pictStr.length());
                                                    strings.add(str);
                                                    if (pictStr.indexOf(",") == -1) {
                                                        strings.add(pictStr);
                                                    }
                                                }
                                            }
                                        }
                                        bean.setUrl(strings);
                                        notifications.add(bean);
                                    }
                                    for (int i = 0; i < notifications.size(); i++) {
                                        Log.e(tag, "onResponse:data =  " + notifications.get(i).isRead);
                                    }
                                    recyclerView.getAdapter().notifyDataSetChanged();
                                }
                                break;
                            case "0":
                                showErrorState(false);
                                break;
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the title back button is handled; it closes the screen.
        switch (v.getId()) {
            case R.id.app_title_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(MessageBean item,int id) {
        Intent intent = null;
        // 其他咨询 items open MessageDetailssActiviy and every other type opens DetailsActivity. Both
        // receive the item, the type, the fixed "where" value and the item id.
        if (type.equals("其他咨询")) {
            intent = new Intent(AcitiveNitifacationDatailsActivity.this, MessageDetailssActiviy.class);
        } else {
            intent = new Intent(AcitiveNitifacationDatailsActivity.this, DetailsActivity.class);
        }
        intent.putExtra("data", item);
        intent.putExtra("type", type);
        intent.putExtra("where","normal");
        intent.putExtra("sourceId", item.getId());

        // Read items open normally. Unread ones start for result with code 10, so a RESULT_OK
        // reply can mark them read.
        if (item.isRead) {
            startActivity(intent);
        } else {
            clickedPosition = id;
            Log.e(tag, "setNewsItemClickListener: "+item);
            startActivityForResult(intent, 10);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // Marks the remembered row read and redraws the whole list so the adapter shows the
            // new read state.
            notifications.get(clickedPosition).isRead =true;
            Log.e("redPointDismiss", "onActivityResult: "+requestCode );
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onItemDelete(int id, String sourceId) {

        // Rows whose id equals sourceId are removed with an animated removal. The server delete is
        // then sent whether or not a row matched.
        for (int i = 0; i < notifications.size(); i++) {
            if (notifications.get(i).getId().equals(sourceId)) {
                notifications.remove(i);
                recyclerView.getAdapter().notifyItemRemoved(i);
            }
        }
        deleteNotification(sourceId);
    }

    private void deleteNotification(String sourceId) {
        Map<String, String> map = new HashMap<>();
        String url = "";
        // System notices are deleted by sourceId, user id and a fixed type; consultations are
        // deleted by id alone. Each uses its own URL.
        if (type.equals("系统通知")) {
            url = ApiUrls.DELETE_SYSTEM_NOTICE;
            map.clear();
            map.put("sourceId", sourceId);
            map.put("userId", String.valueOf(MyApplication.getApplicationInstance2().getUserId()));
            map.put("type", "系统消息");
        } else {
            url = ApiUrls.DELETE_CONSULT;
            map.clear();
            map.put("id", sourceId);
        }
        new HttpRequest.RequestBuilder()
                .url(url)
                .params(map)
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the list is reloaded from the server, so a row still stored
                        // there reappears.
                        ToastUtils.show(AcitiveNitifacationDatailsActivity.this, "删除失败");
                        loadData();
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
                        // Only result "1" shows a success toast. Other results show nothing, and
                        // the row stays removed locally.
                        if (json.getString("result").equals("1")) {
                            ToastUtils.show(AcitiveNitifacationDatailsActivity.this, "删除成功");
                        }
                    }
                });

    }

    /**
     * Waits two seconds and then closes the activity. If the sleep is interrupted, the stack trace
     * is printed and finish is still called.
     */
    public class FinishDelayThread extends Thread {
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
}
