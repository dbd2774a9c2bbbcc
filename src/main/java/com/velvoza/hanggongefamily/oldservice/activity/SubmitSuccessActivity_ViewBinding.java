/*
 * Stores the activity's tool_bar view in its mToolBar field, and unbind clears it again.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import android.view.View;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class SubmitSuccessActivity_ViewBinding implements Unbinder {
    public SubmitSuccessActivity target;

    @UiThread
    public SubmitSuccessActivity_ViewBinding(SubmitSuccessActivity target) {
        // Searches the window's decor view, so the activity's content must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitSuccessActivity_ViewBinding(SubmitSuccessActivity target, View source) {
        this.target = target;

        // Throws if tool_bar is absent or is not a ToolBar, and names mToolBar in the message.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitSuccessActivity target = this.target;
        // target is nulled before the field below, so calling unbind a second time throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolBar = null;
    }
}
