/*
 * Shows two links that open the portal and paper H5 pages in WebActivity. Clicks reach onViewClick
 * through the view binding, which picks a URL and a title by view id and hands them to openWebPage
 * to build the launch intent.
 */
package com.velvoza.hanggongefamily.home.fragment;

import com.velvoza.hanggongefamily.base.ApiConfig;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.WebActivity;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;

import app.map.BaseFragment;

public class NewsLinkFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_link;
    }

    public static NewsLinkFragment newInstance() {
        Bundle args = new Bundle();
        NewsLinkFragment fragment = new NewsLinkFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Both URLs are fixed when the fragment instance is built, by joining ApiConfig.SERVER with a
     * path.
     */
    public String unionSiteUrl = ApiConfig.SERVER + "h5/portal";
    public String unionNewsUrl = ApiConfig.SERVER + "h5/paper";
    @Override
    public void initViews() {
        initNothing();

    }

    public final void initNothing() {
    }

    @OnClick({R.id.txt_community, R.id.txt_community_act})
    public void onViewClick(View view) {
        // Views with any other id fall through the switch and open nothing.
        switch (view.getId()) {
            case R.id.txt_community:
                openWebPage(unionSiteUrl, "示例门户");
                break;
            case R.id.txt_community_act:
                openWebPage(unionNewsUrl, "示例刊物");
                break;
        }
    }

    /**
     * Wraps url and title in a NewsBean and sends it as the "bean" extra. add_integrated is set
     * for every link opened here, while NewsMultiFragment's item launch also sets add_read_num.
     */
    public final void openWebPage(String url, String title) {
        NewsBean bean = new NewsBean(url, title);
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("add_integrated", true);
        intent.putExtra("bean", bean);
        startActivity(intent);
    }


}
