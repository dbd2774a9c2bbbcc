/*
 * Shows the my-union screen by setting up the toolbar and attaching an Adapter_Mytrace to the list
 * view; this class loads no data itself.
 */
package com.velvoza.hanggongefamily.mysetting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.mysetting.adapter.Adapter_Mytrace;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class MytradeUnionActivity extends BaseActivity {
    /**
     * The separate toolbar parts are bound alongside mToolBar, but this class only uses mToolBar
     * and livTradelist.
     */
    @BindView(R.id.tool_bar_left_img)
    ImageView toolBarLeftImg;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tool_bar_right_image)
    ImageView toolBarRightImage;
    @BindView(R.id.tool_bar_right_tv)
    TextView toolBarRightTv;
    @BindView(R.id.lines)
    View lines;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.liv_tradelist)
    ListView livTradelist;

    /**
     * Created in initView with this activity as context; it is the only source of rows given to
     * livTradelist here.
     */
    public Adapter_Mytrace tradeAdapter;

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mytrade_union;
    }

    @Override
    public void init() {
        initView();
    }

    public final void initView(){
        mToolBar.setTitle("我的工会");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);


        tradeAdapter = new Adapter_Mytrace(this);
        livTradelist.setAdapter(tradeAdapter);
    }
}
