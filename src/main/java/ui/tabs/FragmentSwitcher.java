/*
 * Shows one fragment at a time according to the selected vertical tab. updateFragments adds
 * fragments not yet in the FragmentManager when a container id is set, shows the selected one,
 * hides the rest and runs the transaction at once. The TabListener's b callback calls
 * updateFragments on tab changes. release removes every fragment and clears all references, so
 * nothing may be called afterwards.
 */
package ui.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.xuexiang.xui.widget.tabbar.VerticalTabLayout;
import com.xuexiang.xui.widget.tabbar.vertical.TabView;

import java.util.List;

public class FragmentSwitcher {

    public FragmentManager fragmentManager;

    public List<Fragment> fragments;

    public VerticalTabLayout tabLayout;
    public VerticalTabLayout.i_2 tabListener;

    /**
     * Zero, the int default, means no container: updateFragments then adds nothing and only shows
     * and hides fragments already added elsewhere.
     */
    public int containerId;

    public FragmentSwitcher(FragmentManager fragmentManager, List<Fragment> fragments, VerticalTabLayout tabLayout) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.tabLayout = tabLayout;

        tabListener = new TabListener();
        this.tabLayout.l(tabListener);
    }

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId, List<Fragment> fragments, VerticalTabLayout tabLayout) {
        this(fragmentManager, fragments, tabLayout);

        // Must be set before updateFragments runs; the delegated constructor leaves it 0, so an
        // earlier call would add nothing.
        this.containerId = containerId;

        updateFragments();
    }

    /**
     * Shows the fragment of the selected tab (or the last one) and hides the others.
     */
    public void updateFragments() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        int currentPosition = tabLayout.getSelectedTabPosition();

        List<Fragment> addedFragments = fragmentManager.getFragments();

        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);

            // Only fragments missing from fragmentManager.getFragments() are passed to b(); a null list
            // counts as none present.
            if (addedFragments == null || !addedFragments.contains(fragment)) {
                if (containerId != 0) {
                    fragmentTransaction.add(containerId, fragment);
                }
            }

            // Shows index currentPosition when it is in range and otherwise the last fragment; for
            // example, with 3 fragments and position 5, index 2 is shown. A negative position
            // matches no index and leaves every fragment hidden.
            if (fragments.size() > currentPosition && i == currentPosition ||
                    fragments.size() <= currentPosition && i == fragments.size() - 1) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.hide(fragment);
            }
        }

        fragmentTransaction.commit();
        // Runs the committed transaction now, so fragments are shown or hidden before this method
        // returns.
        fragmentManager.executePendingTransactions();
    }

    public void release() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            fragmentTransaction.remove(fragment);
        }
        fragmentTransaction.commit();
        fragmentManager.executePendingTransactions();

        fragmentManager = null;
        fragments = null;

        // tabListener is still set at this point, so the same instance given to tabLayout.l in the
        // constructor is passed to tabLayout.u before the references are cleared.
        tabLayout.u(tabListener);
        tabListener = null;
        tabLayout = null;
    }

    public class TabListener implements VerticalTabLayout.i_2 {

        @Override
        public void a(TabView tabView, int position) {

        }

        @Override
        public void b(TabView tabView, int position) {
            updateFragments();
        }

        @Override
        public void c(TabView tabView, int position) {

        }

    }

}
