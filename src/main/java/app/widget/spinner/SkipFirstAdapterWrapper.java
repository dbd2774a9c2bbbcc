/*
 * Presents a ListAdapter to a MaterialSpinner with one position hidden. getCount is one less than
 * the wrapped count, and getItem shifts indexes at or past d() up by one, while a reads the
 * wrapped adapter without any shift.
 */
package app.widget.spinner;

import android.content.Context;
import android.widget.ListAdapter;

import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinnerBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装ListAdapter，显示时跳过 d() 对应位置的item
 */
public final class SkipFirstAdapterWrapper extends MaterialSpinnerBaseAdapter{

    public final ListAdapter adapter;

    public SkipFirstAdapterWrapper(final Context context, final ListAdapter adapter) {
        super(context);
        this.adapter = adapter;
    }

    /**
     * Built through getItem, so the list already leaves out the hidden entry. An empty wrapped
     * adapter gives a count of -1, and the loop then adds nothing.
     */
    @Override
    public List<Object> c() {
        final List<Object> list = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            list.add(getItem(i));
        }

        return list;
    }

    /**
     * Example: if d() were 1 over wrapped items A, B and C, positions 0 and 1 give A and C.
     */
    @Override
    public Object getItem(final int position) {
        if (position >= d()) {
            // Adjust skipped position
            return adapter.getItem(position + 1);
        } else {
            return adapter.getItem(position);
        }
    }

    @Override
    public Object a(int position) {
        return adapter.getItem(position);
    }



    @Override
    public int getCount() {
        return adapter.getCount() - 1;
    }
}
