/*
 * A generic RecyclerView adapter that inflates one fixed layout for every row, keeps the row data
 * in its own list, and leaves filling each row to the subclass's convert. Data enters through
 * replaceItems or addItems, and both end in notifyDataSetChanged. onBindViewHolder then calls
 * convert and wires a row click plus one click per registered child view id. The row listener is
 * read at click time, but child ids are read during binding, so an id registered later only
 * reaches rows bound after that.
 */
package app.adapter3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function: 创建通用的页面适配器
 */

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    public Context context;
    public int layoutId;
    public List<T> items = new ArrayList<>();
    /**
     * Holds the view inflated most recently by onCreateViewHolder, so it refers to a single row,
     * not to every row.
     */
    public View rootView;
    public OnItemClickListener<T> onItemClickListener;
    public OnItemChildClickListener<T> onItemChildClickListener;
    /**
     * Keyed by child view id; registering the same id again replaces the earlier listener.
     */
    public Map<Integer, OnItemChildClickListener<T>> childClickListeners = new HashMap<>();

    public BaseRecyclerAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecyclerViewHolder(rootView);
    }

    /**
     * 重新设置列表的数据，一般用于更新列表时使用，先清空列表后重新装载数据
     */
    public void replaceItems(List<T> items) {
        // A null list leaves both data and display untouched. An empty list still clears the rows,
        // because addItems notifies anyway: with 5 rows, replaceItems(empty list) leaves 0 rows
        // shown.
        if (items != null) {
            this.items.clear();
            addItems(items);
        }
    }

    /**
     * 在原有列表的基础上添加新的数据
     */
    public void addItems(List<T> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        // Notifies even when nothing was added, so a null or empty call also refreshes the view.
        notifyDataSetChanged();
    }

    /**
     * 返回列表的数据
     */
    public List<T> getItems() {
        // Returns the backing list itself, not a copy; edits made through it show only after a
        // notify call.
        return items;
    }

    /**
     * 返回根视图中对应id的view
     */

    public View findRootViewById(@IdRes int viewId) {
        // Returns null until onCreateViewHolder has inflated at least one row.
        if (rootView != null) {
            return rootView.findViewById(viewId);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        convert(holder, position, items.get(position), items);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(items.get(position), position);
                }
            }
        });
        // Every id registered through setOnChildClickListener must exist in the row layout;
        // otherwise getView returns null and the setOnClickListener call throws
        // NullPointerException.
        for (final Integer viewId : childClickListeners.keySet()) {
            holder.getView(viewId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childClickListeners.get(viewId).onItemChildClick(items.get(position), position);
                }
            });
        }

    }

    /**
     * Fills one row; item is items.get(position), and the whole list is passed alongside it.
     */
    public abstract void convert(RecyclerViewHolder holder, int position, T item, List<T> items);

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnChildClickListener(int viewId, OnItemChildClickListener<T> onItemChildClickListener) {
        childClickListeners.put(viewId, onItemChildClickListener);
    }

}
