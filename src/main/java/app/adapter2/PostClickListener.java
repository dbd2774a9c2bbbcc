/*
 * Row click handler for post lists: it captures the adapter, the post and the holder, and on each
 * tap it passes the post and the holder's current adapter position to the adapter's item listener.
 */
package app.adapter2;

import android.view.View;

import app.family.model.PagedResponse;

class PostClickListener implements View.OnClickListener {

    private final PostListAdapter adapter;
    private final PagedResponse.Post item;
    private final com.chad.library.adapter.base.BaseViewHolder holder;

    public PostClickListener(PostListAdapter adapter, PagedResponse.Post item, com.chad.library.adapter.base.BaseViewHolder holder) {

        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        PostListAdapter.getListener(this.adapter).onItemClick(this.item, holder.getAdapterPosition());
    }
}
