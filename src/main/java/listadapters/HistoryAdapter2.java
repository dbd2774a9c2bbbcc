/*
 * Shows each HistoryTag's content as the text of the item view in the fixed item_history_fun
 * layout, with no other binding or click handling.
 */
package listadapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvoza.hanggongefamily.R;

import te.HistoryTag;

public class HistoryAdapter2 extends BaseQuickAdapter<HistoryTag, BaseViewHolder> {

    public HistoryAdapter2() {
        super(R.layout.item_history_fun);
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryTag item) {
        helper.setText(R.id.item, item.getContent());
    }
}
