// Stand-in for XUI's BaseTagAdapter (XUI is not served by the registry), written for this app: holds the tags and
// makes each tag's view from the app's layout, holder and convert().
package com.xuexiang.xui.widget.flowlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTagAdapter<T, H> extends BaseAdapter {
    protected final Context mContext;
    private final List<T> mData = new ArrayList<>();

    public BaseTagAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId();

    public abstract H newViewHolder(View convertView);

    public abstract void convert(H holder, T item, int position);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            holder = newViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        convert(holder, mData.get(position), position);
        return convertView;
    }

    public void addTags(List<T> tags) {
        mData.addAll(tags);
        notifyDataSetChanged();
    }

    public void clearAndAddTags(List<T> tags) {
        mData.clear();
        mData.addAll(tags);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return mData;
    }
}
