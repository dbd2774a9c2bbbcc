/*
 * Shows a grid of comment pictures in a RecyclerView in one of two modes chosen at construction.
 * In editable mode each list entry is Base64 image data: it is decoded to a Bitmap, re-encoded as
 * PNG bytes and handed to Glide, and a delete icon is shown over the picture. In read-only mode
 * each entry is passed to Glide as it is. Both modes size the image from the screen width, round
 * its corners by 4 and cross-fade it in. Taps are reported through CommentListener with the
 * position captured when the row was bound.
 */
package com.velvoza.hanggongefamily.activityextra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoza.hanggongefamily.R;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.io.ByteArrayOutputStream;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util2.BitmapUtils;
import app.util2.RoundedCornersTransform;
import app.util2.ScreenUtils;

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The caller's list reference is kept as given, and what each string holds depends on
     * editable.
     */
    private List<String> pictures;
    /**
     * Set in onCreateViewHolder from the parent view and used while binding, so binding depends on
     * a holder having been created first.
     */
    private Context context;
    private CommentListener listener;
    private boolean editable;

    /**
     * Read-only constructor: listener stays null and editable stays false, so rows are bound as
     * plain pictures.
     */
    public CommentsAdapter(List<String> pictures) {
        this.pictures = pictures;
    }

    public CommentsAdapter(List<String> pictures,CommentListener listener,boolean editable) {
        this.pictures = pictures;
        this.listener=listener;
        this.editable=editable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context=parent.getContext();
        View pagerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comments_list, parent, false);
        return new CommentViewHolder(pagerView);
    }

    /**
     * Suppresses the lint warning about using the position parameter inside click listeners; those
     * listeners report the position the row had when it was bound.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        if(editable){
            viewHolder.deleteView.setVisibility(View.VISIBLE);
            viewHolder.deleteView.bringToFront();
            // In editable mode every entry must decode as Base64 image data.
            Bitmap bitmap= BitmapUtils.decodeBase64Bitmap(pictures.get(position));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG ignores the quality value of 100, so the bytes hold the decoded pixels
            // unchanged.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            ViewGroup.LayoutParams layoutParams = viewHolder.imageView.getLayoutParams();
            // Fits three pictures across, for example screen width 1080 and dpToPx(31) = 93 give
            // 1080/3 - 93 = 267 px.
            layoutParams.width = ScreenUtils.getScreenWidth(context)/3-ScreenUtils.dpToPx(context,31);
            // 4:3 landscape box, for example 267*3/4 = 200 px after integer division.
            layoutParams.height = layoutParams.width*3/4;
            viewHolder.imageView.setLayoutParams(layoutParams);
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.transform(new RoundedCornersTransform(4, RoundedCornersTransform.Corners.ALL));
            DrawableCrossFadeFactory transitionOptions = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
            Glide.with(context).load(bytes).apply(options)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(transitionOptions))//控制动画
                    .into( viewHolder.imageView);
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete tap is ignored when no listener was given.
                    if(listener!=null)
                        listener.onDeleteClick(position);
                }
            });
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPictureClick(pictures,true,position);
                }
            });
        }else {
            ViewGroup.LayoutParams layoutParams = viewHolder.imageView.getLayoutParams();
            // Fits two pictures across, for example screen width 1080 and dpToPx(99) = 297 give
            // 540 - 148 = 392 px.
            layoutParams.width = ScreenUtils.getScreenWidth(context)/2-ScreenUtils.dpToPx(context,99)/2;
            // Keeps a 258:178 aspect, for example 392*178/258 = 270 px.
            layoutParams.height = layoutParams.width*178/(258);
            viewHolder.imageView.setLayoutParams(layoutParams);
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.transform(new RoundedCornersTransform(4, RoundedCornersTransform.Corners.ALL));
            DrawableCrossFadeFactory transitionOptions = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
            Glide.with(context).load(pictures.get(position)).apply(options)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(transitionOptions))//控制动画
                    .into( viewHolder.imageView);
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null)
                        listener.onPictureClick(pictures,false,position);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return pictures != null ? pictures.size() : 0;
    }

    /**
     * Callbacks for a row's delete icon and picture taps; onPictureClick receives the whole list,
     * the adapter's mode and the tapped position.
     */
    public interface CommentListener{
        void onDeleteClick(int position);
        void onPictureClick(List<String> pictures,boolean editable,int currentItem);
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView deleteView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // Both views must exist in item_comments_list, because binding uses them without
            // checks.
            imageView=itemView.findViewById(R.id.item_image_view);
            deleteView=itemView.findViewById(R.id.iv_delete);
        }
    }
}
