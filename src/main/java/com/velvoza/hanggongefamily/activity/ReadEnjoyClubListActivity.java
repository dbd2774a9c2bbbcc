/*
 * Shows a list of articles for one category, chosen by the "type" string extra the activity is
 * started with; the same string becomes the screen title. loadData picks one of four list
 * endpoints by that category, and each response handler turns the JSON "data" array into
 * NewEyePontBean rows in the shared items list, which the CommonAdapter draws. Tapping a row opens
 * LowerXiangQing with the row's id and bean, but only for three of the four categories. onRestart
 * runs loadData again, so coming back to the screen re-fetches the list.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import api.ApiUrls;

import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.CommonAdapter;
import com.velvoza.hanggongefamily.adapter.ViewHolder;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.NewEyePontBean;
import com.velvoza.hanggongefamily.utils.DateUtils;
import com.velvoza.hanggongefamily.utils.LogUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the title bar's back button through onClick. List rows use a separate item
 * listener set up in initViews.
 */
public class ReadEnjoyClubListActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    private ListView listView ;
    private CommonAdapter<NewEyePontBean> adapter;
    /**
     * Backing list shared by the adapter, the item-click handler and every loader. Each successful
     * load clears it and refills it in place, so the adapter keeps the same list instance and only
     * needs notifyDataSetChanged.
     */
    private List<NewEyePontBean> items = new ArrayList<NewEyePontBean>();
    private static final int DEFAULT_LIMIT = 1000;
    private static final int DEFAULT_TIMEOUT = 1000;
    public int pageSize = DEFAULT_LIMIT;
    /**
     * Category label from the intent. It must be non-null, because switching on a null String in
     * loadData or the click handler throws a NullPointerException.
     */
    private String type;
    private JSONArray jsonArray;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_recycler);
        items.clear();
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        Log.e("fa","dev--参数---"+type);
        // Views and the adapter are set up before loadData, so the asynchronous response handlers
        // always find a non-null adapter to notify.
        initViews();
        loadData();
    }

    private void initViews() {
        context = ReadEnjoyClubListActivity.this;
        findViewById(R.id.app_title_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.app_title)).setText(type);
        listView = findViewById(R.id.single_recyclerview);
        listView.setVisibility(View.VISIBLE);
        // Binds each bean to an item_my_sendemail row. Only the cover image, title and time are
        // filled in, and the row's type label is hidden.
        adapter = new CommonAdapter<NewEyePontBean>(this, items, R.layout.item_my_sendemail) {

            @Override
            public void convert(ViewHolder holder, NewEyePontBean item) {
                ImageView logoImage = (ImageView) holder.getView(R.id.image);
                TextView title = (TextView) holder.getView(R.id.tv_title);
                title.setText(item.getTitle());
                TextView timetv = (TextView) holder.getView(R.id.tv_time);
                // Formats the bean's createDate, a millisecond timestamp taken from the JSON
                // "date" field, as month-day and hour-minute with no year.
                timetv.setText(DateUtils.format("MM-dd HH:mm", item.getCreateDate()));
                holder.getView(R.id.tv_type).setVisibility(View.GONE);
                // A bean with no cover URL gets the bundled placeholder image. Otherwise Universal
                // Image Loader loads the URL into the view asynchronously.
                if (item.getCoverPhotoUrl() == null) {
                    logoImage.setImageResource(R.mipmap.juxinghuadongzhongjian);
                } else {
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(item.getCoverPhotoUrl(), logoImage);
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Routes the tapped row to the detail screen. "num" is "0", "1" or "2" depending
                // on the category, "id" is the bean id converted to a string, and "data" is the
                // bean itself. Rows of the fourth category, which has no case here, do nothing
                // when tapped. position indexes items directly because the list has no header
                // views.
                switch (type) {
                    case "热点聚焦":
                        Intent intent1 = new Intent(ReadEnjoyClubListActivity.this, LowerXiangQing.class);
                        intent1.putExtra("num", "0");
                        intent1.putExtra("type", "热点聚焦");
                        intent1.putExtra("id", "" + items.get(position).getId());
                        // The cast needs NewEyePontBean to implement Parcelable; if it does not,
                        // the cast throws a ClassCastException when the row is tapped.
                        intent1.putExtra("data", (Parcelable) items.get(position));
                        startActivity(intent1);
                        break;
                    case "律师有话说":
                        Intent intent2 = new Intent();
                        intent2.setClass(ReadEnjoyClubListActivity.this,LowerXiangQing.class);
                        intent2.putExtra("num","1");
                        intent2.putExtra("type","律师有话说");
                        intent2.putExtra("id", "" + items.get(position).getId());
                        intent2.putExtra("data", (Parcelable) items.get(position));
                        startActivity(intent2);
                        break;
                    case "工会七五普法":
                        Intent intent3 = new Intent();
                        intent3.setClass(ReadEnjoyClubListActivity.this,LowerXiangQing.class);
                        intent3.putExtra("num","2");
                        intent3.putExtra("type","工会七五普法");
                        intent3.putExtra("id", "" + items.get(position).getId());
                        intent3.putExtra("data", (Parcelable) items.get(position));
                        startActivity(intent3);
                        break;
                }

            }
        });

    }

    private void loadData() {
        // Picks the loader for the category. A type that matches none of the four labels starts no
        // request and leaves the list empty.
        switch (type) {
            case "早安生活":
                loadMorningLife();
                break;
            case "热点聚焦":
                loadHotTopics();
                break;
            case "律师有话说":
                loadLawyerTalks();
                break;
            case "工会七五普法":
                loadGongHuiList();
                break;
        }
    }





    /**
     * Loads the union law-education list. Unlike the other loaders it reads the summary from
     * "resume", the body from "contents" and the images from "photoUrl".
     */
    private void loadGongHuiList() {
        showLoading();
        // The onError override runs on failure and keeps the current rows. The
        // onResponse override parses the response.
        new HttpRequest.RequestBuilder().url(ApiUrls.UNION_LAW_LIST).get(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoading();
                showToast("获取失败");
            }
            @Override
            public void onResponse(String response) {
                dismissLoading();
                JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
                Log.e("www", "dev--七五普法-->" + json);
                // Only result "1" fills the list, and result "0" shows the server's message. Any
                // other value falls through and changes nothing.
                switch (json.getString("result")) {
                    case "1":
                        JSONArray dataArray = json.getJSONArray("data");
                        // An empty data array shows a dialog and returns early, skipping the
                        // notify calls, so rows from an earlier load stay on screen.
                        if(dataArray.size()==0){
                            showJoinDialog("暂无更多信息",true);
                            return;
                        }else {
                            // Clearing before the refill makes a reload, for example from
                            // onRestart, replace the old rows instead of appending to them.
                            items.clear();
                            for (int i = 0; i < dataArray.size(); i++) {
                                JSONObject object = dataArray.getJSONObject(i);
                                NewEyePontBean pontBean = new NewEyePontBean();
                                pontBean.setCoverPhotoUrl(object.getString("coverPhotoUrl"));
                                pontBean.setCreateDate(object.getLong("date"));
                                pontBean.setresume(object.getString("resume"));
                                pontBean.setcontents(object.getString("contents"));
                                pontBean.setTitle(object.getString("title"));
                                pontBean.setId(object.getLong("id"));
                                // readingQuantity is assumed present here. A missing value would
                                // make intValue() throw, whereas loadMorningLife defaults it to 0.
                                pontBean.setReadNum(object.getInteger("readingQuantity").intValue());
                                ArrayList<String> imgurl = new ArrayList<>();
                                String url = object.getString("photoUrl");
                                // split the comma-separated image urls
                                if(url.indexOf(",")==-1){
                                    imgurl.add(url);
                                }else {
                                    String substring = null;
                                    while (url.indexOf(",")!=-1){
                                        substring = url.substring(0,url.indexOf(","));
                                        url = url.substring(url.indexOf(",") +1,url.length());
                                        imgurl.add(substring);
                                        if(url.indexOf(",")==-1){
                                            imgurl.add(url);
                                        }
                                    }
                                }
                                pontBean.setUrl(imgurl);
                                items.add(pontBean);
                            }


                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case "0":
                        showToast(json.getString("message"));
                        break;
                }
                // Runs after every result value that reaches the end of the switch, including "0"
                // and unknown values, so the list redraws with whatever items currently holds.
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Loads the lawyer talk list. It reads the summary from "txt", the body from "context" and the
     * images from "picUrl", and needs the same response shape of result, message and data.
     */
    private void loadLawyerTalks() {
        showLoading();
        new HttpRequest.RequestBuilder().url(ApiUrls.LAWYER_TALK_LIST).get(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoading();
                showToast("获取失败");
            }
            @Override
            public void onResponse(String response) {
                dismissLoading();
                JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
                Log.e("www", "dev--律师有话说-->" + json);
                switch (json.getString("result")) {
                    case "1":
                        JSONArray dataArray = json.getJSONArray("data");
                        // An empty array shows the dialog and leaves the current rows untouched,
                        // since the clear below only runs when data is present.
                        if(dataArray.size()==0){
                            showJoinDialog("暂无更多信息",true);
                        }else {
                            items.clear();
                            for (int i = 0; i < dataArray.size(); i++) {
                                JSONObject object = dataArray.getJSONObject(i);
                                NewEyePontBean pontBean = new NewEyePontBean();
                                pontBean.setCoverPhotoUrl(object.getString("coverPhotoUrl"));
                                pontBean.setCreateDate(object.getLong("date"));
                                pontBean.setresume(object.getString("txt"));
                                pontBean.setcontents(object.getString("context"));
                                pontBean.setTitle(object.getString("title"));
                                pontBean.setId(object.getLong("id"));
                                pontBean.setReadNum(object.getInteger("readingQuantity").intValue());
                                ArrayList<String> imgurl = new ArrayList<>();
                                String url = object.getString("picUrl");
                                // split the comma-separated image urls
                                if(url.indexOf(",")==-1){
                                    imgurl.add(url);
                                }else {
                                    String substring = null;
                                    while (url.indexOf(",")!=-1){
                                        substring = url.substring(0,url.indexOf(","));
                                        url = url.substring(url.indexOf(",") +1,url.length());
                                        imgurl.add(substring);
                                        if(url.indexOf(",")==-1){
                                            imgurl.add(url);
                                        }
                                    }
                                }
                                pontBean.setUrl(imgurl);
                                items.add(pontBean);
                            }


                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case "0":
                        showToast(json.getString("message"));
                        break;
                }
            }
        });
    }

    /**
     * Loads the hot-topic list, with the same field mapping as loadLawyerTalks. Its rows open the
     * detail screen with "num" set to "0".
     */
    private void loadHotTopics() {
        showLoading();
        new HttpRequest.RequestBuilder().url(ApiUrls.HOT_FOCUS_LIST).get(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoading();
                showToast("获取失败");
            }
            @Override
            public void onResponse(String response) {
                dismissLoading();
                JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
                Log.e("www", "dev--热点聚焦-->" + json);
                // The data array is read before the result code is checked, so it is fetched even
                // when the result turns out to be "0".
                JSONArray dataArray = json.getJSONArray("data");
                switch (json.getString("result")) {
                    case "1":
                        // As in the other loaders, an empty array keeps the previous rows and only
                        // shows the dialog.
                        if(dataArray.size()==0){
                            showJoinDialog("暂无更多信息",true);
                        }else {
                            items.clear();
                            for (int i = 0; i < dataArray.size(); i++) {
                                JSONObject object = dataArray.getJSONObject(i);
                                NewEyePontBean pontBean = new NewEyePontBean();
                                pontBean.setCoverPhotoUrl(object.getString("coverPhotoUrl"));
                                pontBean.setCreateDate(object.getLong("date"));
                                pontBean.setresume(object.getString("txt"));
                                pontBean.setcontents(object.getString("context"));
                                pontBean.setTitle(object.getString("title"));
                                pontBean.setId(object.getLong("id"));
                                pontBean.setReadNum(object.getInteger("readingQuantity").intValue());
                                ArrayList<String> imgurls = new ArrayList<String>();
                                String url = object.getString("picUrl");
                                // split the comma-separated image urls
                                if(url.indexOf(",")==-1){
                                    imgurls.add(url);
                                }else {
                                    String substring = null;
                                    while (url.indexOf(",")!=-1){
                                        substring = url.substring(0,url.indexOf(","));
                                        url = url.substring(url.indexOf(",") +1,url.length());
                                        imgurls.add(substring);
                                        if(url.indexOf(",")==-1){
                                            imgurls.add(url);
                                        }
                                    }
                                }
                                pontBean.setUrl(imgurls);
                                items.add(pontBean);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case "0":
                        showToast(json.getString("message"));
                        break;
                }
            }
        });
    }

    /**
     * Loads the morning-life news list through a request built with params instead of a plain GET.
     * Its rows have no click route in the item listener.
     */
    private void loadMorningLife() {
        // params comes from the base class and is shared, so clearing it keeps parameters
        // from earlier requests out of this one.
        params.clear();
        params.put("type","早安新闻轮播");
        new HttpRequest.RequestBuilder().url(ApiUrls.NEWS_LIST)
                .params(requestParams).execute(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoading();
                showToast("获取失败");
            }
            @Override
            public void onResponse(String response) {
                LogUtils.log("早安生活",response);
                JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
                // This handler has no empty-data case. An empty array with result "1" clears items
                // and redraws an empty list without showing a dialog.
                switch (json.getString("result")) {
                    case "1":
                        JSONArray dataArray = json.getJSONArray("data");
                        items.clear();
                        for (int i = 0; i < dataArray.size(); i++) {
                            JSONObject object = dataArray.getJSONObject(i);
                            NewEyePontBean pontBean = new NewEyePontBean();
                            pontBean.setCoverPhotoUrl(object.getString("coverPhotoUrl"));
                            pontBean.setCreateDate(object.getLong("date"));
                            pontBean.setresume(object.getString("resume"));
                            pontBean.setcontents(object.getString("context"));
                            pontBean.setTitle(object.getString("title"));
                            // A missing readingQuantity is stored as 0 instead of failing. The
                            // Long value is passed to setReadNum unchanged.
                            if(object.getLong("readingQuantity")==null){
                                pontBean.setReadNum(0L);
                            }else {
                                pontBean.setReadNum(object.getLong("readingQuantity") );
                            }
                            pontBean.setId(object.getLong("id"));
                            ArrayList<String> imgurl = new ArrayList<>();
                            String url = object.getString("picUrl");
                            // split the comma-separated image urls
                            if(url.indexOf(",")==-1){
                                imgurl.add(url);
                            }else {
                                String substring = null;
                                while (url.indexOf(",")!=-1){
                                    substring = url.substring(0,url.indexOf(","));
                                    url = url.substring(url.indexOf(",") +1,url.length());
                                    imgurl.add(substring);
                                    if(url.indexOf(",")==-1){
                                        imgurl.add(url);
                                    }
                                }
                            }
                            pontBean.setUrl(imgurl);
                            items.add(pontBean);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case "0":
                        showToast(json.getString("message"));
                        break;
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the title-bar back button is handled, and it closes the activity.
        switch (v.getId()) {
            case R.id.app_title_back:
                finish();
                break;
        }
    }

    /**
     * Reloads the current category whenever the activity comes back from the stopped state, for
     * example after returning from the detail screen. Because each loader clears items before
     * refilling, this replaces the rows rather than duplicating them.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadData();
    }
}
