/*
 * Shows every function category returned by the server as a vertical list inside a scroll view,
 * with two tab bars whose children match index for index. init() sets up the toolbar, starts the
 * request, posts height measurements and wires the tabs; the response later fills the list and tab
 * labels and records each category's start offset once the list is laid out. A tab tap turns off
 * the static scrollListening flag so the checked-change callback turns the tab id into a category
 * index and animates the vertical scroll; the animation's end turns listening back on. While
 * listening is on, onScroll works out the category in view from the offsets, checks its tabs,
 * slides the tab bar sideways and shows or hides the floating topPanel.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.adapter.Adapter_Func;
import com.velvoza.hanggongefamily.home.adapter.Adapter_HideFunction;
import com.velvoza.hanggongefamily.widget.ObservableScrollView;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.family.model.IconGroup;
import app.model.PagedResponse;
import app.net.HttpCallback;
import app.net.request.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部功能
 */
public class MoreActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {
    @BindView(R.id.rg_shwo)
    RadioGroup rg_show;
    @BindView(R.id.rg_hide)
    RadioGroup rg_hide;
    @BindView(R.id.recycler_morefunc)
    RecyclerView recycler_morefunc; // 更多功能：图标、文字
    //工具条
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_title)
    TextView tool_bar_title;
    @BindView(R.id.recycler_hotfunc)
    RecyclerView recycler_hotfunc;

    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;


    @BindView(R.id.middlePanel)
    View middlePanel;
    @BindView(R.id.topPanel)
    View topPanel;
    /**
     * Taken from topPanel in setupFuncList, after sectionOffsets is set, so onScroll's early
     * return keeps it from being read as null; onScroll changes only its top margin.
     */
    public RelativeLayout.LayoutParams topPanelParams;
    @BindView(R.id.line_topuset)
    LinearLayout mline_topuset;
    @BindView(R.id.line_nolmaluse)
    LinearLayout line_nolmaluse;
   @BindView(R.id.txt_editFunc)
   TextView txt_editFunc;
   @BindView(R.id.recy_myfunc)
   RecyclerView recy_myfunc;


    @BindView(R.id.frame_hidelayout)
    LinearLayout frame_hidelayout;
    @BindView(R.id.recy_hidemyfun)
    RecyclerView recy_hidemyfun;
   @BindView(R.id.txt_edithideFun)
   TextView txt_edithideFun;

   @BindView(R.id.rec_mymorefun)
   RecyclerView rec_mymorefun;


   @BindView(R.id.txt_isshow)
   TextView txt_isshow;

 @BindView(R.id.hrs_hide)
 HorizontalScrollView hrs_hide; //可滑动的view.
 @BindView(R.id.hrc_show)
 HorizontalScrollView hrc_show;
 @BindView(R.id.rl)
 RelativeLayout rl;




    public Context context;

    /**
     * Server categories; their count limits the tab labelling loop and the loop in onScroll.
     */
    public List<IconGroup> funcTypes;
    public Adapter_Func moreFuncAdapter;
    public  Adapter_HideFunction hideAdapter;

    /**
     * Used only as the loop counter in bindTabListeners; the listeners capture their own button
     * pair, not this field.
     */
    public int currentIndex = 0;

    // 标记滚动监听器是否已启用
    public static boolean scrollListening = true;
    public boolean expanded = false; // 布局最初是收起状态
    /**
     * Set in measureLayouts to the top-use block height plus the hot list height plus 124.
     */
    public int headerHeight = 0;
    public int topUsetHeight = 0;
    public int pendingOffset = 0;

    /**
     * -1 means no category; onScroll sets it to index - 1 when scrolling up, so it can fall back
     * to -1.
     */
    public int selectedIndex = -1; // 最初没有选项卡

    /**
     * Used until rl has been measured, then replaced with rl's measured height; it is the panel's
     * top margin while collapsed.
     */
    public int topMargin = 124;

    /**
     * Never assigned here, so it stays 0; getOffset returns it as the screen-Y threshold for
     * showing topPanel.
     */
    public int offset;


    /**
     * Entry i is the summed height of list items 0..i-1, i.e. where category i starts; heights
     * 300, 250, 400 give 0, 300, 550.
     */
    public List<Integer> sectionOffsets; // 纪录每个分类的起始偏移

    @Override
    public int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_more);
        context = this;
    }

    @Override
    public void init() {
        // initData only starts an asynchronous request, so bindTabListeners runs before the tabs
        // carry category names.
        initToolbar();

        initData();
        measureLayouts();
        bindTabListeners();
    }



    public final void initData() {

        // Hidden again in both callbacks, so the dialog closes on failure as well as success.
        showProgressDialog();

        String staffId = GhApplication.getLoginName(MoreActivity.this);


        Map<String, String> map = new HashMap<>();
        map.put("user_id", staffId);

        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("OP/OP24")
                .params(map)
                .send(new HttpCallback<PagedResponse<IconGroup>>() {
                    @Override
                    public void onError(String msg) {
                        hideProgressDialog();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(PagedResponse<IconGroup> datas) {
                        hideProgressDialog();

                        List<IconGroup> listData= datas.list;
                        // Stored before setupFuncList because onScroll compares sectionOffsets
                        // against funcTypes.size().
                        funcTypes =listData;
                        setupFuncList(listData);
                    }
                });
    }

    public final void initToolbar() {

        mToolBar.setTitle("全部");
        mToolBar.setDefaultBackImage();
        mToolBar.hideDivider();
        mToolBar.setLeftImageFinish(this);
    }


    /**
     * Each read is posted so it runs after a layout pass, when getHeight() is non-zero.
     */
    public final void measureLayouts() {

        // 获取mline_topuset的高度
        mline_topuset.post(new Runnable() {
            @Override
            public void run() {
                // 在这里获取高度，现在可以确保布局已经完全呈现
       setTopUsetHeight(MoreActivity.this, mline_topuset.getHeight());

            }
        });



        // 计算标题高度（标题+分割线单项高度）
        line_nolmaluse.post(new Runnable() {
            @Override
            public void run() {

                // Relies on the previous runnable having already stored topUsetHeight; with 200
                // and a 400-high hot list this gives 200 + 400 + 124 = 724.
                setHeaderHeight(MoreActivity.this, getTopUsetHeight(MoreActivity.this)
                        + recycler_hotfunc.getHeight()+124);
            }
        });


        rl.post(new Runnable() {
            @Override
            public void run() {

                setTopMargin(MoreActivity.this, rl.getMeasuredHeight());
            }
        });

    }






    /**
     * Casts every child of both groups to RadioButton and indexes rg_hide by rg_show's child
     * count, so the two groups must have the same children in the same order.
     */
    public final void bindTabListeners() {

        //处理标签切换
        for (currentIndex = 0;currentIndex < rg_show.getChildCount(); currentIndex++) {


            RadioButton showButton = (RadioButton) rg_show.getChildAt(currentIndex);
            RadioButton hideButton = (RadioButton) rg_hide.getChildAt(currentIndex);

            rg_show.getChildAt(currentIndex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CompoundButton.performClick checks the tapped button before onClick runs, so
                    // its own group's change callback has already fired with listening on and been
                    // ignored. The scroll is instead started by checking the mirror button below
                    // with listening off. If the mirror is already checked, no change event fires
                    // and no animation would turn listening back on, so listening is left on.
                    if (!hideButton.isChecked())
                        setScrollListening(false); // 点击标签时禁用滚动监听器

                    // Only recolors; checked state moves through setChecked(true) and the
                    // RadioGroup's single-choice rule.
                    resetTabs(MoreActivity.this);
                    applyTabChecked(MoreActivity.this, showButton, true);
                    applyTabChecked(MoreActivity.this, hideButton, true);

                }
            });

            rg_hide.getChildAt(currentIndex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!showButton.isChecked())
                        setScrollListening(false); // 点击标签时禁用滚动监听器

                    resetTabs(MoreActivity.this);
                    applyTabChecked(MoreActivity.this, hideButton, true);
                    applyTabChecked(MoreActivity.this, showButton, true);
                }
            });


        }
        rg_show.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int selectedId) {
                if (!isScrollListening()) { // 检查滚动监听器是否已经禁用
                    // 处理选中的选项卡：由选项卡 id 换算分类序号
                    if (selectedId < 20)
                        requestScroll(selectedId - 5);
                    else
                        requestScroll(selectedId % 20 - 5);
                }
            }
        });
        rg_hide.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (!isScrollListening()) { // 检查滚动监听器是否已经禁用
                    // 处理选中的选项卡：由选项卡 id 换算分类序号
                    if (checkedId < 20)
                        requestScroll(checkedId - 13);
                    else
                        requestScroll(checkedId % 20 - 13);
                }
            }
        });

        // Runs with listening on, so checking the first tabs starts no scroll.
        checkFirstTabs(); // 启动时选中第一个选项卡
    }


    // 更多功能recyclerview
    public final void setupFuncList(List<IconGroup> funcTypes ) {
        // A new empty list; onScroll does nothing until it holds one entry per category.
        sectionOffsets = new ArrayList<>();


        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_morefunc.setLayoutManager(llm);
        moreFuncAdapter = new Adapter_Func(funcTypes);
        recycler_morefunc.setAdapter(moreFuncAdapter);



        // Posted so the item views exist when their heights are summed.
        recycler_morefunc.post(new Runnable() {
            @Override
            public void run() {


                // 获得每个分类的起始偏移
                for (int funcIndex = 0; funcIndex < funcTypes.size(); funcIndex++) {
                    // sumChildHeights throws if a position has no attached view; that entry is
                    // then left out, so the list stays shorter than funcTypes and onScroll keeps
                    // returning early.
                    try {
                        getSectionOffsets(MoreActivity.this).add(sumChildHeights(funcIndex));
                    } catch (Exception e) {

                    }
                }


            }
        });


// 设置分类和标签名称
        for (int tabIndex = 0; tabIndex < funcTypes.size(); ++tabIndex) {
            ((RadioButton) rg_show.getChildAt(tabIndex))
                    .setText(funcTypes.get(tabIndex).getType_name());
            ((RadioButton) rg_hide.getChildAt(tabIndex))
                    .setText(funcTypes.get(tabIndex).getType_name());
        }
        // 获取本顶部框params
        topPanelParams = (RelativeLayout.LayoutParams) topPanel.getLayoutParams();

    }


    // 监听滚动。
    @Override
    public void onScroll(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Screen Y of the in-page tab bar, compared below with getOffset() to decide whether
        // topPanel is shown.
        int[] location = new int[2];
        middlePanel.getLocationOnScreen(location); // 标签顶部距离
        int tabsOffsetY = location[1];

        if (sectionOffsets == null || sectionOffsets.size() < funcTypes.size())
            return;

        // 查找当前选中的选项卡
        if (scrollListening) {
            // Stops at the first category whose boundary is still below y; going down selects it,
            // going up selects the one before. Tab syncing for a category happens only when the
            // loop passes it, i.e. once y is past that category's boundary while selectedIndex
            // still names it.
            for (int index =0; index < funcTypes.size(); index++) { // 遍历每个项目
                if (expanded) {
                    if ((y - (headerHeight - 124) < sectionOffsets.get(index))) {
                        if (y - oldY > 0) {
                            selectedIndex = index; // 向下方滚动赋值
                        } else {

                            selectedIndex = index - 1;// 向上方滚动赋值
                        }
                        break;
                    }
                    // 选中项与当前分类一致时，同步标签
                    if (selectedIndex == index) {

                        // Slides the tab bar to the selected tab, then recolors all tabs and
                        // checks this index in both bars.
                        offsetHandler.sendEmptyMessage(index);
                        uncheckAllTabs();
                        setTabChecked(((RadioButton) rg_hide.getChildAt(index)), true);
                        setTabChecked(((RadioButton) rg_show.getChildAt(index)), true);

                    }
                } else {
                    // Collapsed boundary: headerHeight 724, hot list 400 and offset 550 put
                    // category 2's boundary at y = 1674.
                    if ((y < sectionOffsets.get(index) + headerHeight + recycler_hotfunc.getHeight())) {
                        if (y - oldY > 0) {
                            selectedIndex = index; // 向下方滚动赋值
                        } else {
                            selectedIndex = index - 1; // 向上方滚动赋值
                        }
                        break;
                    }
                    // 选中项与当前分类一致时，同步标签
                    if (selectedIndex == index) {

                        offsetHandler.sendEmptyMessage(index);
                        uncheckAllTabs();
                        setTabChecked(((RadioButton) rg_hide.getChildAt(index)), true);
                        setTabChecked(((RadioButton) rg_show.getChildAt(index)), true);

                    }
                }
            }
        }
        // 顶部面板显示设置
        if (expanded) {
          frame_hidelayout.setVisibility(View.VISIBLE);
             // 如果展开，显示顶部链接选项卡
            if (tabsOffsetY - 110 <= getOffset() + frame_hidelayout.getHeight() + 200) {
                topPanelParams.setMargins(0,frame_hidelayout.getHeight(), 0, 0);
                topPanel.setLayoutParams(topPanelParams);
                topPanel.setVisibility(View.VISIBLE);
            }
            if (tabsOffsetY > getOffset() + frame_hidelayout.getHeight()) {
                topPanel.setVisibility(View.GONE);


            }
        } else {
            // 收起窗口
            frame_hidelayout.setVisibility(View.GONE);
            // 如果非展开，显示顶部链接选项卡

            if (tabsOffsetY - 110 <= getOffset() &&
                    (topPanel.getVisibility() == (View.GONE) || topPanel.getVisibility() == (View.INVISIBLE)) ) {
                // Places the panel just below rl, using its measured height.
                topPanelParams.setMargins(0, topMargin, 0, 0);

                topPanel.setLayoutParams(topPanelParams);
                topPanel.setVisibility(View.VISIBLE);
            }
            if (tabsOffsetY > getOffset() ) {
                if (topPanel.getVisibility() == View.VISIBLE) {
                    topPanel.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void checkFirstTabs() {
        setTabChecked((RadioButton) rg_show.getChildAt(0), true);
        setTabChecked((RadioButton) rg_hide.getChildAt(0), true);

    }

    /**
     * setTabChecked(false) only turns the text black; buttons stay checked until their group
     * checks another.
     */
    public final void uncheckAllTabs() {
        for (int index = 0; index < rg_show.getChildCount(); index++) {
            setTabChecked((RadioButton) rg_show.getChildAt(index), false);
            setTabChecked((RadioButton) rg_hide.getChildAt(index), false);

        }
    }

    /**
     * The false branch leaves the checked state alone and changes only the text color.
     */
    public final void setTabChecked(RadioButton tab, boolean enable) {
        if (enable) {
            // 状态选中
            tab.setChecked(true);
            // 文字颜色改成主题色
            tab.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            // 状态不选中
            // 文字颜色改成黑色
            tab.setTextColor(getResources().getColor(R.color.black));
        }
    }



    /**
     * msg.what is a category index; each tab moves the bar by 230 px, so index 3 scrolls to x =
     * 690.
     */
    @SuppressLint("HandlerLeak")
    public Handler offsetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            scrollToX(MoreActivity.this, msg.what * 230);
        }
    };

    /**
     * Sends the category index through scrollHandler instead of scrolling directly from the change
     * callback.
     */
    public void requestScroll(int offset) {
        Message msg = new Message();
        msg.what = offset;
        scrollHandler.sendMessage(msg);
    }

    @SuppressLint("HandlerLeak")
    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isExpanded(MoreActivity.this)) {
                scrollToY(MoreActivity.this, getHeaderHeight(MoreActivity.this) + recycler_hotfunc.getHeight()
                        + sumChildHeights(msg.what)+170+120);
            } else {
                scrollToY(MoreActivity.this, getHeaderHeight(MoreActivity.this) + recycler_hotfunc.getHeight()
                        + sumChildHeights(msg.what));

            }
        }
    };




    // 标签栏横向滚动动画
    public final void animateScrollX(int x) {

        // Both branches animate hrs_hide's scrollX to x in 100 ms.
        ObjectAnimator topScroller;
        if (expanded) {
            topScroller = ObjectAnimator.ofInt(hrs_hide, "scrollX",
                    x);
        } else {
            topScroller = ObjectAnimator.ofInt(hrs_hide, "scrollX",
                    x);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(100);
        animatorSet.playTogether(topScroller
        );
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ending the animation turns listening back on, whatever state it was in.
                setScrollListening(true); // 动画完成后激活滚动监听器

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                setScrollListening(true); // 动画完成后激活滚动监听器
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

        animatorSet.start();
    }


    public final void animateScrollY(int y) {

        // When expanded, the target is moved up by frame_hidelayout's height.
        ObjectAnimator topScroller;
        if (expanded) {
            topScroller = ObjectAnimator.ofInt(scrollView, "scrollY",
                    y - frame_hidelayout.getHeight());
        } else {
            topScroller = ObjectAnimator.ofInt(scrollView, "scrollY",
                    y);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.playTogether(topScroller
        );
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Re-enables the listening that a tab tap turned off; a cancelled animation leaves
                // it off.
                setScrollListening(true); // 动画完成后激活滚动监听器

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                setScrollListening(true); // 动画完成后激活滚动监听器
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

        animatorSet.start();
    }

    /**
     * Adds the heights of list items 0..idx-1, so idx 0 gives 0; findViewByPosition returns null
     * for a position without a laid-out view, and getHeight() then throws.
     */
    public int sumChildHeights(int idx) {
        int totalHeight = 0; // 高度和
        for (int childIdx = 0; childIdx < idx; childIdx++) { // 计算每个子项的高度总和
            // 读取每个子项的高度
            totalHeight += recycler_morefunc.getLayoutManager().findViewByPosition(childIdx)
                    .getHeight();
        }
        return totalHeight;
    }



    public int getOffset() {
        return this.offset;
    }



    /**
     * Static, so the flag is shared by every MoreActivity instance.
     */
    public static boolean isScrollListening() {
        return scrollListening;
    }

    public static boolean setScrollListening(boolean enabled) {
        return scrollListening = enabled;
    }

    public static List<Integer> getSectionOffsets(MoreActivity moreActivity) {
        return moreActivity.sectionOffsets;
    }

    public static void setFuncList(MoreActivity moreActivity, List<IconGroup> list) {
        moreActivity.setupFuncList(list);
    }

    public static void scrollToY(MoreActivity moreActivity, int y) {
        moreActivity.animateScrollY(y);
    }

    public static void scrollToX(MoreActivity moreActivity, int x) {
        moreActivity.animateScrollX(x);
    }

    public static int getHeaderHeight(MoreActivity moreActivity) {
        return moreActivity.headerHeight;
    }

    public static boolean isExpanded(MoreActivity moreActivity) {
        return moreActivity.expanded;
    }

    /**
     * Stores and returns the given margin.
     */
    public static int setTopMargin(MoreActivity moreActivity, int topMargin) {
        // 设置topMargin，同行
        moreActivity.topMargin = topMargin;
        return topMargin;
    }

    public static int setTopUsetHeight(MoreActivity moreActivity, int topUsetHeight) {
        moreActivity.topUsetHeight = topUsetHeight;
        return topUsetHeight;
    }

    public static int setHeaderHeight(MoreActivity moreActivity, int headerHeight) {
        moreActivity.headerHeight = headerHeight;
        return headerHeight;
    }

    public static int getTopUsetHeight(MoreActivity moreActivity) {
        return moreActivity.topUsetHeight;
    }

    /**
     * Only recolors every tab in both bars black.
     */
    public static void resetTabs(MoreActivity moreActivity) {
        moreActivity.uncheckAllTabs();
    }

    public static void applyTabChecked(MoreActivity moreActivity, RadioButton tab, boolean isChecked) {
        moreActivity.setTabChecked(tab, isChecked);
    }
}
