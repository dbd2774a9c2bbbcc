/*
 * Binds a PublishMessageActivity's toolbar and its four text inputs from the given view, and
 * unbind clears both fields. The inputs go into one list in the order title, summary, link,
 * reason, and the activity reads them by index. The one-argument constructor searches the activity
 * window's decor view.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class PublishMessageActivity_ViewBinding implements Unbinder {

    public PublishMessageActivity target;

    @UiThread
    public PublishMessageActivity_ViewBinding(PublishMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishMessageActivity_ViewBinding(PublishMessageActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
        // Each input is first found as a required view, so a missing id fails here.
        // listFilteringNull then drops nulls, which cannot remain after those checks, so the list
        // has four entries whenever construction succeeds.
        target.mEditTextList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'mEditTextList'", EditText.class), Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'mEditTextList'", EditText.class), Utils.findRequiredViewAsType(source, R.id.edt_link, "field 'mEditTextList'", EditText.class), Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'mEditTextList'", EditText.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishMessageActivity target = this.target;
        // A second unbind throws here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mEditTextList = null;

    }
}
