/*
 * Connects the eleven views of a text-only post row to CommunityCornerAdapter.TypeNoPicViewHolder,
 * and disconnects them again on unbind. ButterKnife.bind, called from the holder's constructor,
 * locates this class through the holder's binary name and runs the constructor. The adapter
 * inflates the same layout for both text-only view types, so that one layout must supply every id
 * used here.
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

public class CommunityCornerAdapter$TypeNoPicViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which is the only place it is cleared.
     */
    public CommunityCornerAdapter.TypeNoPicViewHolder target;

    /**
     * Each required lookup fails with an exception naming the quoted field if its id is missing or
     * has another view class, so a layout change that drops an id breaks binding at holder
     * creation rather than at bind time.
     */
    @UiThread
    public CommunityCornerAdapter$TypeNoPicViewHolder_ViewBinding(CommunityCornerAdapter.TypeNoPicViewHolder target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'mContent'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mName'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'mDate'", TextView.class);
        target.mReadCount = Utils.findRequiredViewAsType(source, R.id.item_read_count, "field 'mReadCount'", TextView.class);
        target.mMessageCount = Utils.findRequiredViewAsType(source, R.id.item_message_count, "field 'mMessageCount'", TextView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mIvHead'", ImageView.class);
        target.mLayoutHolder = Utils.findRequiredViewAsType(source, R.id.item_ll_holder, "field 'mLayoutHolder'", LinearLayout.class);
        target.autoText = Utils.findRequiredViewAsType(source, R.id.item_tv_tips, "field 'autoText'", AutoVerticalScrollTextView.class);
        target.mTxtClick = Utils.findRequiredViewAsType(source, R.id.item_text_click, "field 'mTxtClick'", TextView.class);
        target.mLayoutComments = Utils.findRequiredViewAsType(source, R.id.ll_comments, "field 'mLayoutComments'", LinearLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        CommunityCornerAdapter.TypeNoPicViewHolder target = this.target;
        // Unbinding twice is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the binding's own reference first makes any later unbind hit the check above.
        // The holder's view fields are then cleared so it no longer points at the row's views.
        this.target = null;


        target.mTitle = null;
        target.mContent = null;
        target.mName = null;
        target.mDate = null;
        target.mReadCount = null;
        target.mMessageCount = null;
        target.mIvHead = null;
        target.mLayoutHolder = null;
        target.autoText = null;
        target.mTxtClick = null;
        target.mLayoutComments = null;

    }
}
