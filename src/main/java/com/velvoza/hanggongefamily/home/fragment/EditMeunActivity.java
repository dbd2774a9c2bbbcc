/*
 * Shows a menu-editing screen with a four-column icon grid above a list of service categories and
 * a tab strip of category names that follows the list. init sets the list's layout manager,
 * creates the adapters, attaches listeners and only then requests the menu from the OP/OP24 path
 * with the user's login name and session id. A non-empty reply fills indexList and the category
 * adapter, then builds one tab per category. A tab tap adds a spacer header and scrolls its
 * category to the top, a downward drag removes the spacer, and scrolling selects the tab of the
 * first visible category.
 */
package com.velvoza.hanggongefamily.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.adapter2.IconListAdapter;
import app.adapter2.ResultCallback;
import app.adapter2.ServiceTypeAdapter;

import app.family.model.HomePage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.HttpCallback;
import app.net.request.HttpRequest;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class EditMeunActivity extends BaseActivity implements ResultCallback {
    /**
     * Set to this activity in init and used as the Context for adapters, the tab navigator and
     * session lookups.
     */
    public Activity hostActivity;

    public IconListAdapter iconAdapter;
    public ServiceTypeAdapter serviceAdapter;
    /**
     * Same manager as recyclerOrderList's, so the scroll listener can read the first visible
     * position from it.
     */
    public LinearLayoutManager orderLayoutManager;

    /**
     * Tab index last chosen by the scroll listener; starts at 0, like the first selected tab.
     */
    public int selectedIndex;
    public int previousIndex;

    @BindView(R.id.tool_bar_left_tv)
    TextView toolBarLeftTv;
    @BindView(R.id.tool_bar_left_img)
    ImageView toolBarLeftImg;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tool_bar_right_tv)
    TextView toolBarRightTv;
    @BindView(R.id.tool_bar_right_image)
    ImageView toolBarRightImage;
    @BindView(R.id.tool_bar)
    ToolBar toolBar;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.recycler_home_zs)
    RecyclerView recyclerHomeZs;
    @BindView(R.id.magic_tab)
    MagicIndicator magicTab;
    @BindView(R.id.lines)
    View lines;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.recycler_order_list)
    RecyclerView recyclerOrderList;
    @BindView(R.id.rl)
    RelativeLayout rl;


    @Override
    public int getLayoutId() {
        return R.layout.act_edit_meun;
    }

    @Override
    public void init() {
        // Must be set first, since initRecyclerViews and initData pass it on as Context.
        hostActivity = this;
        orderLayoutManager = new LinearLayoutManager(this);
        recyclerOrderList.setLayoutManager(orderLayoutManager);
        // Order matters: the listeners attach to adapters created here, and the reply handled in
        // initData writes into serviceAdapter.
        initRecyclerViews();
        initListeners();
        initData();
    }

    public final void initData() {
        String loginName = GhApplication.getLoginName(hostActivity);
        String sesId = GhApplication.getSesId(hostActivity);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", loginName);
        params.put("ses_id", sesId);
        new HttpRequest.RequestBuilder().setBaseUrl(ApiConfig.baseUrl)
                .setPath("OP/OP24")
                .setParams(params).execute(new HttpCallback<HomePage>() {
            @Override
            public void onSuccess(HomePage homePage) {
                // An empty category list leaves the adapter, indexList and tabs untouched.
                if (homePage.getList().size() != 0) {
                    // Holds 0..n-1, so indexOf returns its argument when in range and -1
                    // otherwise; with three categories it is [0, 1, 2] and indexOf(5) is -1.
                    indexList = new ArrayList<>();
                    for (int i = 0; i < homePage.getList().size(); i++) {
                        indexList.add(i);
                    }

                    List<String> fixedIconIds = new ArrayList<>();
                    for (HomePage.IconItem iconItem : homePage.getIcon_list()) {
                        fixedIconIds.add(iconItem.getId());
                        if ("0".equals(iconItem.getIs_fixed())) {
                            continue;
                        }
                    }

                    for (HomePage.HomeIconCategory category : homePage.getList()) {
                        for (HomePage.HomeIconCategory.IconEntry entry : category.getTypeList()) {
                        }

                    }
                    bindHomePage(homePage);
                }


            }


            @Override
            public void onError(String msg) {

            }
        });
    }

    public List<Integer> indexList;

    /**
     * Data must be set first, because the navigator's getCount and tab titles read
     * serviceAdapter's data.
     */
    public void bindHomePage(HomePage homePage) {
        serviceAdapter.setNewData(homePage.getList());
        initMagicIndicator();
    }

    public final void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(hostActivity);

        // The navigator asks this adapter for one title view per category; getCount reads the
        // adapter's live data size.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return serviceAdapter.getData().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);

                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                final CommonPagerTitleView commonTitleView = new CommonPagerTitleView(context);
                commonTitleView.setContentView(R.layout.item_service_title);
                final TextView tvTabTitle = commonTitleView.findViewById(R.id.text_title);
                final View vIndicator = commonTitleView.findViewById(R.id.view_title);
                // Selection is shown only by the bar under the title: text_color6 when selected,
                // white otherwise, while the title text stays black in both states.
                commonTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        vIndicator.setBackgroundColor(getResources().getColor(R.color.text_color6));
                        tvTabTitle.setTextColor(getResources().getColor(R.color.black));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        vIndicator.setBackgroundColor(getResources().getColor(R.color.white));
                        tvTabTitle.setTextColor(getResources().getColor(R.color.black));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                tvTabTitle.setText(serviceAdapter.getData().get(index).getType_name());
                tvTabTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Highlights the tab at once, then scrolls by adapter position, which
                        // counts the header: with the spacer, category 2 sits at position 3, and
                        // offset 0 puts it at the list's top.
                        magicTab.onPageSelected(index);

                        // Full-height spacer header so the chosen section can be scrolled to the top
                        if (serviceAdapter.getHeaderLayoutCount() == 0) {
                            View view = new View(hostActivity);
                            // Height is the list's current height; the header count check above
                            // keeps it to a single spacer however many taps follow.
                            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    recyclerOrderList.getHeight()));
                            serviceAdapter.addHeaderView(view);
                        }
                        ((LinearLayoutManager) recyclerOrderList.getLayoutManager()).scrollToPositionWithOffset(index + serviceAdapter.getHeaderLayoutCount(), 0);

                    }
                });

                return commonTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No moving indicator is drawn; only the title views' colours show the selection.
                return null;
            }
        });

        magicTab.setNavigator(commonNavigator);
        // Starts with the first category highlighted.
        magicTab.onPageSelected(0);
    }

    public final void initRecyclerViews() {
        recyclerHomeZs.setLayoutManager(new GridLayoutManager(hostActivity, 4));
        iconAdapter = new IconListAdapter(hostActivity, R.layout.item_linear_servier, true);
        recyclerHomeZs.setAdapter(iconAdapter);
        // The activity is passed to the category adapter and registered with setSelectListener; as
        // a ResultCallback it exposes onResult for the chosen entry.
        serviceAdapter = new ServiceTypeAdapter(R.layout.item_linear_none, true, this, null);
        recyclerOrderList.setAdapter(serviceAdapter);
        serviceAdapter.setSelectListener(this);
    }

    public final void initListeners() {
        // Keeps the selected tab in sync with the first visible section while the user scrolls
        recyclerOrderList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated in onScrollStateChanged; onScrolled returns early while it is idle, so only
            // dragging or settling moves the tab selection.
            private int scrollState;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                // A downward scroll while the spacer is present removes it, resets the tab to 0
                // and jumps the list back to its first category.
                if (dy > 0 && serviceAdapter.getHeaderLayoutCount() > 0) {
                    serviceAdapter.removeAllHeaderView();
                    magicTab.onPageSelected(0);
                    ((LinearLayoutManager) recyclerOrderList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                }
                // Subtracting the header count turns an adapter position into a category index:
                // with the spacer, first visible position 3 gives category 2, and the spacer
                // itself gives -1.
                int firstItem = orderLayoutManager.findFirstVisibleItemPosition() - serviceAdapter.getHeaderLayoutCount();
                int index = indexList.indexOf(firstItem);
                // Only a changed, valid index reselects, so the spacer's -1 and repeated positions
                // leave the tabs alone.
                if (selectedIndex != index && index >= 0) {
                    selectedIndex = index;
                    magicTab.onPageSelected(selectedIndex);
                    magicTab.onPageScrolled(selectedIndex, 0, dy);
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                scrollState = newState;
            }

        });


        // Only icons whose is_fixed is "1" react: the icon leaves the grid, and if a category
        // named like the icon's type holds an entry with the same id, the category list is
        // redrawn.
        iconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomePage.IconItem item = (HomePage.IconItem) adapter.getData().get(position);
                if (item.getIs_fixed().equals("1")) {
                    iconAdapter.remove(position);
                    for (HomePage.HomeIconCategory category : serviceAdapter.getData()) {
                        if (category.getType_name().equals(item.getIcon_type())) {
                            for (HomePage.HomeIconCategory.IconEntry entry : category.getTypeList()) {
                                if (entry.getId().equals(item.getId())) {
                                    serviceAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }

                            // Stops after the first category whose name matches, whether or not an
                            // entry was found in it.
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResult(HomePage.HomeIconCategory.IconEntry itemData) {

    }
}
