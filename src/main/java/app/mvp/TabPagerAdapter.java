/*
 * Serves a fixed list of fragments and optional titles to a ViewPager through
 * FragmentPagerAdapter. It copies the list at construction, and getItem throws for a position
 * outside it.
 */
package app.mvp;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public List<Fragment> fragments = new ArrayList<>();
    public String[] titles;

    public TabPagerAdapter(androidx.fragment.app.FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        // Copies the references, so later changes to the caller's list do not change the pages.
        this.fragments.clear();
        this.fragments.addAll(fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Example: with three fragments and two titles, position 2 gets an empty title.
        if (titles != null && titles.length > position) {
            return titles[position];
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
