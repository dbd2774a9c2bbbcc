/*
 * Shows a list of image files in a RecyclerView, loading each with Glide into an ImageHolder built
 * from item_grid_image. onCreateViewHolder stores the parent's Context in a field that
 * onBindViewHolder uses for Glide and ImageTransform; RecyclerView creates a holder before binding
 * it, so the field is set by the first bind. A tap on an image hands its File to the
 * OnImageClickListener given to the constructor.
 */
package com.velvoza.hanggongefamily.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Glide;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.utils.ImageTransform;

import java.io.File;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<File> files;
    private Context context;
    /**
     * Called on every image tap without a null check, so the constructor needs a non-null
     * listener.
     */
    private OnImageClickListener listener;

    public GridImageAdapter(List<File> files, OnImageClickListener listener) {
        this.files = files;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false);

        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageHolder holderTmp = (ImageHolder) holder;
        Log.e("getImageList", "onBindViewHolder: " + files.get(position));
        // into() on a recycled ImageView cancels the load started for its previous row before this
        // file's load begins.
        Glide.with(context).load(files.get(position)).transform(new Transformation[]{new ImageTransform(context, 5)}).into(holderTmp.mImageView);
        holderTmp.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(files.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return files == null ? 0 : files.size();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_view)
        ImageView mImageView;

        public ImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface OnImageClickListener {
        void onImageClick(File file);
    }
}
