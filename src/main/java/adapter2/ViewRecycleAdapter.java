/*
 * Keeps one child view in a parent ViewGroup for each data item and recycles the extra views, much
 * as a ListView does. Callers change dataList through addItem, replaceItem or clear, then call
 * refresh. refresh adds or removes children until viewList is the same size as dataList, then
 * binds each item to the view at the same index. Removed views go into a shared pool that
 * obtainView draws from before it calls createView, so subclasses only supply createView and
 * bindView.
 */
package adapter2;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pools;

import com.velvoza.hanggongefamily.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表adapter，加入类似listview的recycle功能
 */
public abstract class ViewRecycleAdapter<T, V extends View> {
    /**
     * Created lazily by removeViews with room for 12 views; it stays null until the first removal,
     * so until then obtainView always creates fresh views.
     */
    public Pools.Pool<V> recyclePool;
    public List<T> dataList = new ArrayList<>();
    public List<V> viewList = new ArrayList<>();
    public ViewGroup parent;

    public ViewRecycleAdapter(ViewGroup parent) {
        this.parent = parent;
    }

    public void clear() {
        dataList.clear();
        removeViews(viewList.size());
    }

    /**
     * Removes up to viewSize views from the end of viewList, so the views that stay keep their
     * indices and still line up with dataList; for example, 5 views and viewSize 2 leave views 0
     * to 2. A view whose can-not-cache tag is true is not pooled, and any exception from release
     * is ignored, but the view is still detached from parent either way.
     */
    public void removeViews(int viewSize) {
        int size = viewList.size();
        int i = viewSize;
        while (size > 0 && i > 0) {
            // 回收view
            V view = viewList.remove(size - 1);
            if (recyclePool == null) {
                recyclePool = new Pools.SimplePool<>(12);
            }

            Object o = view.getTag(R.id.xui_view_can_not_cache_tag);

            if (o == null || !(Boolean) o) {
                try {
                    recyclePool.release(view);
                } catch (Exception e) {
                }
            }
            parent.removeView(view);
            size --;
            i--;
        }
    }


    public T getItem(int position) {
        if (dataList == null) {
            return null;
        }
        if (position < 0 || position >= dataList.size()) {
            return null;
        }

        return dataList.get(position);
    }

    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public abstract V createView(ViewGroup parent);

    public abstract void bindView(T obj, V v, int position);

    public final V obtainView() {
        V v = null;
        if (recyclePool != null) {
            v = recyclePool.acquire();
        }

        if (v == null) {
            v = createView(parent);
        }

        return v;
    }

    /**
     * Only the data changes here; the matching view keeps showing the old item until refresh binds
     * it again.
     */
    public void replaceItem(int index, T o) throws IllegalAccessException {
        if (index < dataList.size() && index >= 0) {
            dataList.set(index, o);
        } else {
            throw new IllegalAccessException("替换数据不存在");
        }
    }

    /**
     * Views are removed or added before the bind loop runs, so the loop can index viewList at
     * every position of dataList.
     */
    public void refresh() {
        int dSize = dataList.size();
        int vSize = viewList.size();

        if (vSize > dSize) {
            int remove = vSize - dSize;
            removeViews(remove);

        } else if (vSize < dSize) {
            int add = dSize - vSize;
            for (int i = 0; i < add; i++) {
                V view = obtainView();
                parent.addView(view);
                viewList.add(view);
            }
        }

        for (int i = 0; i < dSize; i++) {
            V view = viewList.get(i);
            bindView(dataList.get(i), view, i);
        }

        parent.invalidate();
        parent.requestLayout();
    }

    public ViewRecycleAdapter<T, V> addItem(T object) {
        dataList.add(object);
        return this;
    }

    public List<V> getViews() {
        return viewList;
    }
}
