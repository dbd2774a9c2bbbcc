/*
 * Switches bottom-tab fragments inside one container when the RadioGroup's checked button changes,
 * mapping the button's child position to the same position in the fragment list. Each switch is
 * one transaction. It adds the chosen fragment the first time and otherwise only shows and hides,
 * so fragments keep their views and state between switches.
 */
package com.velvoza.hanggongefamily.utils;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Bottom tabs of the older main screen: checking the i-th button of the RadioGroup shows the i-th
 * fragment in the container (added once, the others hidden).
 */
public class TabNavigator implements RadioGroup.OnCheckedChangeListener {
    private final FragmentManager manager;
    private final List<Fragment> fragments;
    private final int containerId;

    public TabNavigator(FragmentManager manager, List<Fragment> fragments, int containerId, RadioGroup group) {
        this.manager = manager;
        this.fragments = fragments;
        this.containerId = containerId;
        group.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // This is the position among all the group's children, so children that are not buttons
        // shift the mapping.
        int index = group.indexOfChild(group.findViewById(checkedId));
        // Also covers checkedId -1 when the group is cleared, since no view is found and the index
        // is -1.
        if (index < 0 || index >= fragments.size()) return;
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) transaction.add(containerId, fragment);
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // Allows switching after the activity saved its state, though such a switch may be lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }
}
