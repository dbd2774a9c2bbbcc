/*
 * Shows all function icons in tabbed groups plus a four-column grid of recently used icons, which
 * the user builds by tapping. init sets up the lists and toolbar, then always requests the groups
 * with OP/OP82; the response only builds the tabs and group list. Tab selection and list scrolling
 * stay in step through the shared scrollIdle flag. Used icons are read from and written back to
 * UserSession key "used", capped at nine here, and are not checked against the loaded groups.
 */
package com.velvoza.hanggongefamily.home.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.adapter.FunctionAdapter;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.adapter2.HomeAdapter;
import app.family.model.HomeIcon;
import app.family.model.IconGroup;
import app.model.PagedResponse;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util.Logger;
import app.util2.UserSession;

import listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewFunctionActivity extends BaseActivity implements ItemClickListener<HomeIcon> {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.rv_function)
    RecyclerView rvFunction;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.rec_mymorefun)
    RecyclerView myFunction;

    private FunctionAdapter functionAdapter;
    private HomeAdapter rvAdapter;
    private int index = 0;
    /**
     * True while rvFunction is idle; set by the scroll listener and checked by the tab listener
     * before it scrolls.
     */
    private boolean scrollIdle = true;
    private AppBarLayout appBar;
    private ItemClickListener<HomeIcon> itemListener;
    /**
     * Recently used icons, oldest first; replaced by the stored "used" list in initFunctionList
     * and guarded against null in onItemClick.
     */
    private List<HomeIcon> usedIcons = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_function;
    }

    @Override
    public void init() {
        // Must be set before initFunctionList, which passes it into HomeAdapter.
        itemListener = this;
        initFunctionList();
        initToolbar();
        initData();
    }

    private void initFunctionList() {
        rvAdapter = new HomeAdapter(this, null, itemListener);
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(RecyclerView.VERTICAL);
        rvFunction.setLayoutManager(manager);
        rvFunction.setAdapter(rvAdapter);

        // The TypeToken keeps the List<HomeIcon> element type for Gson deserialisation.
        usedIcons = (List<HomeIcon>) UserSession.getObject(this, "used", new TypeToken<List<HomeIcon>>() {
        }.getType());
        functionAdapter = new FunctionAdapter(FunctionAdapter.TYPE_GRID, usedIcons, null);
        myFunction.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Nested scrolling is turned off, so the grid does not pass scroll events to its parent.
        myFunction.setNestedScrollingEnabled(false);
        myFunction.setAdapter(functionAdapter);
        rvFunction.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollIdle = true;
                } else {
                    scrollIdle = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Maps the first visible position to a tab: 0 gives tab 0, 1 and 2 give tab 1, 3
                // and 4 give tab 2.
                int index = ((LinearLayoutManager) rvFunction.getLayoutManager()).findFirstVisibleItemPosition();
                mTabLayout.getTabAt((index + 1) / 2).select();
                Logger.log("", "" + dx + "" + dy);
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    @Override
    public void onItemClick(HomeIcon bean, int position) {
        // A null list is replaced first; an icon whose name is already present is ignored, and any
        // other icon goes to addUsed.
        if (usedIcons == null)
            usedIcons = new ArrayList<>();

        if (usedIcons.size() > 0) {
            Boolean addFlag = true;
            for (int i = 0; i < usedIcons.size(); i++) {
                if (bean.getIcon_name().equals(usedIcons.get(i).getIcon_name()))
                    addFlag = false;
            }
            if (addFlag) {
                addUsed(bean);
            }
        } else {
            addUsed(bean);
        }
    }

    private void addUsed(HomeIcon bean) {
        // At nine icons the oldest is removed before appending; for example, [A..I] plus J gives
        // [B..J].
        if (usedIcons.size() == 9) {
            usedIcons.remove(0);
            usedIcons.add(bean);
        } else {
            usedIcons.add(bean);
        }
        // setItems is needed because usedIcons may be a list created in onItemClick rather than
        // the one given to the adapter.
        functionAdapter.setItems(usedIcons);
        functionAdapter.notifyDataSetChanged();
    }

    private void initTabs(List<IconGroup> list) {
        for (int i = 0; i < list.size(); i++) {
            // The tag carries the group index that onTabSelected turns into a scroll position.
            TabLayout.Tab tab = mTabLayout.newTab().setTag(i);
            tab.setText(list.get(i).getType_name());
            mTabLayout.addTab(tab);
        }
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text_color6), getResources().getColor(R.color.btn_bg));
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.theme_color));
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skipped while the list is moving, so selections made from onScrolled do not
                // scroll it again.
                if (scrollIdle) {
                    // map the tab index to the list position of its group
                    int position = Integer.parseInt(tab.getTag().toString());
                    // Tab 0 goes to position 0 and tab i to 2i-1; for example, tab 2 scrolls
                    // position 3 to the top.
                    if (position != 0) {
                        position = position * 2 - 1;
                    }
                    ((LinearLayoutManager) rvFunction.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        rvAdapter.setItems(list);
    }

    private void initData() {
        showProgressDialog();
        String user_id = GhApplication.getLoginName(this);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        // Sent on every init for the logged-in user, with the progress dialog hidden in both
        // callbacks.
        new HttpRequest.RequestBuilder().url(ApiConfig.baseUrl).tag("OP/OP82")
                .params(params)
                .execute(new HttpCallback<PagedResponse<IconGroup>>() {
                    @Override
                    public void onError(String msg) {
                        hideProgressDialog();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(PagedResponse<IconGroup> response) {
                        hideProgressDialog();
                        // Only the tabs and group list are filled here.
                        initTabs(response.list);
                    }
                });
    }

    private void initToolbar() {
        mToolBar.setTitle("");
        mToolBar.setDefaultBackImage();
        mToolBar.hideDivider();
        mToolBar.setLeftImageFinish(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Written back only when non-empty, so an empty list leaves the stored value unchanged.
        if (usedIcons != null && usedIcons.size() > 0)
            UserSession.putObject(this, "used", usedIcons);
    }
}
