/*
 * Runs a search entry screen that keeps a separate list of earlier search texts for each search
 * type, shows them as tags, and passes the chosen text on to CommentSearchResultActivity. The
 * searchType intent extra, expected to be "1", "2" or "3", picks the UserSession key used for
 * reading in initData and for writing or removing in onClick. initData loads the list before
 * initHistoryView builds the adapter from it, so that order must hold. onClick either saves a new
 * entry at the front and opens the results, clears the history after confirmation, or finishes the
 * screen.
 */
package com.velvoza.hanggongefamily.newpro.home.activity;

import app.util.ToastUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.newpro.home.adapter.HistoryAdapter;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import app.util2.UserSession;

import te.HistoryTag;

import helper.ActivityHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CommentSearchActivity extends XActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.history)
    FlowTagLayout history;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    public HistoryAdapter historyAdapter;
    /**
     * Shared by the tag setup, tag clicks, search and clear; a tag position indexes straight into
     * this list.
     */
    public List<HistoryTag> historyList;
    public Intent intent;
    public HistoryTag currentItem;
    public String searchType;

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        intent = getIntent();
        // searchType must be present, since a missing extra makes the equals calls below throw.
        // Any value other than "1", "2" or "3" leaves historyList null, so an empty list is used
        // and searches are never saved.
        searchType = intent.getStringExtra("searchType");
        //读取搜索历史数据
        Type type = new TypeToken<List<HistoryTag>>() {
        }.getType();
        // The TypeToken above keeps the generic List<HistoryTag> type at run time, and it is
        // passed so the stored value can be read back as a list of HistoryTag.
        if (searchType.equals("1")) {
            historyList = (List<HistoryTag>) UserSession.getObject(activity, "search_history", type);
        } else if (searchType.equals("2")) {
            historyList = (List<HistoryTag>) UserSession.getObject(activity, "search_news", type);
        } else if (searchType.equals("3")) {
            historyList = (List<HistoryTag>) UserSession.getObject(activity, "search_activity", type);
        }

        // tvTips stays visible only when nothing was stored under the key; any stored list, even
        // an empty one, hides it.
        if (historyList == null) {
            historyList = new ArrayList<>();
        } else {
            tvTips.setVisibility(View.GONE);
        }
        initHistoryView();
    }

    public final void initHistoryView() {
        historyAdapter = new HistoryAdapter(activity);
        history.setAdapter(historyAdapter);
        history.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // The position indexes historyList directly. This holds because the adapter was
                // filled from this same list in the same order.
                ActivityHelper.startActivity(new Intent(activity, CommentSearchResultActivity.class)
                        .putExtra("searchType", searchType)
                        .putExtra("content", historyList.get(position).getContent()));
                finish();
            }
        });
        historyAdapter.addTags(historyList);
    }

    @Override
    public Object getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_search;
    }

    @OnClick({R.id.iv_back, R.id.bt_search, R.id.iv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_search:
                // Whitespace-only input counts as empty: a toast asks for text, and nothing is
                // saved or searched.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtils.showWithContext(activity, "请输入搜索内容...");
                    return;
                } else {
                    tvTips.setVisibility(View.GONE);
                    //添加缓存
                    currentItem = new HistoryTag();
                    currentItem.setContent(etContent.getText().toString());
                    // contains uses HistoryTag.equals, so a repeat search is neither moved nor
                    // saved again. A new entry goes to index 0 so the latest search is listed
                    // first, and the whole list is then written back under the key for this
                    // searchType.
                    if (!historyList.contains(currentItem)) {
                        historyList.add(0, currentItem);
                        if (searchType.equals("1")) {
                            UserSession.putObject(activity, "search_history", historyList);
                        } else if (searchType.equals("2")) {
                            UserSession.putObject(activity, "search_news", historyList);
                        } else if (searchType.equals("3")) {
                            UserSession.putObject(activity, "search_activity", historyList);
                        }
                    }

                    //携带数据到下一个界面
                    ActivityHelper.startActivity(new Intent(activity, CommentSearchResultActivity.class)
                            .putExtra("searchType", searchType)
                            .putExtra("content", etContent.getText().toString().trim()));
                    // The screen closes right after starting the search, so the tag list is not
                    // refreshed to show the new entry.
                    finish();
                }
                break;
            case R.id.iv_delete:
                final CommonDialog dialog = new CommonDialog(activity, "", "是否确认清空搜索记录？");
                dialog.hideTitle();
                dialog.setSubmitClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stored key is removed and the shared list is emptied in place, so
                        // searches made later in the same screen start from an empty history.
                        dialog.dismiss();
                        if (searchType.equals("1")) {
                            UserSession.remove(activity, "search_history");
                        } else if (searchType.equals("2")) {
                            UserSession.remove(activity, "search_news");
                        } else if (searchType.equals("3")) {
                            UserSession.remove(activity, "search_activity");
                        }
                        //清空数据集合数据
                        historyList.clear();
                        historyAdapter.clearAndAddTags(historyList);
                        tvTips.setVisibility(View.VISIBLE);
                        historyAdapter.notifyDataSetChanged();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }
}
