package app.menu;

import android.content.Context;
import android.widget.ImageView;

import com.velvoza.hanggongefamily.R;

import image.ImageLoader;

import model.MenuIconResponse;

import quickadapter.BaseQuickAdapter;
import quickadapter.BaseViewHolder;

/**
 * Binds each item's name and loads its icon from the URL. colorHint and sizeHint are not read
 * here.
 */
public class IconItemAdapter extends BaseQuickAdapter<MenuIconResponse.IconItem, BaseViewHolder> {

    public int colorHint,sizeHint;
    public Context context;

    public IconItemAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, MenuIconResponse.IconItem item) {
        holder.setText(R.id.tv_title,item.getIcon_name());
        ImageLoader.loadBitmapUrl(context, (ImageView) holder.getView(R.id.iv_pic), item.getIcon_url());
    }
}
