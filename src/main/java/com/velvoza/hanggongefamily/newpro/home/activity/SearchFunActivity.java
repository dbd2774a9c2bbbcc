/*
 * Provides a function search screen with a persisted history of past queries. initData first reads
 * a cached "more_bean" entry or asks the presenter to load it, then wires the keyboard search
 * action and the history grid, and finally loads the history. A query from the keyboard or from a
 * tapped history entry goes through saveSearchHistory, which stores it in UserSession under
 * "search_fun" and reloads the list; then SearchFunResultActivity opens with the query as "key".
 * Each loadSearchHistory call replaces historyList, so the other methods use the list it last
 * read.
 */
package com.velvoza.hanggongefamily.newpro.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import listadapters.HistoryAdapter2;

import te.HistoryTag;

import app.model.PagedResponse;

import app.family.model.IconGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import presenters.SearchFunPresent;

import app.util2.CacheManager;
import app.util2.UserSession;

public class SearchFunActivity extends XActivity<SearchFunPresent> {

    @BindView(R.id.back)
    public ImageView back;

    @BindView(R.id.cancle)
    public TextView cancle;

    @BindView(R.id.delect_fun)
    public ImageView delect_fun;

    @BindView(R.id.history)
    public RecyclerView history;

    @BindView(R.id.rv_function)
    public RecyclerView rv_function;

    @BindView(R.id.realtive_search)
    public RelativeLayout realtive_search;

    @BindView(R.id.edit)
    public EditText edit;

    @BindView(R.id.line_history)
    public LinearLayout lineHistory;

    @BindView(R.id.empty_tx)
    public TextView emptytx;

    @BindView(R.id.clean)
    public ImageView clean;

    /**
     * New entries go in at the front. saveSearchHistory drops the entry at index 10 when an insert
     * makes the list longer than 10. The list is non-null after initData, because
     * loadSearchHistory substitutes an empty list.
     */
    public List<HistoryTag> historyList;
    public HistoryAdapter2 historyAdapter;

    public String pendingKey;

    /**
     * Created in initData. saveMoreBean writes through it, so saveMoreBean must not run before
     * initData.
     */
    public CacheManager<PagedResponse<IconGroup>> cacheStore;
    public PagedResponse<IconGroup> moreBean;

    @Override
    public SearchFunPresent getPresenter() {
        return new SearchFunPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_fun;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The cached "more_bean" entry is read first. A missing or unreadable entry triggers a
        // presenter load, and saveMoreBean later stores that result under the same key.
        cacheStore = new CacheManager<>();
        try {
            moreBean = (PagedResponse<IconGroup>) cacheStore.readObject(this, "more_bean");
            if (moreBean == null) {
                getP().loadMoreBean();
            }
        } catch (Exception e) {
            moreBean = null;
            getP().loadMoreBean();
        }

        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the IME search action is handled; other actions return false, so the
                // default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//3
                    if (TextUtils.isEmpty(textView.getText().toString())) {
                        showToast("请输入搜索内容");
                        // An empty query shows a toast and returns false, which leaves the action
                        // unconsumed and the history unchanged.
                        return false;
                    }
                    saveSearchHistory(textView.getText().toString());
                    Intent intent = new Intent(SearchFunActivity.this, SearchFunResultActivity.class);
                    intent.putExtra("key", textView.getText().toString());
                    startActivity(intent);
                    // The box is cleared after the result screen starts, so coming back to this
                    // screen shows an empty input.
                    edit.setText("");
                    return true;
                }
                return false;
            }
        });

        historyAdapter = new HistoryAdapter2();
        // History entries are laid out two per row.
        history.setLayoutManager(new GridLayoutManager(activity, 2));
        history.setAdapter(historyAdapter);

        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Saving a tapped entry again only reloads the list, since saveSearchHistory adds
                // nothing when equal content is already present.
                saveSearchHistory(historyList.get(position).getContent());
                Intent intent = new Intent(SearchFunActivity.this, SearchFunResultActivity.class);
                intent.putExtra("key", historyList.get(position).getContent());
                startActivity(intent);
                edit.setText("");
            }
        });

        loadSearchHistory();
    }

    /**
     * Stores a freshly loaded response both in memory and under "more_bean", so the next initData
     * reads it from the cache instead of calling loadMoreBean.
     */
    public void saveMoreBean(PagedResponse<IconGroup> response) {

        this.moreBean = response;
        cacheStore.saveObject(this, response, "more_bean");

    }

    /**
     * Expects historyList to be non-null, as loadSearchHistory leaves it. On an empty list the
     * entry is added without a duplicate check. Otherwise it is added only if no entry has equal
     * content, and an existing match keeps its place rather than moving to the front. Both
     * branches reload, but the list is persisted only when something was added.
     */
    public final void saveSearchHistory(String content) {
        if (historyList != null && historyList.size() == 0) {
            HistoryTag historyTag = new HistoryTag();
            historyTag.setContent(content);
            historyList.add(0, historyTag);
            UserSession.putObject(activity, "search_fun", historyList);
            loadSearchHistory();
        } else {
            boolean isHasHistory = false;
            for (int i = 0; i < historyList.size(); i++) {
                if (content.equals(historyList.get(i).getContent())) {
                    isHasHistory = true;
                }
            }
            if (!isHasHistory) {
                HistoryTag historyTag = new HistoryTag();
                historyTag.setContent(content);
                historyList.add(0, historyTag);
                // Inserting at index 0 pushes the oldest entry toward the end. With 10 entries,
                // adding "k" makes 11, and remove(10) drops the previous last entry, leaving 10.
                if (historyList.size() > 10) {
                    historyList.remove(10);
                }
                UserSession.putObject(activity, "search_fun", historyList);
            }
            loadSearchHistory();
        }


    }

    /**
     * Back and cancel both close the screen; delect_fun asks for confirmation before the history
     * is cleared.
     */
    @OnClick({R.id.back, R.id.cancle, R.id.delect_fun, R.id.clean})
    public void onBindClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.cancle) {
            finish();
        } else if (id == R.id.delect_fun) {
            CommonDialog dialog = new CommonDialog(activity, "提示", "是否确认清空搜索记录？");
            dialog.setSubmitClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Confirming stores null for "search_fun", so the next loadSearchHistory
                    // starts from a new empty list. It also clears the in-memory list and hides
                    // the history section.
                    UserSession.putObject(activity, "search_fun", null);
                    historyList.clear();
                    lineHistory.setVisibility(View.GONE);
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Passes the generic type List<HistoryTag>, captured by a TypeToken, to the stored-object
     * read. An empty stored list hides the section; a non-empty one shows the section and
     * refreshes the adapter. When nothing is stored, the field becomes an empty list and the
     * section's visibility is left as it was.
     */
    public final void loadSearchHistory() {

        Type type = new TypeToken<List<HistoryTag>>() {
        }.getType();

        historyList = (List<HistoryTag>) UserSession.getObject(activity, "search_fun", type);
        if (historyList != null) {

            if (historyList.size() == 0) {
                lineHistory.setVisibility(View.GONE);

            } else {
                lineHistory.setVisibility(View.VISIBLE);
                historyAdapter.setNewData(historyList);
            }
        } else {
            historyList = new ArrayList<>();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
