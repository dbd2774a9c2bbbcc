/*
 * Binds DealActivity's toolbar, result image, result text and confirm button from the layout into
 * the activity's fields, and routes debounced clicks on the confirm button to confirm(). unbind,
 * allowed once, nulls those fields and removes the listener so the activity can be released.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class DealActivity_ViewBinding implements Unbinder {
    public DealActivity target;

    public View viewConfirm;

    @UiThread
    public DealActivity_ViewBinding(DealActivity target) {
        // Uses the window's decor view as the search root for every id below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DealActivity_ViewBinding(final DealActivity target, View source) {
        this.target = target;

        View view;
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        // One lookup serves both the btnConfirm field and the click handler; castView then checks
        // that the found view is a Button.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DealActivity target = this.target;
        // target is nulled on the next line, so a second unbind reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.img = null;
        target.tvResult = null;
        target.btnConfirm = null;

        // The listener captures target, so it is detached before the view reference is dropped.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
