/*
 * Shows one menu grid for the icon type given to newInstance, and keeps a cached copy of it. Menus
 * load only when the fragment is both resumed and visible to the user, whichever of onResume or
 * setUserVisibleHint happens second. loadMenus shows menus cached in UserSession first, then
 * fetches from the server through MenuPresenter. showMenus with saveCache set replaces the
 * CacheManager entry for the type and records when it was saved. The icon type is stored in
 * arguments, so it survives when the system recreates the fragment.
 */
package com.velvoza.hanggongefamily.newpro.businessservice.fagment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.newpro.utils.JumpUtils;

import app.mvp.BaseFragment;

import app.menu.IconItemAdapter;

import app.util2.CacheManager;
import app.util2.UserSession;

import com.chad.library.adapter.base.BaseQuickAdapter;

import bean.MenuResponse;

import lifecycle.LifecycleListener;

import presenter.MenuPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonServiceFragment extends BaseFragment<MenuPresenter> {

    @BindView(R.id.rv)
    RecyclerView rv;
    //栏目类型加载不同的菜单
    public String iconType;
    /**
     * Created in initRecyclerView; both showMenus and the click handler depend on it.
     */
    public IconItemAdapter adapter;
    /**
     * Replaced only by a non-empty list, so an empty response keeps the previous menu and its
     * click positions.
     */
    public List<MenuResponse.MenuItem> items;

    /**
     * 显示已获得的菜单
     */
    public void showMenus(MenuResponse response,boolean saveCache){
        List<MenuResponse.MenuItem> list = response.getList();

        if (list != null && list.size() > 0){
            items = list;
            adapter.setNewData(items);
            rv.setAdapter(adapter);

            // The cache key is "WORK_" plus the icon type, for example "WORK_1". The old entry is
            // removed before the new response is stored, and the save time is recorded in
            // milliseconds. Failures here are ignored, and the grid has already been updated by
            // then.
            if (saveCache) {
                try {
                    String cacheKey = "WORK_" + iconType;
                    CacheManager.remove(activity, cacheKey);
                    new CacheManager().put(activity,response,cacheKey);
                    UserSession.setLastUpdate(activity, cacheKey,System.currentTimeMillis());
                } catch (Exception e) {

                }
            }
        }

    }

    /**
     * The request carries only the icon_type parameter taken from the current iconType.
     */
    public final void fetchMenus(){
        Map<String, String> params = new HashMap<>();
        params.put("icon_type",iconType);
        getOrCreatePresenter().loadMenus(params);
    }

    public final void initRecyclerView() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity,3,GridLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv.setLayoutManager(mLayoutManager);
        adapter = new IconItemAdapter(activity,R.layout.item_menu);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes items, which must be the list last given to the adapter. getId()
                // must be a decimal integer, or parseInt throws NumberFormatException.
                new JumpUtils(activity).jump(Integer.parseInt(items.get(position).getId()),
                        items.get(position).getLink_url(),items.get(position).getIcon_name(),items.get(position).getValid(),
                        items.get(position).getIs_use(),items.get(position).getMsg()
                        );
            }
        });
    }

    public PersonServiceFragment setIconType(String iconType) {
        this.iconType = iconType;
        return this;
    }

    /**
     * The arguments copy is needed because a fragment recreated by the system loses the field set
     * through setIconType.
     */
    public static PersonServiceFragment newInstance(String iconType) {
        PersonServiceFragment fragment = new PersonServiceFragment().setIconType(iconType);
        Bundle args = new Bundle();
        args.putString("icon_type", iconType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The arguments are read only when the field is empty, so an iconType set directly takes
        // precedence.
        if (iconType == null && getArguments() != null) {
            iconType = getArguments().getString("icon_type");
        }
        initRecyclerView();
    }

    /**
     * Three cases: cached menus plus a "WORK_" entry means show the cache, then refetch; cached
     * menus without the entry means show the cache only; no cached menus means fetch only.
     */
    public final void loadMenus(){
        MenuResponse response = UserSession.getCachedMenus(activity,iconType);
        if (response != null) {
            showMenus(response,false);
            if (CacheManager.contains(activity,"WORK_"+ iconType)) {
                fetchMenus();
            }
        } else {
            fetchMenus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page the pager has not made visible skips loading here; setUserVisibleHint triggers it
        // later.
        if (getUserVisibleHint()) {
            loadMenus();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Together with onResume, this makes the menus reload each time the page becomes visible
        // while the fragment is resumed.
        if(isVisibleToUser && isResumed()){
            loadMenus();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_service;
    }

    @Override
    public MenuPresenter getPresenter() {
        // Each call constructs a new MenuPresenter.
        return new MenuPresenter();
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void loadData() {

    }

    @Override
    public LifecycleListener createLifecycleListener() {
        return null;
    }
}
