/*
 * Binds menu items into grid cells. Each cell's title is set from the item's icon name, and its
 * image view and icon URL are handed to ImageLoader with the adapter's context.
 */
package app.menu;

import android.content.Context;

import com.velvoza.hanggongefamily.R;

import image.ImageLoader;

import bean.MenuResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IconItemAdapter extends BaseQuickAdapter<MenuResponse.MenuItem, BaseViewHolder> {

    public int colorHint,sizeHint;
    public Context context;

    public IconItemAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, MenuResponse.MenuItem item) {
        holder.setText(R.id.tv_title,item.getIcon_name());
        ImageLoader.loadBitmapUrl(context, holder.getView(R.id.iv_pic), item.getIcon_url());
    }
}
