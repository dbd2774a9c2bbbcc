/*
 * Shows a list of posts, one row each, with title, content as plain text and state.
 * onCreateViewHolder inflates the row and binds its three text views through ButterKnife, and
 * onBindViewHolder fills them from the post at that position.
 */
package com.velvoza.hanggongefamily.user.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.family.model.PagedResponse.Post;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvoza.hanggongefamily.R;

import java.util.List;

public class UserPostAdapter extends RecyclerView.Adapter<UserPostAdapter.PostUserViewHolder> {

    /**
     * Kept as given; null counts as an empty list.
     */
    public List<Post> items;

    public UserPostAdapter(List<Post> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(UserPostAdapter.PostUserViewHolder holder, int position) {
        Post post = items.get(position);
        holder.title.setText(post.getTitle());
        // Html.fromHtml parses the content as HTML and toString drops the markup, so tags never
        // appear in the row.
        String content = Html.fromHtml(post.getContent()).toString();
        holder.content.setText(content);
        holder.state.setText(post.getState());
    }

    @Override
    public UserPostAdapter.PostUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_user, parent, false);
        return new PostUserViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class PostUserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_content)
        TextView content;
        @BindView(R.id.tv_state)
        TextView state;

        public PostUserViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView; they are null until this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
