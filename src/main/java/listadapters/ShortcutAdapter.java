/*
 * Binds MenuItem entries to rows with a title and an icon set from a drawable resource id held on
 * the item, so no image loading happens here.
 */
package listadapters;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvoza.hanggongefamily.R;

import te.MenuItem;

public class ShortcutAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    public Context context;

    public ShortcutAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, MenuItem item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setImageResource(R.id.iv_icon, item.getSrc());
    }
}
