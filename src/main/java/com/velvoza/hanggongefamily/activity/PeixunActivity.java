/*
 * Lists the current user's entries for one category, named by the "type" extra: an activity list
 * for 培训, 文艺 or 体育, or the user's own submissions for 投稿. onCreate picks the endpoint and the
 * loader. The loader sends the params map inherited from BaseActivity plus the user id, turns the
 * fastjson reply into MessageBean items and refreshes the adapter, or shows a placeholder when the
 * list is empty or the request fails. Opening an unread item waits for the detail screen's result
 * before marking that row read. A delete removes the row locally, posts to the category's delete
 * endpoint and reloads the list only on a network error.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import http.HttpRequest;
import callback.ResultCallback;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.ItemAdapter;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.bean.MessageBean;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import api.ApiUrls;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//type :  只有  投稿  文艺  体育  培训 字样
public class PeixunActivity extends BaseActivity implements View.OnClickListener,
        ItemAdapter.OnItemClickListener, ItemAdapter.OnItemDeleteListener {

    private RecyclerView recyclerView;
    /**
     * Backs the adapter; the loaders clear and refill this list in place, so the adapter created
     * once in setupRecyclerView keeps seeing the same list.
     */
    private List<MessageBean> items = new ArrayList<>();
    /**
     * Only the latest unread click is kept; onActivityResult reads it to find the row to mark
     * read.
     */
    private int position;  //当前点击的位置
    /**
     * Set once in onCreate and reused by the loaders, including the reload after a failed delete.
     */
    public String requestUrl;
    /**
     * Also picks the adapter mode, the delete endpoint, the delete parameters and the placeholder
     * wording.
     */
    public String type; //标题
    public ImageView imageView;
    private String label;
    private TextView placeholderView;   //占位符，提示类型哦

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peixun);

        // Later code calls type.equals and switches on type, so the launching intent has to supply
        // this extra; a value other than the four listed keeps the layout's title and loads
        // nothing.
        type = getIntent().getStringExtra("type");
        initViews();
        if (type.equals("培训") ||
                type.equals("文艺") ||
                type.equals("体育")) {
            ((TextView) findViewById(R.id.app_title)).setText(type);
            // Clears keys left in the shared params map before this screen's query is added; only
            // the activity branch sends a type key.
            params.clear();
            requestUrl = ApiUrls.ACTIVITY_LIST_URL;
            params.put("type", type);
            loadActivityList();
        }else if (type.equals("投稿")) {
            ((TextView) findViewById(R.id.app_title)).setText(type);
            params.clear();
            requestUrl = ApiUrls.SUBMISSION_LIST_URL;
            loadSubmissionList();
        }
        // The loaders' callbacks reach the adapter through recyclerView.getAdapter(), which only
        // returns this adapter once this call has attached it.
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager)layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ItemAdapter adapter = new ItemAdapter(items, this, this);
        if (type.equals("投稿")){
            adapter.mode = adapter.submissionMode;//设置显示type，删除／状态字样
        }else{
            adapter.mode = adapter.activityMode;
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_title_back:
                finish();
                break;
        }
    }

    public void initViews() {
        findViewById(R.id.app_title_back).setOnClickListener(this);
        recyclerView = findViewById(R.id.single_recyclerview);
          placeholderView = findViewById(R.id.tv_placeholder);
    }



    private void loadActivityList() {
        showLoading();
        // The activity endpoint takes the user under the key id, while the submission loader uses
        // userId; put replaces the previous id on a reload.
        params.put("id", "" + userId);
        new HttpRequest.RequestBuilder().url(requestUrl).params(params).execute(new ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                dismissLoading();
                JSONObject root = com.alibaba.fastjson.JSON.parseObject(response);
                // A result of 1 rebuilds the list, 0 shows the empty placeholder, and any other
                // value leaves the screen as it was.
                switch (root.getString("result")) {
                    case "1":
                        items.clear();
                        JSONArray data = root.getJSONArray("data");

                        // An empty data array shows the non-error placeholder and skips the
                        // adapter refresh.
                        if (data.size() == 0){
                            showPlaceholder(false);
                            break;
                        }
                        for (int i = 0; i < data.size(); i++) {

                            MessageBean mb = new MessageBean();
                            JSONObject temp = data.getJSONObject(i);
                            mb.setTitle(temp.getString("title"));

                            // Items carry their time as date or, failing that, createDate; with
                            // neither key the bean's date is not set.
                            if (temp.containsKey("date")) {
                                mb.setData(temp.getLong("date"));
                            } else if (temp.containsKey("createDate")) {
                                mb.setData(temp.getLong("createDate"));
                            }

                            mb.setContents(temp.getString("resume"));
                            mb.setResume(temp.getString("contents"));
                            mb.setId(temp.getString("id"));
                            mb.setRead(temp.getBoolean("isRead"));

                            mb.status = temp.getString("status");  //一起保存四个信息
                            mb.regDate = temp.getString("regDate");
                            mb.bmh = temp.getString("bmh");
                            mb.remark = temp.getString("remark");

                            // Maps status 0, 1 and 2 to the pending, approved and rejected labels
                            // shown in activity mode; any other status leaves the type unset.
                            switch (temp.getString("status")){
                                case "0":
                                    mb.setType( "待审核");
                                    break;
                                case "1":
                                    mb.setType("审核通过");
                                    break;
                                case "2":
                                    mb.setType("审核不通过");
                                    break;
                            }

                            ArrayList<String> urls = new ArrayList<>();
                            // photoUrl may hold several URLs joined by commas; a value without a
                            // comma becomes a one-entry list, otherwise each comma-separated piece
                            // is added as its own entry.
                            if (temp.containsKey("photoUrl")) {
                                String moreUrl = temp.getString("photoUrl");
                                if (moreUrl.indexOf(",") == -1) {
                                    urls.add(moreUrl);
                                } else {
                                    while (moreUrl.indexOf(",") != -1) {
                                        String urlTemp = moreUrl.substring(0, moreUrl.indexOf(","));
                                        moreUrl = moreUrl.substring(moreUrl.indexOf(",") + 1, moreUrl.length());
                                        if (moreUrl.indexOf(",") == -1) {
                                            urls.add(moreUrl);
                                        }
                                        urls.add(urlTemp);
                                    }
                                }
                            }
                            mb.setUrl(urls);
                            items.add(mb);
                        }
                        // Makes the list visible again in case an earlier load hid it behind the
                        // placeholder.
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.getAdapter().notifyDataSetChanged();

                        break;
                    case "0":
                        showPlaceholder(false);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                dismissLoading();
                showPlaceholder(true);//请求出错，请检查网络情况
            }
        });
    }

    private void loadSubmissionList() {
        showLoading();
        // The submission endpoint only receives userId, since onCreate cleared the map and added
        // no type for this category.
        params.put("userId", "" + userId);
        Log.e("getGjUserId", "getgjList: "+userId);
        new HttpRequest.RequestBuilder().url(requestUrl).params(params).execute(new ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                dismissLoading();
                JSONObject root = com.alibaba.fastjson.JSON.parseObject(response);
                switch (root.getString("result")) {
                    case "1":
                        items.clear();
                        JSONArray data = root.getJSONArray("data");
                        if (data.size() == 0){
                            showPlaceholder(false);
                            break;
                        }
                        for (int i = 0; i < data.size(); i++) {
                            MessageBean mb = new MessageBean();
                            JSONObject temp = data.getJSONObject(i);
                            mb.setTitle(temp.getString("title"));  //标题
                            mb.setContents(temp.getString("reply"));  //回复
                            mb.setType(temp.getString("type"));  //类型
                            mb.setResume(temp.getString("content"));
                            mb.setId(temp.getString("id"));
                            mb.setData(temp.getLong("date"));
                            mb.setRead(temp.getBoolean("isRead"));
                            mb.setSfcy(temp.getString("sfcy"));
                            items.add(mb);
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.getAdapter().notifyDataSetChanged();

                        break;
                    case "0":
                        showPlaceholder(false);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                dismissLoading();
                showPlaceholder(true);
            }
        });
    }



    @Override
    public void onItemClick(MessageBean item, int position) {
        // The detail screen receives the bean itself, the category and the item id as sourceId;
        // where is always normal from this screen.
        Intent intent = new Intent(this, MessageDetailsssActiviy.class);
        intent.putExtra("where", "normal");
        intent.putExtra("data", item);
        intent.putExtra("type", type);
        intent.putExtra("sourceId", item.getId());

        if (item.isRead) {  //如果已经读过，直接跳转，没有的话就跳转后再改变read的值
            startActivity(intent);
        } else {
            Log.e("PeixunActivity", "setNewsItemClickListener: " );
            // Remembered so the result callback can update this row; request code 10 ties the
            // result back to it.
            this.position = position;
            startActivityForResult(intent, 10); //修改item状态信息
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 10 marks the stored row read and redraws it; a cancelled
        // or any other result leaves it unread.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            items.get(position).isRead = true;
            Log.e("PeixunActivity", "onActivityResult: "+position);
            recyclerView.getAdapter().notifyItemChanged(position);
        }

    }


    @Override
    public void onItemDelete(int position, String id) {
        // The local entry with this id is removed before the server request; a failed request
        // reloads the list.
        for (int i = 0; i < items.size(); i++) {
            // Every entry with a matching id is removed; the adapter is told about the position
            // the delete callback reported.
            if (items.get(i).getId().equals(id)) {
                Log.e("slideDelete", "slideDelteItemListener: position = " + position + "   i =" + i);
                items.remove(i);
                recyclerView.getAdapter().notifyItemRemoved(position);
            }
        }
        String deleteUrl = null;
        // 文艺 and 体育 share the activity delete endpoint, 培训 has its own and 投稿 uses the submission
        // one; any other type sends no request.
        switch (type) {
            case "文艺":
            case "体育":
                deleteUrl = ApiUrls.ACTIVITY_DELETE_URL;
                break;
            case "培训":
                deleteUrl = ApiUrls.TRAINING_DELETE_URL;
                break;
            case "投稿":
                deleteUrl = ApiUrls.SUBMISSION_DELETE_URL;
        }

        if (deleteUrl != null) {
            deleteItem(deleteUrl, id);
        }
    }

    private void deleteItem(String requestUrl, String id) {

        // A new local map shadows the inherited params, so the delete does not disturb the query
        // that a reload sends. Submissions are deleted by id alone, activity entries by sourceId
        // plus the application's user id.
        Map<String, String> params = new HashMap<String, String>();
        if (type.equals("投稿")) {
            params.put("id", id);
        } else {
            params.put("sourceId", id);
            params.put("userId", String.valueOf(MyApplication.getApplicationInstance2().getUserId()));
        }

        new HttpRequest.RequestBuilder().url(requestUrl).params(params).execute(new ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject root = com.alibaba.fastjson.JSON.parseObject(response);
                // Only result 1 shows the success toast; any other result is silent, and the row
                // stays removed locally.
                if (root.getString("result").equals("1")) {
                    ToastUtils.show(PeixunActivity.this, "删除成功");
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // After a network error the list is fetched again with the stored requestUrl and
                // params, which brings the removed row back if the server still has it.
                ToastUtils.show(PeixunActivity.this, "删除失败");
                if (type.equals("投稿")) {
                    loadSubmissionList();
                } else {
                    loadActivityList();
                }
            }
        });
    }

    /**
     * 显示占位内容：请求出错时提示检查网络，否则提示还没有投稿或还没参加xxxx，快去参加吧
     */
    private void showPlaceholder(boolean isError){
        placeholderView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        // The empty message names the category: for 体育 the text is 竟然还没有参加体育, with the invitation
        // on a second line.
        if (!isError){
            if (type.equals("投稿")){
                placeholderView.setText("竟然还没有投稿, \n 快去投稿吧！");
            }else{
                placeholderView.setText("竟然还没有参加"+type+",\n 快去参加吧！");
            }
        }else{
            placeholderView.setText("请求出错，请检查网络情况");
        }
    }



     /**
      * Sleeps two seconds on its own thread and then finishes the enclosing activity; an interrupt
      * is only logged, and finish still runs.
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
