/*
 * Shows every function icon in tabbed groups, plus a four-column grid of recently used icons that
 * the user builds by tapping icons. init sets up both lists and the toolbar. It then fills the
 * groups from the "more_bean" cache, or from the OP/OP82 request, which writes that cache on
 * success. Selecting a tab scrolls the group list, and scrolling the group list selects the
 * matching tab; the two listeners share the scrollIdle flag. Used icons are read from UserSession
 * key "used" at start, pruned against the loaded groups, and written back in onDestroy.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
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
import app.util2.CacheManager;
import app.util2.UserSession;

import listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreFunctionActivity extends BaseActivity implements ItemClickListener<HomeIcon> {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.rv_function)
    RecyclerView rvFunction;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.rec_mymorefun)
    RecyclerView myFunction;
    @BindView(R.id.line_topuset)
    LinearLayout topLL;

    private FunctionAdapter functionAdapter;
    private HomeAdapter rvAdapter;
    private int index = 0;
    /**
     * True while rvFunction's scroll state is idle. The scroll listener writes it and the tab
     * listener reads it, so a tab that onScrolled selects mid-scroll does not start a second
     * scroll.
     */
    private boolean scrollIdle = true;
    private AppBarLayout appBar;
    private ItemClickListener<HomeIcon> itemListener;
    /**
     * Recently used icons, oldest first, capped at eight by addUsed. initFunctionList replaces
     * this list with the one stored under "used"; onItemClick and filterUsedIcons both guard
     * against it being null.
     */
    private List<HomeIcon> usedIcons = new ArrayList<>();
    private CacheManager cache;
    private int removedIndex;
    private List<HomeIcon> allIcons = new ArrayList<>();
    /**
     * Mirrors the "clean_used" flag; once the flag is set, the stored used list is no longer wiped
     * at start.
     */
    private boolean cleanedUsed = false;
    /**
     * usedNames, allNames and allNamesText are only ever appended to by filterUsedIcons, so each
     * call adds to what earlier calls left.
     */
    private List<String> usedNames = new ArrayList<>();
    private List<String> allNames = new ArrayList<>();
    /**
     * Every icon name joined with no separator, used as the text for a substring test against each
     * used name.
     */
    private StringBuffer allNamesText = new StringBuffer();

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_function;
    }

    @Override
    public void init() {
        cache = new CacheManager();
        appBar = findViewById(R.id.ap_appbar);
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Only logs the app bar's vertical offset; nothing else reacts to it.
                Logger.log("", verticalOffset + "");
            }
        });
        // Must be set before initFunctionList, which passes it to HomeAdapter; if set later, the
        // adapter would receive null.
        itemListener = this;
        initFunctionList();
        initToolbar();
        // A cached response skips the network. A null result, or any exception while reading or
        // casting it, falls back to initData.
        try {
            PagedResponse<IconGroup> bean = (PagedResponse<IconGroup>) cache.get(this, "more_bean");
            if (bean == null) {
                initData();
            } else {
                List<IconGroup> groups = bean.list;
                initTabs(groups);
                filterUsedIcons(groups);
            }
        } catch (Exception e) {
            initData();
        }
    }

    private void initFunctionList() {
        rvAdapter = new HomeAdapter(this, null, itemListener);
        // Vertical scrolling is disabled for this manager, so drags do not scroll rvFunction
        // itself; scrollToPositionWithOffset still moves it.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(RecyclerView.VERTICAL);
        rvFunction.setLayoutManager(manager);
        rvFunction.setAdapter(rvAdapter);
        // On first run the stored used list is deleted once and the flag is set, so later runs
        // keep whatever onDestroy saves.
        cleanedUsed = UserSession.getBoolean(this, "clean_used");
        if (!cleanedUsed) {
            UserSession.remove(this, "used");
            UserSession.putBoolean(this,"clean_used",true);
        }
        // The Gson TypeToken keeps the List<HomeIcon> element type for deserialisation.
        usedIcons = (List<HomeIcon>) UserSession.getObject(this, "used",
                new TypeToken<List<HomeIcon>>() {
                }.getType());
        // The adapter starts with this list, which may be null; addUsed later hands it a list
        // through setItems.
        functionAdapter = new FunctionAdapter(FunctionAdapter.TYPE_GRID,
                usedIcons, null);
        // Four columns, with scrolling turned off in both directions.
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
                // Maps the first visible position to a tab as the inverse of the tab listener's
                // 2i-1 rule: position 0 gives tab 0, positions 1 and 2 give tab 1, and 3 and 4
                // give tab 2.
                int index = ((LinearLayoutManager) rvFunction.getLayoutManager()).findFirstVisibleItemPosition();
                mTabLayout.getTabAt((index+1) / 2).select();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onItemClick(HomeIcon bean, int position) {
        // A null list is replaced with an empty one; taps on an icon whose name is already present
        // are then ignored, and any other icon is passed to addUsed.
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
        if (usedIcons.size() == 8) {
            usedIcons.remove(0);
            usedIcons.add(bean);
        } else {
            usedIcons.add(bean);
        }
        // setItems is needed because usedIcons may be a new list created in onItemClick, not the
        // one the adapter was built with.
        functionAdapter.setItems(usedIcons);
        functionAdapter.notifyDataSetChanged();
    }

    private void initTabs(List<IconGroup> list) {
        for (int i = 0; i < list.size(); i++) {
            // The tag holds the group index, which onTabSelected parses to pick the scroll
            // position.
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
                // Only scrolls when rvFunction is idle, so selections that onScrolled makes during
                // a scroll do not move the list again.
                if (scrollIdle) {
                    // map the tab index to the list position of its group
                    int position = Integer.parseInt(tab.getTag().toString());
                    // Tab 0 maps to position 0 and tab i to 2i-1; for example, tab 3 scrolls
                    // position 5 to the top.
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
        // Tabs and adapter items both follow the list's order, which keeps the index mapping above
        // consistent.
        rvAdapter.setItems(list);
    }

    private void initData() {
        showProgressDialog();
        String user_id = GhApplication.getLoginName(this);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        // Requests the icon groups for the logged-in user, with the progress dialog shown until
        // either callback hides it.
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
                        List<IconGroup> list = response.list;
                        // Same steps as the cache path in init: tabs and list first, then pruning
                        // of the used icons.
                        initTabs(list);
                        filterUsedIcons(list);
                        // Cached only after a successful response, so the next init can skip this
                        // request.
                        cache.put(MoreFunctionActivity.this, response, "more_bean");
                    }
                });
    }

    private void filterUsedIcons(List<IconGroup> list) {
        // Flattens every group's icons into allIcons in group order.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getTypeList().size(); j++) {
                allIcons.add(list.get(i).getTypeList().get(j));
            }
        }


        if (usedIcons != null) {
            for (int i = 0; i < usedIcons.size(); i++) {
                usedNames.add(usedIcons.get(i).getIcon_name());
            }
        }
        if (allIcons != null) {
            for (int i = 0; i < allIcons.size(); i++) {
                allNames.add(allIcons.get(i).getIcon_name());

            }
            for (int i = 0; i < allIcons.size(); i++) {
                allNamesText.append(allIcons.get(i).getIcon_name());
            }
        }

        // removedCount shifts later indexes. With used names [X, Y, A] where X and Y are gone, i=0
        // removes index 0 to give [Y, A], then i=1 removes index 1-1=0 to give [A].
        int removedCount = 0;
        for (int i = 0; i < usedNames.size(); i++) {
            // Substring test on the joined names: a used name is kept if it appears anywhere in
            // the text, including inside or across other names.
            if (!allNamesText.toString().contains(usedNames.get(i))) {
                Logger.log("", i + "");
                removedIndex = i;
                // earlier removals shift the remaining used icons left
                usedIcons.remove(i - removedCount);
                removedCount++;
            }
        }
        // Refreshes the grid after pruning without calling setItems.
        functionAdapter.notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports the page's resume and pause to the Umeng analytics SDK.
        MobclickAgent.onResume( this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause( this);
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
        // Saved only when non-empty, so an emptied list leaves the previously stored value under
        // "used" in place.
        if (usedIcons != null && usedIcons.size() > 0)
            UserSession.putObject(this, "used", usedIcons);
    }
}
