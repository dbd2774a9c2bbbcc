/*
 * Screen that shows the activity_spring_help layout under a toolbar with a fixed title and a back
 * image that finishes the activity; init only configures that toolbar.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class SpringHelpActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;


    @Override
    public void init() {
        mToolBar.setTitle("春风捐款");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spring_help;
    }
}
