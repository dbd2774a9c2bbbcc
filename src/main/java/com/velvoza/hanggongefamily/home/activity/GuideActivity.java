/*
 * Shows the guide images in a pager whose pages are plain ImageViews created on demand. A page
 * listener shows the start button only on the last page. btnStart records the first-run flag that
 * SplashActivity checks and forwards the splash's "bean" extra to the main screen.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.newpro.MainActivity;

import app.util2.UserSession;

/**
 * First-run guide: a pager of guide pages; the start button shows on the last page, marks the
 * guide as seen and opens the main screen with the promotions the splash handed on.
 */
public class GuideActivity extends BaseActivity {
    /**
     * The pager's page count comes from this array's length, so adding an image adds a page and
     * moves where the start button appears.
     */
    public static final int[] PAGES = {R.drawable.guide_page1, R.drawable.guide_page2, R.drawable.guide_page3};

    public ViewPager mViewPager;
    public Button mButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_new;
    }

    @Override
    public void init() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, so identity comparison is enough to
                // match them.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(GuideActivity.this);
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(PAGES[position]);
                // The view is added to the container before it is returned; the pager expects
                // instantiateItem to do this.
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page the pager drops, so only the pages it keeps around stay in the
                // container.
                container.removeView((View) object);
            }
        });
        // Hidden at first because the listener fires only when the page changes, not for the
        // opening page 0.
        mButton.setVisibility(View.GONE);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages, only position 2 shows the button; swiping back to 0 or 1 hides
                // it again.
                mButton.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void btnStart() {
        // The key is shared with SplashActivity, so after this call the splash goes straight to
        // the main screen on later runs.
        UserSession.putBoolean(this, SplashActivity.FIRST_RUN_DONE, true);
        // Passes the promotions on unchanged; a null extra reaches MainActivity as null.
        startActivity(new Intent(this, MainActivity.class).putExtra("bean", getIntent().getSerializableExtra("bean")));
        finish();
    }
}
