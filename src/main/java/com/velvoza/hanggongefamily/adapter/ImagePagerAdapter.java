/*
 * Pages over a fixed list of prebuilt ImageViews. Each page adds the view at its index to the
 * container and returns that view as the page key. isViewFromObject then matches the key by
 * identity.
 */
package com.velvoza.hanggongefamily.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the older guide: one ImageView each.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final List<ImageView> images;

    public ImagePagerAdapter(List<ImageView> images, Context context) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The list's ImageView instance itself becomes the page. A view can have only one parent,
        // so destroyItem must detach it before the same page is instantiated again.
        container.addView(images.get(position));
        return images.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view. The ImageView stays in the list and is added back when its page
        // returns.
        container.removeView((View) object);
    }
}
