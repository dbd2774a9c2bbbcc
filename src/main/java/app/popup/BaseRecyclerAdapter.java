/*
 * Generic RecyclerView adapter that inflates one fixed layout for every row and hands each row's
 * item to a subclass's bindItem. Items are read by position from the list passed in, which is kept
 * as given, so changes to it show only after a notify call.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {
    public Context context;
    public List<T> items;
    public OnItemClickListener<T> itemClickListener;
    public LayoutInflater inflater;
    public int layoutResId;

    public BaseRecyclerAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutId;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the parent,
        // while RecyclerView does the attaching itself.
        View view = inflater.inflate(layoutResId, parent, false);
        return new ItemViewHolder(view);
    }

    public abstract void bindItem(ItemViewHolder holder, T data);

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        T item = items.get(position);
        this.bindItem(holder, item);

    }

    public void setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return items == null ? 0 : items.size();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T data);
    }
}
