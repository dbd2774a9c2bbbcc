/*
 * Binds MessageBean entries to item_v1_message rows, choosing the text, time and an optional label
 * from whichever fields are filled. Row taps and delete taps go to two separate listeners, each
 * with the row's current adapter position. The adapter never removes an item itself, so the delete
 * listener must change the list and notify. The public mode field is read on every bind, so it
 * takes effect for rows bound after it is set.
 */
package com.velvoza.hanggongefamily.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.bean.MessageBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the older screens' message lists (notices, consultations, rights cases, guarantees,
 * activities, submissions): title, text, time, an unread dot and a delete button. The mode picks
 * whether the row shows its type (activities) or its review state (submissions: sfcy, as the list
 * sends it) as a label.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {

    public interface OnItemClickListener {
        void onItemClick(MessageBean item, int position);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position, String id);
    }

    /**
     * The mode constants are instance fields, read through an adapter instance. Only activityMode
     * and submissionMode change binding; the other modes render identically.
     */
    public final int systemMode = 0;
    public final int consultMode = 1;
    public final int listMode = 2;
    public final int typeGuarantee = 3;
    public final int activityMode = 4;
    public final int submissionMode = 5;
    /**
     * Defaults to systemMode, which shows no label.
     */
    public int mode = systemMode;

    private final List<MessageBean> items;
    private final OnItemClickListener clickListener;
    private final OnItemDeleteListener deleteListener;

    public ItemAdapter(List<MessageBean> items, OnItemClickListener clickListener, OnItemDeleteListener deleteListener) {
        this.items = items;
        this.clickListener = clickListener;
        this.deleteListener = deleteListener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_v1_message, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        final MessageBean item = items.get(position);
        holder.title.setText(item.title);
        // Shows resume, falling back to contents only when resume is null.
        holder.content.setText(item.resume != null ? item.resume : item.contents);
        // Uses date unless it is 0, then data. Example: date 0 and data 5000 give 5000; both 0
        // give 0.
        long time = item.date != 0 ? item.date : item.data;
        // A time of 0 shows an empty string instead of the epoch. A new SimpleDateFormat is built
        // on each bind; it uses the Chinese locale and the device's default time zone.
        holder.time.setText(time == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time)));
        // INVISIBLE, not GONE, keeps the dot's space, so read and unread rows keep the same
        // layout.
        holder.unread.setVisibility(item.isRead ? View.INVISIBLE : View.VISIBLE);
        boolean labelled = mode == activityMode || mode == submissionMode;
        // Submission rows are labelled with sfcy and all other modes with type. The label is
        // computed even when it will not be shown.
        String label = mode == submissionMode ? item.sfcy : item.type;
        // Hidden when the mode shows no label or when the chosen field is null. An empty string
        // still shows an empty label.
        holder.type.setVisibility(labelled && label != null ? View.VISIBLE : View.GONE);
        holder.type.setText(label);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(item, holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the id captured at bind time together with the current position, which may
                // be -1 while the row is being removed.
                deleteListener.onItemDelete(holder.getAdapterPosition(), item.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView title, content, time, type, delete;
        final View unread;

        ItemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_item_title);
            content = itemView.findViewById(R.id.tv_item_content);
            time = itemView.findViewById(R.id.tv_item_time);
            type = itemView.findViewById(R.id.tv_item_type);
            delete = itemView.findViewById(R.id.tv_item_delete);
            unread = itemView.findViewById(R.id.v_item_unread);
        }
    }
}
