/*
 * Shows a two-tab screen: a RadioGroup serves as the tab bar, and each of its first two buttons
 * selects one of two fragments placed in a container. init builds the fragment list before the
 * views, because the check-change listener and the first simulated click both index into that
 * list. Selecting a tab underlines its button, clears the underline on the others and switches
 * fragments with hide and show, so each fragment is added once and keeps its state while hidden.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.graphics.drawable.Drawable;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.user.fragment.StoreActFragment;
import com.velvoza.hanggongefamily.user.fragment.StorePostFragment;
import com.velvoza.hanggongefamily.widget.ToolBar;

import java.util.ArrayList;
import java.util.List;

public class StoreActivity extends BaseActivity{

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    /**
     * Index into fragments of the one now shown; -1 until the first switch, which then has nothing
     * to hide.
     */
    public int currentIndex = -1;
    public List<Fragment> fragments;
    /**
     * 为分段按钮设置或清除下划线
     */
    public final void setButtonIndicator(RadioButton rb, boolean checked) {
        Drawable drawable = getResources().getDrawable(R.drawable.bottom_indicator);
        if (checked) {
            rb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        } else{
            rb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
    /**
     * 选择并切换Fragment
     */
    public final void switchToFragment(int p) {
        // Reselecting the tab already shown does nothing, so no transaction is built.
        if(p == currentIndex){
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fg = fragments.get(p);
        if (!fg.isAdded()) {// 判断该fragment是否添加过到activity中,避免重复添加
            ft.add(R.id.container, fg);
        }
        if (currentIndex != -1){
            ft.hide(fragments.get(currentIndex));
        }
        // Example: going from 0 to 1 adds fragment 1 if it is not yet added, hides fragment 0 and
        // shows fragment 1, then currentIndex becomes 1.
        ft.show(fg);
        ft.commit();//提交事务
        currentIndex = p;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store;
    }

    @Override
    public void init() {
        initData();
        initView();
    }
    public final void initData() {
        fragments = new ArrayList<Fragment>();
        fragments.add(StoreActFragment.newInstance());
        fragments.add(StorePostFragment.newInstance());
    }
    public final void initToolbar() {
        mToolBar.setTitle("收藏");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }
    public final void initView() {
        initToolbar();
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Child i of the group is paired with fragments.get(i), so the group's first
                // children must be RadioButtons in the same order as the list.
                for (int i = 0; i < fragments.size(); i++) {
                    if(mRadioGroup.getChildAt(i).getId() == checkedId){
                        mRadioGroup.check(mRadioGroup.getChildAt(i).getId());
                        RadioButton childAt = (RadioButton) mRadioGroup.getChildAt(i);
                        setButtonIndicator(childAt,true);
                        switchToFragment(i);
                    }else{
                        RadioButton childAt = (RadioButton) mRadioGroup.getChildAt(i);
                        setButtonIndicator(childAt,false);
                    }
                }
            }
        });
        // Clicking the first button checks it, which fires the listener above and shows the first
        // fragment.
        mRadioGroup.getChildAt(0).performClick();
    }
}
