package adapter;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;

import java.util.List;

/**
 * Grid of the photos of one slot of a form: each photo (a picture in base64) with a delete button,
 * and after them an "add" cell; taps go to the listener with the slot's type. Without a listener the
 * grid only shows the pictures of a sent form, by their addresses on the server.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {

    public interface ImageListener {
        void onAddClick(int type);

        void onRemovePhoto(int type, int index);
    }

    private final List<String> images;
    private final ImageListener listener;
    private final int type;

    public ImageAdapter(List<String> images) {
        this(images, null, 0);
    }

    public ImageAdapter(List<String> images, ImageListener listener, int type) {
        this.images = images;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_form_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        if (position == images.size()) {
            holder.image.setImageResource(R.mipmap.icon_add_photo);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddClick(type);
                }
            });
            return;
        }
        String image = images.get(position);
        if (image.startsWith("http")) {
            Glide.with(holder.image).load(image).into(holder.image);
        } else if (listener == null) {
            // shown pictures of a sent form are addresses on the union's server
            Glide.with(holder.image).load(ApiConfig.SERVER + image).into(holder.image);
        } else {
            Glide.with(holder.image).load(Base64.decode(image, Base64.DEFAULT)).into(holder.image);
        }
        holder.itemView.setOnClickListener(null);
        holder.delete.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRemovePhoto(type, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size() + (listener == null ? 0 : 1);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView delete;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_form_image);
            delete = itemView.findViewById(R.id.tv_form_image_delete);
        }
    }
}
