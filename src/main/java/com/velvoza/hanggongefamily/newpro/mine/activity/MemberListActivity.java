/*
 * Declares a member-list screen whose back icon, title, result RecyclerView and refresh layout are
 * bound from activity_member_list, but initData leaves them unconfigured.
 */
package com.velvoza.hanggongefamily.newpro.mine.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;

/*
* 成员列表
* */
public class MemberListActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Returns null, so no presenter instance is supplied for this screen.
     */
    @Override
    public Object getPresenter() {
        return null;
    }
}
