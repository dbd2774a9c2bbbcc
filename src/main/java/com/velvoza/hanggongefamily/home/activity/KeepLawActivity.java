/*
 * Shows the rights-protection menu under a toolbar titled with a back button. Tapping the consult
 * row opens a chat screen, and three news rows open NewsActivity with a type extra. The law-news
 * row expands or collapses the four rows beneath it and swaps its arrow icon to match. The policy
 * row opens PlanAndLawActivity. The expanded flag is the only state shared by lawNews and
 * getArrowDrawable.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.HXChatActivity;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

/**
 * 维权页面
 */
public class KeepLawActivity extends BaseActivity {
    @BindView(R.id.tv_law_consule)
    TextView mTvLawConsule;
    @BindView(R.id.tv_law_news)
    TextView mTvLawNews;
    @BindView(R.id.tv_hot_focus)
    TextView mTvHotFocus;
    @BindView(R.id.tv_lawyer_says)
    TextView mTvLawyerSays;
    @BindView(R.id.tv_community_law)
    TextView mTvCommunityLaw;
    @BindView(R.id.tv_policy_law)
    TextView mTvPolicyLaw;

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    //用于控制法律新闻的展开与收起
    public boolean expanded;

    @Override
    public int getLayoutId() {
        return R.layout.layout_keeplaw;
    }

    @Override
    public void init() {
        initView();
    }

    /**
     * 控件初始化
     */
    public final void initView() {
        mToolBar.setLeftImageFinish(this);
        mToolBar.setDefaultBackImage();
        mToolBar.setTitle("我要维权");
    }

    /**
     * The law-news and policy rows have their own handlers, so this switch only ever sees these
     * four ids.
     */
    @OnClick({R.id.tv_law_consule, R.id.tv_hot_focus, R.id.tv_lawyer_says, R.id.tv_community_law})
    public void onViewClicked(View view) {
        // The intent targets NewsActivity by default, and only the consult case retargets it. That
        // case adds no type extra; hot focus, lawyer says and community law pass "5", "6" and "7".
        Intent intent = new Intent(KeepLawActivity.this, NewsActivity.class);
        switch (view.getId()) {
            case R.id.tv_law_consule:
                // 跳转到聊天页面
                intent.setClass(KeepLawActivity.this, HXChatActivity.class);
                break;
            case R.id.tv_hot_focus:
                intent.putExtra("type", "5");
                break;
            case R.id.tv_lawyer_says:
                intent.putExtra("type", "6");
                break;
            case R.id.tv_community_law:
                intent.putExtra("type", "7");
                break;
        }
        startActivity(intent);
    }


    @OnClick(R.id.tv_law_news)
    public void lawNews() {
        // The assignment flips expanded first and then tests the new value. Because the flag
        // starts false, the first tap shows the four rows and the second tap hides them.
        if (expanded = !expanded) {
            mTvHotFocus.setVisibility(View.VISIBLE);
            mTvLawyerSays.setVisibility(View.VISIBLE);
            mTvCommunityLaw.setVisibility(View.VISIBLE);
            mTvPolicyLaw.setVisibility(View.VISIBLE);
        } else {
            mTvHotFocus.setVisibility(View.GONE);
            mTvLawyerSays.setVisibility(View.GONE);
            mTvCommunityLaw.setVisibility(View.GONE);
            mTvPolicyLaw.setVisibility(View.GONE);
        }
        // This runs after the flip, so getArrowDrawable reads the new state: the top arrow when
        // the rows are open, the bottom arrow when they are closed.
        mTvLawNews.setCompoundDrawablesWithIntrinsicBounds(null, null, getArrowDrawable(), null);
    }

    /**
     * Only correct when called after expanded has been updated for the current tap.
     */
    public final Drawable getArrowDrawable() {
        if (expanded) {
            return getResources().getDrawable(R.mipmap.icon_top_gray);
        } else {
            return getResources().getDrawable(R.mipmap.icon_bottom_gray);
        }
    }

    @OnClick(R.id.tv_policy_law)
    public void lawPolicy() {
        startActivity(new Intent(this, PlanAndLawActivity.class));
    }
}
