/*
 * Shows a three-tab reading screen where each tab label swaps a ReadClassifyFragment inside the
 * container view. init sets up the toolbar and fills the fragment list, reusing fragments found by
 * tag or creating new ones. It then simulates a click on the city tab. onViewClick restyles the
 * labels and backgrounds, records the selected tab id and calls showFragment. showFragment adds,
 * hides and shows fragments in one transaction and remembers which index is visible. List indices
 * 0, 1 and 2 map to the city, people and book tab ids 3, 2 and 4.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;
import com.velvoza.hanggongefamily.home.fragment.ReadClassifyFragment;
import com.velvoza.hanggongefamily.widget.ToolBar;

import util.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadEveryThingActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.container)
    FrameLayout mFrameLayout;
    @BindView(R.id.tv_read_city)
    TextView mReadCity;
    @BindView(R.id.tv_read_people)
    TextView mReadPeople;
    @BindView(R.id.tv_read_book)
    TextView mReadBook;
    @BindView(R.id.rl_01)
    RelativeLayout mRelativeLayout1;
    @BindView(R.id.rl_02)
    RelativeLayout mRelativeLayout2;
    @BindView(R.id.rl_03)
    RelativeLayout mRelativeLayout3;

    public int initialTab = 1;
    /**
     * Holds the tab id of the highlighted tab. It starts at 0, which matches none of the tab ids,
     * so the first click on any tab always goes through.
     */
    public int selectedTab;
    public int tabShowId;
    /**
     * -1 means this instance has shown no fragment yet, so the first showFragment call hides only
     * fragments restored by the fragment manager.
     */
    public int currentFragmentIndex = -1;
    public List<NewsBean> newsList = new ArrayList<>();
    //tab编号
    public int peopleTabId = 2;
    public int cityTabId = 3;
    public int bookTabId = 4;

    //fragment数组
    public List<Fragment> fragments=new ArrayList<>();


    //重置Tab
    public final void resetTabs() {
        resetTab(mReadCity);
        resetTab(mReadPeople);
        resetTab(mReadBook);
    }

    /**
     * 添加fragment
     */
    public final void addFragments(){
        // The order fixes the index each tab passes to showFragment: 0 city, 1 people, 2 book.
        // This must run before the first showFragment, which reads the list by index.
        fragments.add(findOrCreateFragment(0, cityTabId));
        fragments.add(findOrCreateFragment(1, peopleTabId));
        fragments.add(findOrCreateFragment(2, bookTabId));
    }

    private Fragment findOrCreateFragment(int index, int tabId) {
        // Looking up the same tag that showFragment uses lets a recreated activity reuse fragments
        // restored by the fragment manager, instead of adding a second copy on top of them.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("read_tab_" + index);
        return fragment != null ? fragment : ReadClassifyFragment.newInstance(tabId);
    }

    /**
     * 切换Tab,展示Tab内容
     *
     * @param index
     */
    public final void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
//        如果没有fragment添加fragment，有则直接显示
        if(!fragments.get(index).isAdded()){
            // The tag must match the one findOrCreateFragment looks up.
            transaction.add(R.id.container,fragments.get(index),"read_tab_" + index);
        }
//        隐藏当前fragment
        if (currentFragmentIndex!=-1)
            transaction.hide(fragments.get(currentFragmentIndex));
        else
            for (int i = 0; i < fragments.size(); i++)
                if (i != index && fragments.get(i).isAdded())
                    transaction.hide(fragments.get(i));
//          展示fragment
        transaction.show(fragments.get(index));
//          提交事务
        transaction.commit();
        currentFragmentIndex=index;
    }

    /**
     * 重置Tab展示样式
     *
     * @param textView
     */
    public final void resetTab(TextView textView) {
        // Each call recolours only the given label but clears all three layout backgrounds, so
        // resetTabs leaves every tab unhighlighted.
        textView.setTextColor(ColorUtils.getColor(this, R.color.white));
        mRelativeLayout1.setBackground(getResources().getDrawable(R.color.transport));
        mRelativeLayout2.setBackground(getResources().getDrawable(R.color.transport));
        mRelativeLayout3.setBackground(getResources().getDrawable(R.color.transport));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_read_everything;
    }

    @Override
    public void init() {
        //初始化标题栏
        initToolbar();
        //添加fragment
        addFragments();

        //选择  城市话题 Tab，默认进入的fragment
        mReadCity.performClick();
    }

    public final void initToolbar() {
        mToolBar.setTitle("阅享会");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    @OnClick({R.id.tv_read_city, R.id.tv_read_people, R.id.tv_read_book})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_read_city:
//                判断是否重复点击
                if (selectedTab != cityTabId) {
                    // Order matters: resetTabs clears every highlight before this tab's label and
                    // layout are restyled.
                    resetTabs();
                    mReadCity.setTextColor(ColorUtils.getColor(this, R.color.text_rb_color));
                    highlightLayout(mRelativeLayout1);
                    selectedTab = cityTabId;
                    //展示Tab内容
                    showFragment(0);
                }
                break;
            case R.id.tv_read_people:
                if (selectedTab != peopleTabId) {
                    resetTabs();
                    mReadPeople.setTextColor(ColorUtils.getColor(this, R.color.text_rb_color));
                    highlightLayout(mRelativeLayout2);
                    selectedTab = peopleTabId;
                    //展示Tab内容
                    showFragment(1);

                }
                break;
            case R.id.tv_read_book:
                if (selectedTab != bookTabId) {
                    resetTabs();
                    mReadBook.setTextColor(ColorUtils.getColor(this, R.color.text_rb_color));
                    highlightLayout(mRelativeLayout3);
                    selectedTab = bookTabId;
                    //展示Tab内容
                    showFragment(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选中样式
     *
     * @param relativeLayout
     */
    public final void highlightLayout(RelativeLayout relativeLayout) {
        relativeLayout.setBackground(getResources().getDrawable(R.drawable.bg_read_selector));
    }


    @OnClick(R.id.tv_contribute)
    public void contribute() {
        Intent intent = new Intent(this, ContributeActivity.class);
        startActivity(intent);
    }
}
