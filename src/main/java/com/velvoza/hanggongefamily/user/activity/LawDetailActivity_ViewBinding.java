/*
 * Looks up LawDetailActivity's toolbar, recycler view and seven text views in its view tree and
 * assigns them to the activity's fields when constructed. unbind sets those fields back to null,
 * so they are usable only between construction and unbind.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class LawDetailActivity_ViewBinding implements Unbinder {
    public LawDetailActivity target;

    @UiThread
    public LawDetailActivity_ViewBinding(LawDetailActivity target) {
        // The window's decor view is the lookup root, so the activity's layout must already be set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LawDetailActivity_ViewBinding(LawDetailActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // findRequiredViewAsType throws when an id is absent or of the wrong class, so
        // listFilteringNull receives seven views. The list keeps their order, from tv_state at
        // index 0 to tv_reason at index 6, which is the order fillData indexes by.
        target.mTvList = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_cert_no, "field 'mTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvList'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        LawDetailActivity target = this.target;
        // A second unbind call fails here because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mRecyclerView = null;
        target.mTvList = null;
    }
}
