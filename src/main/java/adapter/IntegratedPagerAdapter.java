package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velvoza.hanggongefamily.adapter.MainPagerAdapter;

import java.util.List;

/**
 * The pages of the points screen, one fragment each.
 */
public class IntegratedPagerAdapter extends MainPagerAdapter {

    public IntegratedPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
