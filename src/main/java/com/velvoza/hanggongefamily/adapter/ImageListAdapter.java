/*
 * Renders a list of photo paths as image cells for one numbered attachment slot. A null or empty
 * path shows the add icon, and any other path is loaded from a local file with Glide. Any tap
 * reports only the slot number, so the listener decides what to do with that slot.
 */
package com.velvoza.hanggongefamily.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvoza.hanggongefamily.R;

import java.io.File;
import java.util.List;

/**
 * One attachment slot of the older application forms: each entry is a photo file, an empty entry
 * is the "add" cell; a tap tells the listener which slot to fill.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.Holder> {

    public interface OnImageSlotClickListener {
        void onImageSlotClick(int slotNumber);
    }

    private final List<String> photos;
    private final OnImageSlotClickListener listener;
    /**
     * Identifies the slot this adapter serves. Every cell reports this same number, not its own
     * position.
     */
    private final int slotNumber;

    public ImageListAdapter(List<String> photos, OnImageSlotClickListener listener, int slotNumber) {
        this.photos = photos;
        this.listener = listener;
        this.slotNumber = slotNumber;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_form_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String photo = photos.get(position);
        // TextUtils.isEmpty is true for both null and "", so either one marks an add cell.
        if (TextUtils.isEmpty(photo)) {
            holder.image.setImageResource(R.mipmap.icon_add_photo);
        } else {
            // The entry is read as a local file path, not as a URL.
            Glide.with(holder.image).load(new File(photo)).into(holder.image);
        }
        // The delete button of item_form_image is hidden in every cell, so a photo cannot be
        // removed from its row here.
        holder.itemView.findViewById(R.id.tv_form_image_delete).setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends slotNumber rather than position, so all cells of one adapter send the same
                // value.
                listener.onImageSlotClick(slotNumber);
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_form_image);
        }
    }
}
