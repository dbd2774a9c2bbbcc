/*
 * Spinner adapter over a List that shows every element but one. getCount is the size minus one,
 * and getItem shifts indexes at or past d() up by one.
 */
package app.widget.spinner;

import android.content.Context;

import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinnerBaseAdapter;

import java.util.List;

/**
 * 基于List的Spinner适配器，显示时跳过 d() 对应位置的item，数量比数据少一个
 */
public class SkipFirstListAdapter<T> extends MaterialSpinnerBaseAdapter {

    public final List<T> items;

    public SkipFirstListAdapter(final Context context, final List<T> items) {
        super(context);
        this.items = items;
    }

    /**
     * Unlike getItem, this indexes the list directly and skips nothing.
     */
    @Override
    public T a(final int position) {
        //获取数据集中对应位置的对象，越界时返回null
        if (items != null && position >= 0 && position <= items.size() - 1) {
            return items.get(position);
        } else {
            return null;
        }
    }

    /**
     * There is no bounds check: null items, or a position of size minus one or more, throws.
     */
    @Override
    public T getItem(final int position) {
        if (position >= d()) {
            // Adjust skipped position
            return items.get(position + 1);
        } else {
            return items.get(position);
        }
    }

    /**
     * Returns the live list with nothing skipped, unlike SkipFirstAdapterWrapper, which builds a
     * list with the hidden entry removed.
     */
    @Override
    public List<T> c() {
        return items;
    }

    /**
     * Null items give 0, and an empty list gives -1.
     */
    @Override
    public int getCount() {
        return items != null? items.size() - 1 : 0 ;
    }

}
