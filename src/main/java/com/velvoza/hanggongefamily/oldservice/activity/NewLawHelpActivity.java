/*
 * Runs a screen with a banner carousel of articles loaded through LocationManager2, two mirrored
 * rows of radio tabs, and two fragments shown one at a time in home_container. init drives setup
 * in a fixed order. A tab click in either row goes through selectTab, which swaps fragments with
 * hide/show and tells TopHolderScrollView which one to scroll to. currentIndex is the shared
 * record of which fragment is shown. Scroll and global-layout callbacks both reposition the
 * floating head so it pins to the visible top once the page is scrolled past its section, and
 * pull-to-refresh reloads the banner and posts RefreshEvents.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.lifeservice.activity.UnionWebActivity;
import com.velvoza.hanggongefamily.oldservice.fragment.LawHotFragment;
import com.velvoza.hanggongefamily.oldservice.fragment.LawyerAreaFragment;
import com.velvoza.hanggongefamily.user.activity.CompleteMessageActivity;
import com.velvoza.hanggongefamily.user.activity.LawListActivity;
import com.velvoza.hanggongefamily.user.activity.X5WebActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;
import com.velvoza.hanggongefamily.widget.TopHolderScrollView;

import app.model.ArticleItem;
import app.model.PagedResponse;

import callback.ErrorListener;

import manager.LocationManager2;

import org.greenrobot.eventbus.EventBus;

import event.RefreshEvent;

import java.util.ArrayList;
import java.util.List;

import com.youth.banner.listener.OnBannerListener;

import androidx.core.content.ContextCompat;

import app.util2.BannerTransformer;
import app.util2.ScreenUtils;
import app.util2.UserSession;


/**
 * Registers itself for all three implemented callbacks in bindListeners: layout changes of
 * mParentLayout, scrolling of mTopHolderScrollView and pull-to-refresh.
 */
