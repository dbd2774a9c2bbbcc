/*
 * Binds four of MedicalApplyListActivity's views by id into its fields in the constructor, and
 * clears those fields again in unbind. unbind can run only once; a second call throws
 * IllegalStateException.
 */
package com.velvoza.hanggongefamily.lifeservice.activity;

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

public class MedicalApplyListActivity_ViewBinding implements Unbinder {

    public MedicalApplyListActivity target;

    @UiThread
    public MedicalApplyListActivity_ViewBinding(MedicalApplyListActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicalApplyListActivity_ViewBinding(MedicalApplyListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted field name only labels that error.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'mPlaceHolder'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicalApplyListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a second unbind fail the null check
        // above.
        this.target = null;

        target.mToolBar = null;
        target.mSwipeToLoadLayout = null;
        target.mRecyclerView = null;
        target.mPlaceHolder = null;
    }
}
