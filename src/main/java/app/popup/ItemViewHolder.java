/*
 * Row holder that caches child views by id and offers chainable setters for text, images, colours
 * and visibility. Each setter goes through findView, so a view is searched for in the row once and
 * then served from the SparseArray. Returning this lets calls chain, as in holder.setText(a,
 * s).setVisibility(b, View.GONE).
 */
package app.popup;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import androidx.core.content.ContextCompat;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public View itemView;
    public SparseArray<View> views;

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        views = new SparseArray<>();
    }

    // looks a view up once and caches it by id
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        // A missing id yields null, which is stored too, and since get returns null for it, that
        // id is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: the caller's target type decides T, so a wrong type throws
        // ClassCastException where the result is assigned.
        return (T) view;
    }

    public View getItemView(){
        return itemView;
    }
    public ItemViewHolder setImageResource(int viewId, int resourceId) {
        ImageView imageView = findView(viewId);
        imageView.setImageResource(resourceId);
        return this;
    }

    public ItemViewHolder setImageUrl(int viewId, String url) {
        ImageView imageView = findView(viewId);
        // Glide ties the load to the row's context and clears an earlier request into the same
        // ImageView, so a recycled row doesn't end up with a stale image.
        Glide.with(itemView.getContext()).load(url).into(imageView);
        return this;
    }

    public ItemViewHolder setText(int viewId, String text) {
        TextView textView = findView(viewId);
        textView.setText(text);
        return this;
    }

    public ItemViewHolder setTextDrawable(int viewId, Drawable drawable) {
        TextView textView = findView(viewId);
        // Places the drawable only on the left and clears the top, right and bottom ones; a null
        // drawable removes the left one.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public ItemViewHolder setTextColor(int viewId, int colorRes) {
        TextView textView = findView(viewId);
        // colorRes is a resource id, resolved against the row's context.
        textView.setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
        return this;
    }

    public ItemViewHolder setVisibility(int viewId, int visibility){
        View view = findView(viewId);
        view.setVisibility(visibility);
        return this;
    }
}
