/*
 * Looks up the post list screen's toolbar, RecyclerView, swipe layout and placeholder text in the
 * given view and assigns them to a PostListActivity's fields. unbind nulls them again and does
 * nothing else, because there are no click listeners here. The one-argument constructor uses the
 * activity window's decor view as the search root, so it needs the activity's layout to be set
 * already.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class PostListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; a second unbind finds it null and throws.
     */
    public PostListActivity target;

    @UiThread
    public PostListActivity_ViewBinding(PostListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostListActivity_ViewBinding(PostListActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view has another type, so the activity
        // never receives a null or mistyped field.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mLoadLayout'", SwipeToLoadLayout.class);
        target.mTvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'mTvPlaceHolder'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mRecyclerView = null;
        target.mLoadLayout = null;
        target.mTvPlaceHolder = null;
    }
}