public class NewLawHelpActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener, TopHolderScrollView.OnScrollListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @BindView(R.id.banner)
    Banner mBanner;//循环滚动位

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mRefreshLayout;  //下拉刷新layout

    @BindView(R.id.swipe_target)
    TopHolderScrollView mTopHolderScrollView;

    @BindView(R.id.layout_top_float_head)
    RelativeLayout mScrollViewTopHead; //顶部的浮层

    @BindView(R.id.layout_bottom_scroll)
    RelativeLayout mScrollViewBottomScroll;

    @BindView(R.id.layout_parent)
    LinearLayout mParentLayout;

    @BindView(R.id.home_container)
    FrameLayout mFrameLayout;  //放了2个碎片

    @BindView(R.id.radio_law)
    RadioGroup mRadioGroup;

    @BindView(R.id.radio_law2)
    RadioGroup mRadioGroup2;

    /**
     * Index 0 must stay LawHotFragment and index 1 LawyerAreaFragment, because selectTab casts by
     * position when a tab is reselected.
     */
    public List<Fragment> fragments = new ArrayList<>();  //装了2个碎片

    /**
     * -1 until a tab has been shown. setupFragmentPager sets it to 0 when it adds fragment 0.
     */
    public int currentIndex = -1;

    public int defaultIndex = 0;

    public boolean refreshing = false;

    public boolean needsRefresh = false;

    //布局变化时按当前滚动位置重新放置顶部浮层
    @Override
    public void onGlobalLayout() {
        // A parent layout pass puts the manually placed head back at its XML position, so each
        // global layout reapplies the offset for the current scroll.
        onScrolled(mTopHolderScrollView.getScrollY());
    }

    @OnClick({R.id.tv_case_query, R.id.tv_law_consule, R.id.tv_need_help})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_case_query:
                // Only enterprise users reach the case list; everyone else gets the join-union
                // dialog instead.
                if (GhApplication.isEnterpriseUser(this))
                    startActivity(new Intent(this, LawListActivity.class));
                else
                    showJoinUnionDialog();
                break;
            case R.id.tv_law_consule:
                Intent intent = new Intent(this, X5WebActivity.class);
                intent.putExtra("title", "法律咨询");
                // The page address is ApiConfig.SERVER plus a fixed relative path, passed to
                // X5WebActivity together with a title extra.
                intent.putExtra("url", ApiConfig.SERVER + "exthtml/law/gh-law-consult.html");
                startActivity(intent);
                break;
            case R.id.tv_need_help:
                if (GhApplication.isEnterpriseUser(this)) {
                    // An enterprise user whose stored union name equals this fixed label gets a
                    // toast and no apply screen; any other union name opens ApplyForLawActivity.
                    if (UserSession.getUser(this).union_name.equals("杭州市工会会员")) {
                        showToast("必须是工会认证会员才能使用");
                    } else {
                        startActivity(new Intent(this, ApplyForLawActivity.class));
                    }
                } else
                    showJoinUnionDialog();
                break;
        }
    }

    @Override
    public void init() {
        mTopHolderScrollView.setType(100);
        // Order matters: radio defaults are set in initView before fragments exist, and
        // bindListeners runs last so the refresh, scroll and layout callbacks only fire once views
        // and fragments are in place.
        initToolbar();
        adjustBannerHeight();
        initView();
        initData();
        bindListeners();
    }

    public final void initData() {
        createFragments();
        setupFragmentPager();
        loadNews();
    }

    public final void initToolbar() {
        mToolBar.setTitle("法律服务");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
        mToolBar.hideDivider();
    }

    public final void initView() {
        setupRadioGroups();

        // Deferred with post so the size is applied after init returns and the view is attached.
        mFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                adjustFrameLayoutSize();
            }
        });
    }

    public final void bindListeners() {
        mRefreshLayout.setNestedScrollingEnabled(true);//启用嵌套滚动
        mRefreshLayout.setOnRefreshListener(this);  //下拉刷新
        mTopHolderScrollView.setOnScrollListener(this);
        mParentLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);  //布局的调整
    }

    public final void setupRadioGroups() {
        RadioButton firstButton = (RadioButton) mRadioGroup.getChildAt(0);
        // performClick runs before the custom click listeners are set, so it only checks the
        // button through RadioGroup's own handling and never reaches selectTab, which would fail
        // here because fragments is still empty.
        mRadioGroup.getChildAt(0).performClick(); //选中第一个radioButton
        updateRadioButton(firstButton, true);

        RadioButton firstButton2 = (RadioButton) mRadioGroup2.getChildAt(0);
        mRadioGroup2.getChildAt(0).performClick();
        updateRadioButton(firstButton2, true);

        // A click in either row marks the same index in both rows, so the two groups must have the
        // same number of buttons in the same order.
        for (int i = 0; i < mRadioGroup2.getChildCount(); i++) {
            final RadioButton button = (RadioButton) mRadioGroup2.getChildAt(i);
            final int position = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetRadioButtons();
                    updateRadioButton(button, true);
                    updateRadioButton((RadioButton) mRadioGroup.getChildAt(position), true);

                    selectTab(position);  // 点击选中对应的tab
                }
            });
        }

        for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
            final RadioButton button = (RadioButton) mRadioGroup.getChildAt(i);
            final int position = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetRadioButtons();
                    updateRadioButton(button, true);
                    updateRadioButton((RadioButton) mRadioGroup2.getChildAt(position), true);

                    selectTab(position);
                }
            });
        }
    }

    public final void selectTab(final int position) {

        // Reselecting the shown tab refreshes that fragment instead of switching. A position other
        // than 0 or 1 does nothing in this branch.
        if (currentIndex == position) {
            switch (position) {
                case 0:
                    ((LawHotFragment) fragments.get(position)).onRefresh();
                    break;
                case 1:
                    ((LawyerAreaFragment) fragments.get(position)).onRefresh();
                    break;
            }
        } else {
            // Posted so the scroll target is set after this call returns, since commit schedules
            // the transaction rather than running it at once.
            this.mTopHolderScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mTopHolderScrollView.setPosition(position);  //滚动到某个fragment
                }
            });

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A fragment is added only the first time it is selected. After that, hide/show reuse
            // the same instance, so its views and state survive tab switches.
            if (!fragments.get(position).isAdded()) {
                transaction.add(R.id.home_container, fragments.get(position));
            }

            // Hides the tab shown so far; setupFragmentPager records fragment 0 as shown.
            if (currentIndex != -1) {
                transaction.hide(fragments.get(currentIndex));
            }
            transaction.show(fragments.get(position));
            // Updated before commit so the next switch hides this fragment.
            currentIndex = position;
            transaction.commit();
        }

    }

    public final void createFragments() {
        fragments.add(LawHotFragment.newInstance());  // 热点法律
        fragments.add(LawyerAreaFragment.newInstance());
    }

    public final void setupFragmentPager() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only fragment 0 is added up front; fragment 1 is added lazily by selectTab. Setting
        // currentIndex to 0 makes the first switch to tab 1 hide fragment 0.
        transaction.add(R.id.home_container, fragments.get(0));
        currentIndex = 0;
        transaction.commit();

        // The scroll view receives the fragment list and starts at position 0 only after the
        // current setup pass, via post.
        mTopHolderScrollView.post(new Runnable() {
            @Override
            public void run() {
                mTopHolderScrollView.setFragments(fragments);
                mTopHolderScrollView.setPosition(0);
            }
        });
    }

    public final void adjustFrameLayoutSize() {
        ViewGroup.LayoutParams params = mFrameLayout.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(this);
        // Height is the screen height minus 101 dp in pixels: for example, 1920 px at density 3
        // gives 1920 - 303 = 1617.
        params.height = ScreenUtils.getScreenHeight(this) - ScreenUtils.dpToPx(this, 101);
        mFrameLayout.setLayoutParams(params);
    }

    public final void adjustBannerHeight() {  //按屏幕宽度调整banner高度
        int screenWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
        double ratio = 0.43;
        // The int cast truncates: a 1080 px wide screen gives 1080 * 0.43 = 464.4, so 464 px.
        params.height = (int) (screenWidth * ratio);
        mBanner.setLayoutParams(params);
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped only by loadNews's callbacks. The two events differ only in their
        // second argument and reach whatever EventBus subscribers are registered.
        loadNews();
        EventBus.getDefault().post(new RefreshEvent(1, 1, ""));
        EventBus.getDefault().post(new RefreshEvent(1, 2, ""));
    }

    public final void loadNews() {
        //4 表示法律Banner 轮播位图
        LocationManager2.getDefault().request(new ErrorListener<ArticleItem>() {
            @Override
            public void onSuccess(PagedResponse<ArticleItem> article) {
                setBannerData(article.list);
                stopRefreshing();
            }

            @Override
            public void onError(String errMsg) {
                showToast(errMsg);
                stopRefreshing();
            }
        }, 4);
    }

    public final void stopRefreshing() {
        mRefreshLayout.setRefreshing(false);
    }

    public final void setBannerData(final List<ArticleItem> articles) {
        // URLs keep article order, so the banner position passed to OnBannerClick indexes straight
        // into articles. An empty list gives a banner with no images.
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < articles.size(); i++) {
            datas.add(articles.get(i).photo_url);
        }

        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new BannerTransformer());
        mBanner.setImages(datas);
        mBanner.isAutoPlay(true);
        // 2000 ms between automatic slides.
        mBanner.setDelayTime(2000);
        mBanner.setOnBannerListener(new OnBannerListener() {   //图片点击事件
            @Override
            public void OnBannerClick(int position) {
                openLawNews(articles.get(position));   //点击banner事件
            }
        });
        mBanner.start();  //轮播

    }

    public final void openLawNews(ArticleItem article) {
        // The article's lj_url goes in as "head_url", with sharing off and isFixedUrl on.
        Intent intent = new Intent(this, UnionWebActivity.class);
        intent.putExtra("title", article.title);
        intent.putExtra("head_url", article.lj_url);
        intent.putExtra("is_share", false);
        intent.putExtra("isFixedUrl", true);
        intent.putExtra("is_share", false);
        startActivity(intent);
    }

    @Override
    public void onScrolled(int scrollY) {
        // Pins the head: if the bottom section starts at 600, a scrollY of 200 places the head at
        // 600, while a scrollY of 800 places it at 800, keeping it at the visible top. Width and
        // height stay unchanged.
        int top = scrollY;
        top = Math.max(top, mScrollViewBottomScroll.getTop());
        mScrollViewTopHead.layout(0, top, mScrollViewTopHead.getWidth(), top + mScrollViewTopHead.getHeight());
    }


    public final void resetRadioButtons() {
        // Loops over mRadioGroup's child count and uses the same index for mRadioGroup2.
        for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
            final RadioButton button = (RadioButton) mRadioGroup.getChildAt(i);  //获取子控件
            updateRadioButton(button, false);

            final RadioButton button2 = (RadioButton) mRadioGroup2.getChildAt(i);
            updateRadioButton(button2, false);
        }
    }

    public final void updateRadioButton(RadioButton button, boolean selected) {
        // The indicator drawable is loaded on every call but only attached when selected.
        // Unselected buttons lose it and take the plain text color.
        Drawable drawable = getResources().getDrawable(R.drawable.bottom_indicator);

        if (selected) {
            button.setTextColor(ContextCompat.getColor(this, R.color.theme_color));  //颜色改变
            button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        } else {
            button.setTextColor(ContextCompat.getColor(this, R.color.text_color8));
            button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_law_help;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void showJoinUnionDialog() {
        // The empty title is hidden. Submit closes the dialog and opens CompleteMessageActivity,
        // while cancel or a touch outside only closes it.
        final CommonDialog dialog = new CommonDialog(this, "", "您需要加入工会才能使用本功能，请先加入自己的工会。");
        dialog.hideTitle();//隐藏Title
        dialog.setSubmitText("加入工会");
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(NewLawHelpActivity.this, CompleteMessageActivity.class);
                startActivity(intent);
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

}
