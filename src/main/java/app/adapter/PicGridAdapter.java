/*
 * Drives a picture-picker grid whose items are the chosen LocalMedia entries plus one trailing add
 * tile while fewer than maxCount are held. getItemCount and isAddPosition together decide which
 * position is the add tile, and onBindViewHolder dresses the shared layout as that tile or as a
 * picture with a delete badge. Deleting edits pics in place and notifies the RecyclerView. Picking
 * is delegated to the OnAddClickListener, and new lists arrive through setPicList or replacePics.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.velvoza.hanggongefamily.R;

import androidx.annotation.NonNull;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PicGridAdapter extends RecyclerView.Adapter<PicGridAdapter.PicViewHolder> {

    public static final int VIEW_TYPE_ADD = 1;

    public static final int VIEW_TYPE_PIC = 2;

    /**
     * Held by reference: setPicList and replacePics store the caller's list, and deletes remove
     * from that same list.
     */
    public List<LocalMedia> pics = new ArrayList<>();

    /**
     * Upper bound on pictures; once pics.size() reaches it, the add tile disappears.
     */
    public int maxCount = 4;
    public LayoutInflater inflater;
    public OnAddClickListener addClickListener;
    public OnItemClickListener itemClickListener;

    public PicGridAdapter(Context context, OnAddClickListener onAddClickListener) {
        inflater = LayoutInflater.from(context);
        addClickListener = onAddClickListener;
    }

    @Override
    public int getItemCount() {
        //第一次添加的时候，只有img_add，所以返回1
        if (pics.size() < maxCount) {
            // With maxCount 4, two pictures give three items, the third being the add tile; four
            // pictures give four items and no add tile.
            return pics.size() + 1;
        } else {
            return pics.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return VIEW_TYPE_ADD;
        }
        return VIEW_TYPE_PIC;
    }

    @Override
    @NonNull
    public PicViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                            int viewType) {
        // Both view types inflate item_pic; only binding tells them apart.
        View view = inflater.inflate(R.layout.item_pic, parent, false);
        return new PicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PicViewHolder holder, final int position) {
        //最后一个显示添加图标
        if (getItemViewType(position) == VIEW_TYPE_ADD) {
            holder.imageView.setImageResource(R.mipmap.icon_add);
            holder.imageView.setOnClickListener(this::handleAddClick);
            // INVISIBLE rather than GONE keeps the delete badge's space in the layout.
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(view -> onDeleteClick(holder, view));
            LocalMedia media = pics.get(position);
            //根据媒体的状态选择显示的路径
            media.getMimeType();
            String path = "";
            // The branches reduce to three cases. isCut() without isCompressed() uses getCutPath(), neither uses getPath(), and
            // any isCompressed() uses getCompressPath().
            if (media.isCut() && !media.isCompressed()) {
                path = media.getCutPath();
            } else if (!media.isCompressed() && !(media.isCut() && media.isCompressed())) {
                path = media.getPath();
            } else {
                path = media.getCompressPath();
            }
            ImageLoader.loadImage(holder.itemView.getContext(),holder.imageView,path,4);
            // The tap handler is attached only if a listener was set before this bind; setting one
            // later affects only rows bound afterwards.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(view -> onPicClick(holder,view));
            }
        }
    }

    private void onDeleteClick(PicViewHolder holder, View view) {
        // The position is read at click time rather than captured at bind time, because earlier
        // deletes shift later rows. NO_POSITION means the row is detached or being removed, and
        // the click is ignored.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION) {
            pics.remove(adapterPosition);
            notifyItemRemoved(adapterPosition);
            // Rebinds every row from the removed position onward, so their positions and the add
            // tile's index match the shorter list.
            notifyItemRangeChanged(adapterPosition, pics.size());
        }
    }

    private void onPicClick(PicViewHolder holder,View view) {
        int adapterPosition = holder.getAdapterPosition();
        itemClickListener.onItemClick(adapterPosition,view);
    }

    private void handleAddClick(View v) {
        addClickListener.onAddClick();
    }

    public void setPicList(@NonNull List<LocalMedia> pics) {
        this.pics = pics;
        notifyDataSetChanged();
    }

    public void replacePics(@NonNull List<LocalMedia> lists) {
        // Unlike setPicList, this swaps the list without calling notifyDataSetChanged().
        pics = lists;
    }

    public void setMaxCount(int count) {
        maxCount = count;
    }

    public final boolean isAddPosition(int position) {
        // The add tile sits at index pics.size(), just past the last picture. When the list is
        // full, that index lies beyond getItemCount, so no row matches.
        return position == pics.size();
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position,View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public LinearLayout deleteView;

        public PicViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_select_pic);
            deleteView = itemView.findViewById(R.id.ll_delete);
        }
    }
}
