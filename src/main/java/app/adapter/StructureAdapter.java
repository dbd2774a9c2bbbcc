/*
 * Lists plain strings, one per row, each with an arrow icon whose visibility depends on the row's
 * place in the list.
 */
package app.adapter;

import android.content.Context;

import com.velvoza.hanggongefamily.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StructureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public Context context;

    public StructureAdapter(Context context, int layoutId) {
        super(layoutId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_structure, item);
        // Only the row whose getAdapterPosition() equals getItemCount() - 1 passes false for iv_arrow. Every other row passes
        // true.
        if (helper.getAdapterPosition()==getItemCount()-1) {
            helper.setGone(R.id.iv_arrow, false);
        } else {
            helper.setGone(R.id.iv_arrow, true);
        }
    }
}
