/*
 * Sets up a screen whose toolbar menu icon opens a popup of three filter tabs. init builds the
 * toolbar and then the popup, once. Showing the popup makes mViewCaps visible and every dismissal
 * hides it again. Tapping a tab restyles all three so that only the tapped one is highlighted,
 * then closes the popup.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.core.content.ContextCompat;

import app.util2.StatusBarUtils;
import app.util2.ScreenUtils;

public class BenefitSceneActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout mLoadLayout;
    @BindView(R.id.view_caps)
    View mViewCaps;
    /**
     * Built once by initPopup; showPopup and onClick rely on it existing.
     */
    public PopupWindow popupWindow;
    /**
     * Tabs inside the popup, found when it is built and restyled on every tab click.
     */
    public TextView tv_all,tv_market,tv_house;

    @Override
    public void init() {
        initData();
        initView();
    }

    public final void initData() {

    }

    public final void initView() {
        initToolBar();
        initPopup();
    }

    public final void initPopup() {
        // The null check keeps a single popup with its listeners across repeated calls.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            //整个内容view
            View view = LayoutInflater.from(this).inflate(R.layout.popup_right, null);
            popupWindow.setContentView(view);
            // Fills the screen below the status bar and toolbar, using the toolbar height at the
            // moment this runs: 1920 − 168 − 72 gives 1680.
            popupWindow.setHeight(ScreenUtils.getScreenHeight(this)-mToolBar.getHeight()- StatusBarUtils.getStatusBarHeight(this));
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            tv_all = view.findViewById(R.id.tv_all);
            tv_market = view.findViewById(R.id.tv_market);
            tv_house = view.findViewById(R.id.tv_house);
            tv_all.setOnClickListener(this);
            tv_market.setOnClickListener(this);
            tv_house.setOnClickListener(this);
            // With a background set, outside touches and the back key dismiss the popup through
            // outside-touchable and focusable, and each dismissal reaches the listener below.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs for every kind of dismissal, undoing the overlay that showPopup shows.
                    mViewCaps.setVisibility(View.GONE);
                }
            });
            popupWindow.setAnimationStyle(R.style.PopupRightAnim);

        }
    }

    public final void initToolBar() {
        mToolBar.setTitle("适用场景");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
        mToolBar.hideDivider();
        mToolBar.setRightImg(R.mipmap.icon_menu);
        // The right-hand icon is also the anchor that showPopup drops the popup from.
        mToolBar.setRightIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Resetting all three first leaves exactly one tab with the theme background and white
        // text.
        resetTabs();
        switch (v.getId()){
            case R.id.tv_all:
                tv_all.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radius5_theme_color));
                tv_all.setTextColor(ContextCompat.getColor(this,R.color.white));
                break;
            case R.id.tv_market:
                tv_market.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radius5_theme_color));
                tv_market.setTextColor(ContextCompat.getColor(this,R.color.white));
                break;
            case R.id.tv_house:
                tv_house.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radius5_theme_color));
                tv_house.setTextColor(ContextCompat.getColor(this,R.color.white));
                break;
        }
        // Dismissing also hides mViewCaps through the dismiss listener.
        popupWindow.dismiss();
    }

    /**
     * Plain tab style: white rounded background and text_color6 text.
     */
    public final void resetTabs() {
        tv_all.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radius3_white));
        tv_all.setTextColor(ContextCompat.getColor(this,R.color.text_color6));
        tv_market.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radius3_white));
        tv_market.setTextColor(ContextCompat.getColor(this,R.color.text_color6));
        tv_house.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radius3_white));
        tv_house.setTextColor(ContextCompat.getColor(this,R.color.text_color6));
    }

    public final void showPopup() {
        // The overlay appears before the popup, and the popup opens below the toolbar's right
        // image.
        mViewCaps.setVisibility(View.VISIBLE);
        popupWindow.showAsDropDown(mToolBar.rightImage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_benefit_scene;
    }
}
