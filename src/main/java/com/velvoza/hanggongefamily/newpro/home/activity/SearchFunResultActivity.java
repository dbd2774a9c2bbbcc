/*
 * Shows the app functions whose names contain a search keyword, grouped the same way as the cached
 * function list. initData sets up the result list and reads the grouped icons stored under
 * "more_bean" through CacheManager. It takes the keyword from the "key" extra and passes it to
 * searchFunctions, then shows either the matching groups or the empty-result text. The back and
 * clean views close this screen, while cancle returns to MainActivity.
 */
package com.velvoza.hanggongefamily.newpro.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.newpro.MainActivity;
import com.velvoza.hanggongefamily.newpro.home.adapter.FunItemAdapter;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;

import app.model.PagedResponse;

import app.family.model.HomeIcon;
import app.family.model.IconGroup;

import app.util2.CacheManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Describe：功能搜索结果展示页面
 */
public class SearchFunResultActivity extends XActivity {


    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.edit)
    public EditText edit;
    @BindView(R.id.clean)
    public ImageView clean;
    @BindView(R.id.realtive_search)
    public RelativeLayout realtive_search;
    @BindView(R.id.cancle)
    public TextView cancle;
    @BindView(R.id.delect_fun)
    public ImageView delect_fun;
    @BindView(R.id.history)
    public RecyclerView history;
    @BindView(R.id.line_history)
    public LinearLayout line_history;

    @BindView(R.id.rv_function)
    public RecyclerView rv_function;

    @BindView(R.id.empty_tx)
    public TextView empty_tx;

    /**
     * Cache accessor used once in initData to read the grouped icon list.
     */
    public CacheManager bean;
    public FunItemAdapter adapter;
    /**
     * Grouped icon list read from the cache; searchFunctions reads it and also marks its matching
     * icons, so those HomeIcon objects are shared with the search result.
     */
    public PagedResponse<IconGroup> moreBeans;


    @Override
    public Object getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_fun;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Any exception in this block, such as a null keyword or moreBeans being null, is caught
        // and ignored, leaving the screen with no results shown.
        try {


            adapter = new FunItemAdapter(this);
            rv_function.setLayoutManager(new LinearLayoutManager(activity));
            rv_function.setAdapter(adapter);
            // The history block is hidden because this screen only shows results.
            line_history.setVisibility(View.GONE);

            bean = new CacheManager();
            moreBeans = (PagedResponse<IconGroup>) bean.get(this, "more_bean");


            String key = getIntent().getStringExtra("key");
            edit.setText(key);


            PagedResponse<IconGroup> iconGroups = searchFunctions(key);


            // searchFunctions drops groups without matches, so an empty list means no icon name
            // contained the keyword.
            if (iconGroups.list.size() == 0) {

                empty_tx.setVisibility(View.VISIBLE);
                rv_function.setVisibility(View.GONE);

            } else {
                adapter.setNewData(iconGroups.list);
                empty_tx.setVisibility(View.GONE);
                rv_function.setVisibility(View.VISIBLE);
            }


            // Shows the clean control, which onBindClick handles by closing the screen.
            clean.setVisibility(View.VISIBLE);


        } catch (Exception e) {

        }


    }


    /**
     * Builds a filtered copy of moreBeans. For each group it makes a new IconGroup with the same
     * type name that holds only the icons whose name contains keyword (case-sensitive
     * String.contains), then removes groups left empty. Matching HomeIcon objects are not copied:
     * each gets keyword set as its light string and is added as is. Example: group A with "Pay
     * bill" and "Map" and group B with "News", searched for "Pay", give one group A holding only
     * "Pay bill".
     */
    public PagedResponse<IconGroup> searchFunctions(String keyword) {
        PagedResponse<IconGroup> resultBean = new PagedResponse<>();
        resultBean.list = new ArrayList<>();
        for (int k = 0; k < moreBeans.list.size(); k++) {
            IconGroup findBean = new IconGroup();
            findBean.setType_name(moreBeans.list.get(k).getType_name());
            List<HomeIcon> sublisg = new ArrayList<>();
            for (int i = 0; i < moreBeans.list.get(k).getTypeList().size(); i++) {
                if (moreBeans.list.get(k).getTypeList().get(i).getIcon_name().contains(keyword)) {
                    moreBeans.list.get(k).getTypeList().get(i).setLight_str(keyword);
                    sublisg.add(moreBeans.list.get(k).getTypeList().get(i));

                }
            }
            findBean.setTypeList(sublisg);
            resultBean.list.add(findBean);
        }

        // Removing through the iterator avoids the ConcurrentModificationException that
        // list.remove inside a for-each loop would raise.
        List<IconGroup> tempList = resultBean.list;
        Iterator<IconGroup> it = tempList.iterator();
        while (it.hasNext()) {
            IconGroup value = it.next();
            if (value.getTypeList().size() == 0) {
                it.remove();
                continue;
            }
        }
        resultBean.list = tempList;
        return resultBean;
    }


    @OnClick({R.id.back, R.id.cancle, R.id.clean
    })
    public void onBindClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();

                break;
            case R.id.cancle:   /** 取消搜索 */
                // Closes every activity stacked above MainActivity; false keeps MainActivity
                // itself open.
                com.blankj.utilcode.util.ActivityUtils.finishToActivity(MainActivity.class, false);


                break;
            case R.id.clean:
                finish();

                break;


        }
    }


}
