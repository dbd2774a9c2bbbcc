/*
 * A filter screen for service stations with two drop-down selectors, one for distance areas and
 * one for mechanism type, that slide over a list. A cap view sits behind them and closes them when
 * tapped. areaExpanded and mechanismExpanded record which selector is open, and the toggle methods
 * keep at most one open. Switching from one selector to the other collapses the first without the
 * end listener, so the cap stays visible. Back and search taps close any open selector before
 * doing their normal action.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;

import app.popup.BaseRecyclerAdapter;
import app.popup.ItemViewHolder;

import app.family.model.FilterItem;

import app.util2.AnimationFactory;

import java.util.ArrayList;
import java.util.List;

public class ServiceStationListActivity extends BaseActivity {
    @BindView(R.id.ll_search)
    LinearLayout mLayoutSearch;
    @BindView(R.id.ll_condition)
    LinearLayout mLayoutCondition;
    @BindView(R.id.tv_area)
    TextView mTvSelectArea;
    @BindView(R.id.tv_mechanism_style)
    TextView mTvSelectMechanism;
    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout mLoadLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_area_selector)
    LinearLayout mLayoutAreaSelector;
    @BindView(R.id.recycler_view_area)
    RecyclerView mRecyclerViewArea;
    @BindView(R.id.radio_group_area)
    RadioGroup mRadioGroupArea;
    @BindView(R.id.recycler_view_mechanism)
    RecyclerView mRecyclerViewMechanism;
    @BindView(R.id.view_caps)
    View viewCaps;

    /**
     * Filled by initData with five fixed options, the first ("全部") pre-selected. It must be filled
     * before initAreaRecycler hands it to the adapter.
     */
    public List<FilterItem> areaList = new ArrayList<>();
    public boolean areaExpanded;
    public boolean mechanismExpanded;


    @Override
    public int getLayoutId() {
        return R.layout.activity_service_station_list;
    }

    @Override
    public void init() {
        // initData must run before initAreaRecycler so the adapter starts with the five options.
        initView();
        initData();
        initAreaRecycler();
        setupRadioListener();

    }

    public final void initData() {
        areaList.add(new FilterItem(true, "全部"));
        areaList.add(new FilterItem(false, "500米"));
        areaList.add(new FilterItem(false, "1000米"));
        areaList.add(new FilterItem(false, "2000米"));
        areaList.add(new FilterItem(false, "5000米"));
    }

    public final void initView() {
        //置于顶层
        mLayoutCondition.bringToFront();
        // bringToFront lifts the condition bar and then the search bar above their siblings; the
        // later call ends up on top.
        mLayoutSearch.bringToFront();
        // Selects the first radio button so the group starts with a checked item.
        mRadioGroupArea.check(mRadioGroupArea.getChildAt(0).getId());
    }


    @OnClick({R.id.iv_back, R.id.rl_search, R.id.rl_area, R.id.rl_mechanism_style
            , R.id.view_caps})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // With a selector open, back only closes it, and a second back then finishes the
                // screen.
                if (mechanismExpanded || areaExpanded) {
                    collapsePopups();
                } else {
                    finish();
                }
                break;
            case R.id.rl_search:
                if (mechanismExpanded || areaExpanded) {
                    collapsePopups();
                } else {
                    startActivity(new Intent(this, SearchServiceActivity.class));
                }
                break;
            case R.id.rl_area:
                toggleAreaSelector();
                break;
            case R.id.rl_mechanism_style:
                toggleMechanismSelector();
                break;
            case R.id.view_caps:
                collapsePopups();
                break;
        }
    }

    /**
     * When neither selector is open, it shows the cap and expands. When area is open, it collapses
     * with the listener, which hides the cap after the slide-up. When mechanism is open, it
     * collapses mechanism without the listener, so the cap stays, and expands area.
     */
    public final void toggleAreaSelector() {
        if (areaExpanded) {
            collapseAreaSelector(true);
        } else if (mechanismExpanded) {
            collapseMechanismSelector(false);
            expandAreaSelector();
        } else {
            viewCaps.setVisibility(View.VISIBLE);
            expandAreaSelector();
        }
    }


    public final void toggleMechanismSelector() {
        if (mechanismExpanded) {
            collapseMechanismSelector(true);
        } else if (areaExpanded) {
            collapseAreaSelector(false);
            expandMechanismSelector();
        } else {
            viewCaps.setVisibility(View.VISIBLE);
            expandMechanismSelector();
        }
    }

    /**
     * The flags are cleared here and cleared again inside each collapse method. The true argument
     * hides the cap once the animation ends.
     */
    public final void collapsePopups() {
        if (areaExpanded) {
            areaExpanded = false;
            collapseAreaSelector(true);
        }
        if (mechanismExpanded) {
            mechanismExpanded = false;
            collapseMechanismSelector(true);
        }
    }


    public final void expandAreaSelector() {
        areaExpanded = true;
        setArrowIcon(mTvSelectArea, false);
        mLayoutAreaSelector.setVisibility(View.VISIBLE);
        // The view is shown at once and the slide-down animation is attached to it.
        mLayoutAreaSelector.setAnimation(AnimationFactory.getInstance().createSlideDown());
    }

    /**
     * Pass true to hide the cap when the slide-up ends. Pass false when the other selector is
     * about to open and the cap must stay.
     */
    public final void collapseAreaSelector(boolean withEndListener) {
        areaExpanded = false;
        setArrowIcon(mTvSelectArea, true);
        mLayoutAreaSelector.setVisibility(View.GONE);
        if (withEndListener) {
            mLayoutAreaSelector.setAnimation(AnimationFactory.getInstance().createSlideUpFadeWithListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewCaps.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            }));
        } else {
            mLayoutAreaSelector.setAnimation(AnimationFactory.getInstance().createSlideUpFade());
        }
    }


    public final void expandMechanismSelector() {
        mechanismExpanded = true;
        setArrowIcon(mTvSelectMechanism, false);
        // For mechanism the animated view is the RecyclerView itself, not a wrapper layout.
        mRecyclerViewMechanism.setVisibility(View.VISIBLE);
        mRecyclerViewMechanism.setAnimation(AnimationFactory.getInstance().createSlideDown());
    }

    public final void collapseMechanismSelector(boolean withEndListener) {
        mechanismExpanded = false;
        setArrowIcon(mTvSelectMechanism, true);
        mRecyclerViewMechanism.setVisibility(View.GONE);
        if (withEndListener) {
            mRecyclerViewMechanism.setAnimation(AnimationFactory.getInstance().createSlideUpFadeWithListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewCaps.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            }));
        } else {
            mRecyclerViewMechanism.setAnimation(AnimationFactory.getInstance().createSlideUpFade());
        }

    }


    /**
     * Puts the arrow in the right drawable slot: icon_bottom_gray when up is true (collapsed) and
     * icon_top_gray when up is false (expanded).
     */
    public final void setArrowIcon(TextView textView, boolean up) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, up ?
                getResources().getDrawable(R.mipmap.icon_bottom_gray) :
                getResources().getDrawable(R.mipmap.icon_top_gray), null);
    }


    public final void initAreaRecycler() {
        mRecyclerViewArea.setLayoutManager(getLayoutManager());
        RecyclerViewDivider dividerItemDecoration = new RecyclerViewDivider(this);
        // Passes a color resource id, not a resolved color value.
        dividerItemDecoration.setDividerColor(R.color.gray_line);
        mRecyclerViewArea.addItemDecoration(dividerItemDecoration);
        mRecyclerViewArea.setAdapter(new BaseRecyclerAdapter<FilterItem>(this, areaList, R.layout.item_popup_seletor) {
            @Override
            public void bindItem(ItemViewHolder holder, FilterItem item) {
                holder.setText(R.id.popup_area_tv, item.condition);
                // A selected item gets the theme color and the icon_select drawable. Other items
                // keep the item layout's defaults.
                if (item.isSelect) {
                    holder.setTextColor(R.id.popup_area_tv, R.color.theme_color);
                    Drawable drawable = holder.itemView.getContext().getResources().getDrawable(R.mipmap.icon_select);
                    holder.setTextDrawable(R.id.popup_area_tv, drawable);
                }
            }
        });
    }

    public final void setupRadioListener() {
        mRadioGroupArea.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                group.getChildAt(0).getId();
            }
        });
    }

}
