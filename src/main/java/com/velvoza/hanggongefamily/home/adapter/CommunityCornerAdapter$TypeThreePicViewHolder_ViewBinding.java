/*
 * Connects the thirteen views of a three-image post row, including three image slots, to
 * CommunityCornerAdapter.TypeThreePicViewHolder. ButterKnife.bind in the holder's constructor
 * resolves this class from the holder's binary name with "_ViewBinding" appended and calls its
 * constructor with the inflated row. Calling unbind reverses every assignment and works only once
 * per binding.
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

public class CommunityCornerAdapter$TypeThreePicViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is null only after unbind.
     */
    public CommunityCornerAdapter.TypeThreePicViewHolder target;

    /**
     * Every id must exist in the three-image layout with the stated view type. Otherwise the
     * lookup throws, and the quoted field name appears in the message to show which binding
     * failed.
     */
    @UiThread
    public CommunityCornerAdapter$TypeThreePicViewHolder_ViewBinding(CommunityCornerAdapter.TypeThreePicViewHolder target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mName'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'mDate'", TextView.class);
        target.mMessageCount = Utils.findRequiredViewAsType(source, R.id.item_message_count, "field 'mMessageCount'", TextView.class);
        target.mReadCount = Utils.findRequiredViewAsType(source, R.id.item_read_count, "field 'mReadCount'", TextView.class);
        // The three image slots are bound separately; onBindViewHolder later gives all three the
        // same layout parameters.
        target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.item_image1, "field 'mImageView1'", ImageView.class);
        target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.item_image2, "field 'mImageView2'", ImageView.class);
        target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.item_image3, "field 'mImageView3'", ImageView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mIvHead'", ImageView.class);
        target.mLayoutHolder = Utils.findRequiredViewAsType(source, R.id.item_ll_holder, "field 'mLayoutHolder'", LinearLayout.class);
        target.autoText = Utils.findRequiredViewAsType(source, R.id.item_tv_tips, "field 'autoText'", AutoVerticalScrollTextView.class);
        target.mTxtClick = Utils.findRequiredViewAsType(source, R.id.item_text_click, "field 'mTxtClick'", TextView.class);
        target.mLayoutComments = Utils.findRequiredViewAsType(source, R.id.ll_comments, "field 'mLayoutComments'", LinearLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        CommunityCornerAdapter.TypeThreePicViewHolder target = this.target;
        // Guards against a repeated unbind by throwing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later call throws, then each of the thirteen holder fields is
        // set to null so the holder drops its view references.
        this.target = null;

        target.mTitle = null;
        target.mName = null;
        target.mDate = null;
        target.mMessageCount = null;
        target.mReadCount = null;
        target.mImageView1 = null;
        target.mImageView2 = null;
        target.mImageView3 = null;
        target.mIvHead = null;
        target.mLayoutHolder = null;
        target.autoText = null;
        target.mTxtClick = null;
        target.mLayoutComments = null;

    }
}
