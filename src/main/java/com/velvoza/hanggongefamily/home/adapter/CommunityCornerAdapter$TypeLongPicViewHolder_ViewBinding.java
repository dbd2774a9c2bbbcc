/*
 * Connects the views of a long-picture post row to the fields of
 * CommunityCornerAdapter.TypeLongPicViewHolder, and later disconnects them. ButterKnife.bind in
 * the holder's constructor finds this class by the holder's binary name plus "_ViewBinding" and
 * calls this constructor with the row view. Calling unbind releases the eleven view references,
 * and it may be called only once.
 */
package com.velvoza.hanggongefamily.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.AutoVerticalScrollTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

/**
 *  绑定数据 类
 */
public class CommunityCornerAdapter$TypeLongPicViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    public CommunityCornerAdapter.TypeLongPicViewHolder target;

    /**
     * Each lookup finds the child by id, casts it to the given class and throws if the view is
     * absent. The quoted field name is used only in that error message, so the long-picture layout
     * must contain every id listed here.
     */
    @UiThread
    public CommunityCornerAdapter$TypeLongPicViewHolder_ViewBinding(CommunityCornerAdapter.TypeLongPicViewHolder target, View source) {
        this.target = target;

        // 开始将数据绑定到 控件
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mImageView'", ImageView.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'head'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'name'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'date'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.item_message_count, "field 'message'", TextView.class);
        target.read = Utils.findRequiredViewAsType(source, R.id.item_read_count, "field 'read'", TextView.class);
        target.mLayoutHolder = Utils.findRequiredViewAsType(source, R.id.item_ll_holder, "field 'mLayoutHolder'", LinearLayout.class);
        target.autoText = Utils.findRequiredViewAsType(source, R.id.item_tv_tips, "field 'autoText'", AutoVerticalScrollTextView.class);
        target.mTxtClick = Utils.findRequiredViewAsType(source, R.id.item_text_click, "field 'mTxtClick'", TextView.class);
        target.mLayoutComments = Utils.findRequiredViewAsType(source, R.id.ll_comments, "field 'mLayoutComments'", LinearLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        CommunityCornerAdapter.TypeLongPicViewHolder target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the check above fails on any later call.
        this.target = null;

        // 清空控件
        target.mTitle = null;
        target.mImageView = null;
        target.head = null;
        target.name = null;
        target.date = null;
        target.message = null;
        target.read = null;
        target.mLayoutHolder = null;
        target.autoText = null;
        target.mTxtClick = null;
        target.mLayoutComments = null;

    }
}
