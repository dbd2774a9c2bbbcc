/*
 * Binds a list of MessageBean entries to item_v1_detail rows and passes row taps to a listener.
 * The adapter keeps the list object it was given, not a copy, and no method here edits it. A
 * caller that changes that list must notify the adapter itself.
 */
package com.velvoza.hanggongefamily.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.bean.MessageBean;

import java.util.List;

/**
 * Rows of the older "my rights and guarantees" list: the case, who applied and its state; a tap
 * opens the case.
 */
public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetailHolder> {

    /**
     * Implemented by the owning screen. It receives the tapped entry and the row's adapter
     * position at the moment of the tap.
     */
    public interface OnDetailClickListener {
        void onMessageDetailClick(MessageBean bean, int position);
    }

    private final List<MessageBean> items;
    private final OnDetailClickListener listener;

    public DetailAdapter(List<MessageBean> items, OnDetailClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_v1_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(final DetailHolder holder, int position) {
        final MessageBean bean = items.get(position);
        // Uses thing when it is not null, otherwise title, so an entry that has only a title still
        // shows a heading. An empty-string thing is kept and shows as blank.
        holder.title.setText(bean.thing != null ? bean.thing : bean.title);
        holder.name.setText(bean.name);
        // Same fallback for the state column: status, otherwise type.
        holder.state.setText(bean.status != null ? bean.status : bean.type);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it reflects later moves; it can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed. The bean itself
                // was captured when the row was bound.
                listener.onMessageDetailClick(bean, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class DetailHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row in the constructor, so binding needs no findViewById.
         */
        final TextView title, name, state;

        DetailHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_detail_title);
            name = itemView.findViewById(R.id.tv_detail_name);
            state = itemView.findViewById(R.id.tv_detail_state);
        }
    }
}
