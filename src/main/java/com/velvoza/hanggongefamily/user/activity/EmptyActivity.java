/*
 * Shows a screen titled by the "title" intent extra, with a toolbar whose back image finishes the
 * activity; mTvRefresh is bound but given no behaviour here.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class EmptyActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    public String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_empty;
    }

    @Override
    public void init() {
        // Null when the extra is missing, and passed to the toolbar as is.
        title = getIntent().getStringExtra("title");

        initToolbar();
    }

    public final void initToolbar() {
        mToolBar.setTitle(title);
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

}
