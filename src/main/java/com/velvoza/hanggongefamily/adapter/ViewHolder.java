/*
 * Recycles list rows. get either inflates a new row and stores the holder in the row's tag, or
 * takes the holder back from a recycled row's tag and updates its position. getView caches child
 * views by id, so repeated binds of the same row skip findViewById.
 */
package com.velvoza.hanggongefamily.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of CommonAdapter: the row view (kept in its tag), its position, and its views by id.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        // attachToRoot is false, so the row gets the parent's layout params but is not added to
        // the parent; the list adds it.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // Assumes every recycled convertView was created here. A tag that is not a ViewHolder
        // throws ClassCastException, and a null tag leads to a NullPointerException on the next
        // line.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // A missing id yields null. A stored null reads back as null, so the search is simply
            // repeated on the next call.
            views.put(viewId, view);
        }
        // Unchecked cast: if the caller's target type does not match the view, ClassCastException
        // is thrown at the caller's assignment.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }
}
