/*
 * Connects each view field of UserActDetailActivity to its view in the layout, and clears them
 * again. The one-argument constructor uses the activity's decor view as the search root and
 * delegates to the two-argument constructor. That constructor finds every view by id, casts it to
 * the field's type, and fails with the given field description if a view is missing or has another
 * class. unbind may run only once: it drops the target reference and nulls each field, and a
 * second call throws IllegalStateException.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class UserActDetailActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound; it becomes null in unbind, which is how a repeated unbind is
     * detected.
     */
    UserActDetailActivity target;

    @UiThread
    public UserActDetailActivity_ViewBinding(UserActDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserActDetailActivity_ViewBinding(UserActDetailActivity target, View source) {
        this.target = target;

        // Each id must exist under the source view with a matching class; the quoted text names
        // the field in the error raised when it does not.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
        target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mImageView'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mOpenTime = Utils.findRequiredViewAsType(source, R.id.date_and_open_time, "field 'mOpenTime'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
        target.mTvReasonHolder = Utils.findRequiredViewAsType(source, R.id.tv_reason_holder, "field 'mTvReasonHolder'", TextView.class);
        target.mReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mReason'", TextView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mTvIDCard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'mTvIDCard'", TextView.class);
        target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserActDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mState = null;
        target.mImageView = null;
        target.mTitle = null;
        target.mOpenTime = null;
        target.mAddress = null;
        target.mTvReasonHolder = null;
        target.mReason = null;
        target.mTvTips = null;
        target.mName = null;
        target.mTvIDCard = null;
        target.mTvPhoneNumber = null;
    }
}
