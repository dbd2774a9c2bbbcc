/*
 * Lists literature items of the kind named by the type extra, which also becomes the screen title.
 * loadData posts that type with 发布 appended to the literature list url and appends the returned
 * data array to the adapter's list. Tapping a row opens the detail screen with the chosen item.
 * initViews must run before loadData, because loadData reads type and notifies the adapter created
 * there.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import image.ImageLoader;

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

import json.JsonArray;
import json.JsonObject;
import json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class LiteratureActivity extends BaseActivity {
    private String type;
    private Context context;

    private ListView listView;
    private CommonAdapter<NewEyePontBean> adapter;
    private List<NewEyePontBean> dataList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_literature);
        initViews();
        loadData();

    }

    /**
     * The shared params map is cleared first so that only type is sent. For example, type "news"
     * is sent as "news发布".
     */
    private void loadData() {
        showLoading();
        params.clear();
        params.put("type", type + "发布");
        new HttpRequest.RequestBuilder().url(ApiUrls.literatureListUrl).params(params).execute(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoading();
                showToast("onError");
            }

            @Override
            public void onSuccess(String s) {
                dismissLoading();
                JsonObject jo = JsonParser.parse(s);
                // An empty data array shows the 暂无更多信息 dialog and leaves the list as it is.
                // Otherwise items are appended, not replaced, so repeated loads would add to the
                // list.
                if (jo.getJsonArray("data").size() == 0) {
                    showJoinDialog("暂无更多信息", true);
                } else {
                    // The data array is turned back into JSON text and parsed into NewEyePontBean
                    // items.
                    dataList.addAll(JsonArray.parseArray(jo.getJsonArray("data").toJsonString(), NewEyePontBean.class));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initViews() {
        context = this;
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        TextView tv_produceLead = findViewById(R.id.app_title);
        tv_produceLead.setText(type);

        listView = findViewById(R.id.single_recyclerview);
        adapter = new CommonAdapter<NewEyePontBean>(LiteratureActivity.this, dataList, R.layout.card_view_layout) {
            @Override
            public void convert(ViewHolder holder, NewEyePontBean bean) {
                ImageView imageView = (ImageView) holder.getView(R.id.recycleview_image);
                TextView title = (TextView) holder.getView(R.id.recycleview_tv_title);
                TextView readnum = (TextView) holder.getView(R.id.recycleview_tv_readnum);
                TextView content = (TextView) holder.getView(R.id.recycleview_tv_content);
                TextView time = (TextView) holder.getView(R.id.recycleview_tv_time);

                title.setText(bean.getTitle());
                // Both the read-count view and the content view show the resume text.
                readnum.setText(bean.getresume());
                content.setText(bean.getresume());
                // createDate is shown as year-month-day only.
                time.setText(DateUtils.format("yyyy-MM-dd", bean.getCreateDate()));
                ImageLoader.getInstance().displayImage(bean.getCoverPhotoUrl(), imageView);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(LiteratureActivity.this, NewEyePointToolsActiviyDetails.class);
                intent.putExtra("ABC", "0");
                // The list has no header views, so the click position indexes dataList directly.
                // The cast requires NewEyePontBean to be Parcelable for the extra to be written.
                intent.putExtra("data", (Parcelable) dataList.get(i));
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
    }
}
