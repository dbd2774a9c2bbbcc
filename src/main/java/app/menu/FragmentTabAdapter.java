/*
 * Pages over a caller-supplied list of fragments, returning the same instance for each position.
 */
package app.menu;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.mvp.BaseFragment;

import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    public List<BaseFragment> fragments;

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

    public FragmentTabAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * The empty body skips the base class's detach, so fragments that leave the offscreen range
     * stay attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
