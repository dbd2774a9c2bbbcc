// Stand-in for BulletinView's BulletinAdapter (not served by the registry), written for this app: the list of
// bulletins and the view made for each one.
package me.bakumon.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BulletinAdapter<T> {
    protected final Context mContext;
    protected final List<T> dataList;

    public BulletinAdapter(Context context, List<T> list) {
        mContext = context;
        dataList = list == null ? new ArrayList<T>() : list;
    }

    public int getCount() {
        return dataList.size();
    }

    protected View inflate(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public abstract View getView(int position);
}
