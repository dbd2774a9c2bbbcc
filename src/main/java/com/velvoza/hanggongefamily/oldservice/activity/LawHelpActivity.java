/*
 * Legal-aid screen that sets up a toolbar, expands and collapses two sections when their headers
 * are tapped, and routes taps on its action and news entries to other activities. Its views and
 * click handlers are bound through Butter Knife annotations and wired by
 * LawHelpActivity_ViewBinding. Applying and querying open only for users that
 * GhApplication.isEnterpriseUser accepts; other users get a dialog that leads to
 * CompleteMessageActivity. Two boolean flags are its only state, and they drive both the section
 * visibility and the arrow icon.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.HXChatActivity;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.NewsActivity;
import com.velvoza.hanggongefamily.user.activity.CompleteMessageActivity;
import com.velvoza.hanggongefamily.user.activity.LawListActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class LawHelpActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_law_news)
    TextView mTvLawNews;
    @BindView(R.id.tv_law_help)
    TextView mTvLawHelp;
    @BindView(R.id.ll_law_news)
    LinearLayout mLayoutNews;
    @BindView(R.id.ll_law_help)
    LinearLayout mLayoutHelp;

    //是否展开
    public boolean newsExpanded = false;
    /**
     * Both flags start false, so the first tap on a header shows its section. The state is kept
     * here rather than read back from the view's visibility.
     */
    public boolean helpExpanded = false;

    @Override
    public int getLayoutId() {
        return R.layout.acitivty_law_help;
    }

    @Override
    public void init() {
        initToolbar();
    }

    /**
     * 获取箭头图标
     */
    public final Drawable getArrowDrawable(boolean expanded) {
        // Returns icon_top_gray while expanded and icon_bottom_gray while collapsed.
        if (expanded) {
            return getResources().getDrawable(R.mipmap.icon_top_gray);
        } else {
            return getResources().getDrawable(R.mipmap.icon_bottom_gray);
        }
    }

    /**
     * 显示加入工会的提示框
     */
    public final void showJoinGuildDialog() {
        // The title is passed empty and then hidden. The submit button dismisses the dialog before
        // opening CompleteMessageActivity; cancel or a tap outside only dismisses it.
        final CommonDialog dialog = new CommonDialog(this, "", "您需要加入工会才能使用本功能，请先加入自己的工会。");
        dialog.hideTitle();
        dialog.setSubmitText("加入工会");
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(LawHelpActivity.this, CompleteMessageActivity.class));
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void initToolbar() {
        mToolBar.setTitle("法律援助");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    @OnClick({R.id.tv_law_consule, R.id.tv_apply, R.id.tv_query})
    public void onViewClick(View v) {
        // The consult entry opens HXChatActivity for every user. The apply and query entries first
        // check isEnterpriseUser.
        switch (v.getId()) {
            case R.id.tv_apply:
                if (GhApplication.isEnterpriseUser(this))
                    startActivity(new Intent(this, ApplyForLawActivity.class));
                else {
                    showJoinGuildDialog();
                }
                break;
            case R.id.tv_law_consule:
                startActivity(new Intent(this, HXChatActivity.class));
                break;
            case R.id.tv_query:
                if (GhApplication.isEnterpriseUser(this))
                    startActivity(new Intent(this, LawListActivity.class));
                else {
                    showJoinGuildDialog();
                }
                break;
        }
    }

    @OnClick(R.id.tv_law_help)
    public void lawHelp() {
        // The flag flips first, so the visibility and the arrow both reflect the new state.
        helpExpanded = !helpExpanded;
        if (helpExpanded) {
            mLayoutHelp.setVisibility(View.VISIBLE);
        } else {
            mLayoutHelp.setVisibility(View.GONE);
        }
        // setCompoundDrawablesWithIntrinsicBounds replaces all four drawables, so the fixed left
        // icon is passed again each time along with the right arrow.
        mTvLawHelp.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_law_help_red), null, getArrowDrawable(helpExpanded), null);
    }

    @OnClick(R.id.tv_law_news)
    public void lawNews() {
        newsExpanded = !newsExpanded;
        if (newsExpanded) {
            mLayoutNews.setVisibility(View.VISIBLE);
        } else {
            mLayoutNews.setVisibility(View.GONE);
        }
        mTvLawNews.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_law_news), null, getArrowDrawable(newsExpanded), null);
    }

    @OnClick({R.id.tv_hot_focus, R.id.tv_lawyer_says})
    public void onViewClicked(View view) {
        // The intent is created before the switch and only the type extra differs: "5" for hot
        // focus, "6" for the lawyer-says entry.
        Intent intent = new Intent(this, NewsActivity.class);
        switch (view.getId()) {
            case R.id.tv_hot_focus://热点关注
                intent.putExtra("type", "5");
                break;
            case R.id.tv_lawyer_says://法律说（法律资讯）
                intent.putExtra("type", "6");
                break;
        }
        startActivity(intent);
    }
}
