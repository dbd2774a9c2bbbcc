/*
 * Lets the user search service stations by name and pick one to view on the map. On each edit of
 * the search box, non-blank trimmed text is sent as "service_name" to the presenter's search. When
 * the box is blank, the screen shows the saved history list read from UserSession under "history".
 * onSearchResult puts a non-empty result list into the adapter. Tapping an item opens
 * SearchServicePointResultActviity with that record's fields, puts the record at the front of the
 * history if it is not already there, saves the history and closes this screen.
 */
package com.velvoza.hanggongefamily.newpro.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listadapters.ServiceAdapter;

import te.ApplyRecordList;

import presenters.ServiceStationPresenter;

import app.util2.UserSession;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SearchServiceStationActivity extends XActivity<ServiceStationPresenter> {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;

    public String searchText;

    public ServiceAdapter adapter;


    /**
     * Latest non-empty search result; it is null while history is shown, which tells the click
     * handler which list a position belongs to.
     */
    public List<ApplyRecordList.ApplyRecord> searchResults;
    //历史搜索记录
    public List<ApplyRecordList.ApplyRecord> historyList;
    /**
     * Reused for every search; each edit overwrites its service_name entry.
     */
    public Map<String, String> params;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_service_station;
    }

    @Override
    public ServiceStationPresenter getPresenter() {
        return new ServiceStationPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setStatusBarColor(R.color.white);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initAdapter must run before loadHistory, because loadHistory fills the adapter.
        initAdapter();
        loadHistory();
        params=new HashMap<>();
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty and brings the history list back.
                if(s.toString().trim().length()>0){
                    params.put("service_name",s.toString().trim());
                    getP().search(params);
                }else{

                    loadHistory();
                }

            }
        });
    }
    //加载历史记录搜索

    public final void loadHistory(){
        // 历史记录列表的泛型类型
        Type type=new com.google.gson.reflect.TypeToken<List<ApplyRecordList.ApplyRecord>>(){}.getType();
        // The Gson type token carries the list's element type to UserSession.get.
        historyList = (List<ApplyRecordList.ApplyRecord>) UserSession.get(activity,"history",type);
        // Clearing the results makes item clicks index into historyList again.
        searchResults=null;
        if(historyList!=null && historyList.size()>0){
            adapter.setLimited(true);
            adapter.setNewData(historyList);
        }else{

            // A fresh empty list keeps historyList non-null for the click handler and for adding
            // new entries.
            historyList=new ArrayList<>();
            adapter.setNewData(historyList);

        }


    }
    /**
     * Hides the progress dialog first; a null or empty result leaves the list that is already
     * shown unchanged.
     */
    public void onSearchResult(ApplyRecordList data){
        hideProgressDialog();
        if(data!=null){
            searchResults=data.getList();
            if(searchResults!=null&& searchResults.size()>0){
                adapter.setLimited(false);
                adapter.setNewData(searchResults);
            }
        }
    }

    public final void initAdapter() {


        rvHistory.setLayoutManager(getLayoutManager( RecyclerView.VERTICAL, true));
        adapter=new ServiceAdapter(activity,R.layout.item_service_point);
        rvHistory.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                // Picks from the list the adapter was last given, so position matches the row that
                // was tapped.
                ApplyRecordList.ApplyRecord applyRecord=null;
                if(searchResults!=null && searchResults.size()>0){

                    applyRecord=searchResults.get(position);


                }else{
                    applyRecord=historyList.get(position);
                }

                com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(activity, SearchServicePointResultActviity.class)
                        .putExtra("long_latitude",applyRecord.getLong_latitude())
                        .putExtra("service_time",applyRecord.getService_time())
                        .putExtra("address",applyRecord.getAddress())
                        .putExtra("phone",applyRecord.getPhone())
                        .putExtra("service_name",applyRecord.getService_name()));

                //校验是否有重复的,保存记录
                if(!historyList.contains(applyRecord)){
                    // The duplicate check relies on ApplyRecord's equals. The new record goes
                    // first, so the latest pick leads the history, and the whole list is then
                    // written back to UserSession.
                    historyList.add(0,applyRecord);
                    UserSession.put(activity,"history",historyList);
                }
                // Closes the search screen, so going back from the map screen skips past it.
                finish();

            }
        });
        // The empty view appears whenever the adapter has no rows, such as when there is no
        // history yet.
        adapter.setEmptyView(createEmptyView(R.drawable.icon_empty_search,"",rvHistory));
    }

}
