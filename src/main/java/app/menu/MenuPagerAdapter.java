/*
 * Supplies exactly two pages, each a fresh RecyclerView laid out as a vertical three-column grid
 * with its own IconAdapter using the item_menu layout. The page view doubles as the page key, so
 * the ViewPager matches views by identity. When a page is destroyed, that same view is removed
 * from the container.
 */
package app.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.velvoza.hanggongefamily.R;

import listadapters.IconAdapter;
import listener.MenuItemCallback;

public class MenuPagerAdapter extends PagerAdapter {

    public Context context;
    public MenuItemCallback callback;

    public MenuPagerAdapter(Context context, MenuItemCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new list is built each time a page is instantiated, so nothing on it survives being
        // destroyed and recreated.
        RecyclerView pageView = new RecyclerView(context);
        GridLayoutManager manager = new GridLayoutManager(context,3,GridLayoutManager.VERTICAL,false);
        pageView.setLayoutManager(manager);
        IconAdapter iconAdapter = new IconAdapter(context, R.layout.item_menu);
        pageView.setAdapter(iconAdapter);
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }
}
