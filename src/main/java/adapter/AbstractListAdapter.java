/*
 * Extends Android's BaseAdapter with two abstract queries: a status and an indexed label.
 */
package adapter;

import android.widget.BaseAdapter;

public abstract class AbstractListAdapter extends BaseAdapter {

    public abstract AdapterStatus getStatus();
    public abstract String getLabel(int i);

}
