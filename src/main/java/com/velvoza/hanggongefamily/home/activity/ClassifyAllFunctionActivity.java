/*
 * Lists every function group in a vertical RecyclerView, with a scrollable TabLayout kept in step
 * with it. init creates the adapter first, then the toolbar, then asks OP/OP24 for the groups of
 * the logged-in user. On success, populateTabs adds one tab per group and hands the groups to the
 * adapter. Scrolling selects the tab for the first visible item. Selecting a tab scrolls the list,
 * but only while syncTabOnScroll says the list is idle, so the two directions don't fight each
 * other.
 */
package com.velvoza.hanggongefamily.home.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.adapter2.HomeAdapter;

import app.family.model.IconGroup;

import app.model.PagedResponse;

import app.net.HttpCallback;

import app.net.request.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyAllFunctionActivity extends BaseActivity{

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.rv_function)
    RecyclerView rvFunction;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    public HomeAdapter adapter;
    public int selectedTab = 0;
    /**
     * True only while the list is idle. The scroll listener keeps it updated, and onTabSelected
     * reads it.
     */
    public boolean syncTabOnScroll = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify_function;
    }

    @Override
    public void init() {
        setupRecyclerView();
        initToolbar();
        initData();
    }

    public final void initData() {
        showProgressDialog();
        String loginName = GhApplication.getLoginName(this);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", loginName);
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("OP/OP24")
                .params(params)
                .execute(new HttpCallback<PagedResponse<IconGroup>>() {
                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(PagedResponse<IconGroup> response) {
                        hideProgressDialog();
                        // response.list goes straight to populateTabs, which needs it non-null.
                        populateTabs(response.list);
                    }
                });

    }

    public final void initToolbar() {
        mToolBar.setTitle("全部");
        mToolBar.setDefaultBackImage();
        mToolBar.hideDivider();
        mToolBar.setLeftImageFinish(this);
    }


    public final void setupRecyclerView() {
        // The adapter starts with null items and gets its data later through setItems in
        // populateTabs.
        this.adapter = new HomeAdapter(this, null);
        // Horizontal scrolling is switched off, so the list only scrolls vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFunction.setLayoutManager(linearLayoutManager);
        rvFunction.setAdapter(adapter);
        rvFunction.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While the list is being dragged or settling, selecting a tab from onScrolled
                // must not scroll the list back again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    syncTabOnScroll = true;
                } else {
                    syncTabOnScroll = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager llm = (LinearLayoutManager) rvFunction.getLayoutManager();
                int index = llm.findFirstVisibleItemPosition();
                // Select the tab that belongs to the first visible item
                mTabLayout.getTabAt((index + 1) / 2).select();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public final void populateTabs(List<IconGroup> iconGroupList) {
        for (int i = 0; i < iconGroupList.size(); ++i) {
            // The tag holds the group's index, and onTabSelected later parses it back into a
            // number.
            TabLayout.Tab tabAt = mTabLayout.newTab().setTag(i);
            tabAt.setText(iconGroupList.get(i).getType_name());
            mTabLayout.addTab(tabAt);
        }
        // With the indicator hidden, only the text colour shows the selection: text_color6 when
        // unselected and btn_bg when selected.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setTabTextColors(
                getResources().getColor(R.color.text_color6),
                getResources().getColor(R.color.btn_bg));
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        mTabLayout.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        if (syncTabOnScroll) {
                            int tabIndex = Integer.parseInt(tab.getTag().toString());
                            int index = 0;
                            if (tabIndex != 0) {
                                // This is the reverse of the mapping in onScrolled. Tab 0 goes to
                                // position 0, tab 1 to position 1, and tab 3 to position 5.
                                index = tabIndex * 2 - 1;
                            }
                            ((LinearLayoutManager) rvFunction.getLayoutManager()).scrollToPositionWithOffset(index, 0);
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
        // The items are set only after the tabs exist, so scroll callbacks raised by the new
        // layout can find a tab for the first visible position.
        adapter.setItems(iconGroupList);
    }


}
