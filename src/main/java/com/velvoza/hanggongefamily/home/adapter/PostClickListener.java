/*
 * Forwards a row tap to the adapter's item listener, passing the post and the position captured
 * when the row was bound.
 */
package com.velvoza.hanggongefamily.home.adapter;

import android.view.View;

import app.family.model.PagedResponse;

public class PostClickListener implements View.OnClickListener {
    public final CommunityCornerAdapter adapter;
    public final PagedResponse.Post post;
    public final int position;

    public PostClickListener(CommunityCornerAdapter adapter, PagedResponse.Post post, int position) {
        this.adapter = adapter;
        this.post = post;
        this.position = position;
    }

    /**
     * Uses the position from bind time rather than reading it again at click time.
     */
    public void onClick(View v) {
        CommunityCornerAdapter.getListener(this.adapter).onItemClick(this.post, this.position);
    }
}
