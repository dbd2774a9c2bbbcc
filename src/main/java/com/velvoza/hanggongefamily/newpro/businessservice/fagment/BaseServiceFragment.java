/*
 * Shows a three-column menu grid for one icon type. initData first builds the grid layout and
 * adapter, then builds a request parameter map from iconType. showMenus takes a MenuResponse and
 * attaches the adapter and a divider decoration to rv, but only when the response list is
 * non-empty. The adapter is created in initData, so showMenus must not run before it.
 */
package com.velvoza.hanggongefamily.newpro.businessservice.fagment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;

import app.popup.GridDividerDecoration;

import app.util2.ScreenUtils;

import app.menu.IconItemAdapter;

import app.mvp.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import bean.MenuResponse;

import lifecycle.LifecycleListener;

import presenter.MenuPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseServiceFragment extends BaseFragment{

    /**
     * Set by BaseServiceFragment_ViewBinding from R.id.rv in the inflated layout, and set back to
     * null when the binding is unbound.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    //栏目类型加载不同的菜单
    public String iconType;
    /**
     * Created in initRecyclerView, so it stays null until initData has run; showMenus dereferences
     * it without a check.
     */
    public IconItemAdapter adapter;
    public List<MenuResponse.MenuItem> items;

    /**
     * 显示已获得的菜单
     */
    public void showMenus(MenuResponse response){
        // items is overwritten with the response list before the emptiness check, so a null or
        // empty response still replaces the previous items.
        items = response.getList();
        if (items != null && items.size() > 0){
            adapter.setNewData(items);
            rv.setAdapter(adapter);
            // The divider width is 24 dp, converted to pixels for the current screen density by
            // ScreenUtils.dp2px against the host activity.
            rv.addItemDecoration(GridDividerDecoration.builder()
                    .setDividerColor(getResources().getColor(R.color.color_00ffffff))
                    .setDividerWidth(ScreenUtils.dp2px(activity,24))
                    .setHeaderCount(0)
                    .build());
        }
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void loadData() {

    }

    public final void buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("icon_type",iconType);
    }

    public final void initRecyclerView() {
        // Three columns, vertical, not reversed. The anonymous subclass overrides canScrollVertically() to return
        // false.
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity,3,GridLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv.setLayoutManager(mLayoutManager);
        // The adapter starts with no data and uses R.layout.item_menu for each cell; rows appear
        // only after showMenus calls setNewData.
        adapter = new IconItemAdapter(activity,R.layout.item_menu);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
    }

    /**
     * Returns this so the call can be chained onto construction; the value lives only in the field
     * and is not written to fragment arguments.
     */
    public BaseServiceFragment setIconType(String iconType) {
        this.iconType = iconType;
        return this;
    }

    public static PersonServiceFragment newInstance(String iconType) {
        PersonServiceFragment fragment = new PersonServiceFragment().setIconType(iconType);

        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initRecyclerView must come first, because it needs rv to be bound and is where the
        // adapter is created.
        initRecyclerView();
        buildParams();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_service;
    }

    @Override
    public MenuPresenter getPresenter() {
        // Each call constructs a fresh MenuPresenter; no instance is cached here.
        return new MenuPresenter();
    }

    @Override
    public LifecycleListener createLifecycleListener() {
        return null;
    }
}
