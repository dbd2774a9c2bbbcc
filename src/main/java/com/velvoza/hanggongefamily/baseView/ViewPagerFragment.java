/*
 * Defers a fragment's data loading until its page becomes visible in a pager, and signals an
 * unload when the page is hidden again. Subclasses must assign rootView, because
 * setUserVisibleHint ignores changes while it is null, and must override lazyLoad. onViewCreated
 * covers a page that is already visible when its view is made.
 */
package com.velvoza.hanggongefamily.baseView;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;

/**
 * 延迟加载Fragment
 */
public abstract class ViewPagerFragment extends Fragment {
    /**
     * 标志位，View已经初始化完成
     */
    private boolean viewReady;
    /**
     * 标志位，已加载到Page
     */
    private boolean lazyLoaded;

    /**
     * Fragment的根View
     */
    protected View rootView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView == null) {
            //如果view为空，则onCreateView还未被调用
            return;
        }
        viewReady = true;
        if (isVisibleToUser) {
            lazyLoad(true);
            lazyLoaded = true;
        } else if (lazyLoaded) {
            lazyLoad(false);
            lazyLoaded = false;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetFlags();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // viewReady stays false until a visibility change arrives with rootView set. This branch
        // therefore loads a page that was visible before any such change reached it.
        if (!viewReady && getUserVisibleHint()) {
            lazyLoad(true);
            lazyLoaded = true;
        }
    }

    /**
     * 加载时切换或者回收
     *
     * @param load true 数据加载 false 数据回收
     */
    protected void lazyLoad(boolean load) {
    }

    private void resetFlags() {
        viewReady = false;
        lazyLoaded = false;
    }
}
