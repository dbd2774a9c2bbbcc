/*
 * Shows each string of a list as one TextView row built in code rather than inflated from a
 * layout.
 */
package com.velvoza.hanggongefamily.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lines of an update's notes in the update dialog, one text row each.
 */
public class UpdateContentAdapter extends RecyclerView.Adapter<UpdateContentAdapter.Holder> {
    private final List<String> notes;

    public UpdateContentAdapter(List<String> notes) {
        this.notes = notes;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // Fully opaque gray text (alpha FF).
        text.setTextColor(0xFF555555);
        // The padding values are raw pixels, not dp.
        text.setPadding(0, 4, 0, 4);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(notes.get(position));
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor; changes to that list show only after the
        // caller notifies the adapter.
        return notes.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
