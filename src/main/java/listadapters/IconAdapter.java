/*
 * Binds HomePage.IconItem entries to a row with a title and a picture. The picture is loaded as a
 * bitmap through ImageLoader using the constructor's context.
 */
package listadapters;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvoza.hanggongefamily.R;

import image.ImageLoader;

import te.HomePage;

public class IconAdapter extends BaseQuickAdapter<HomePage.IconItem, BaseViewHolder> {

    public Context context;

    public int index;
    public int count;

    public IconAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, HomePage.IconItem item) {
        helper.setText(R.id.tv_title, item.getIcon_name());
        ImageView imageView = helper.getView(R.id.iv_pic);
        // Unlike the article adapters, the icon goes through loadBitmapUrl with no extra transform
        // argument.
        ImageLoader.loadBitmapUrl(context, imageView, item.getIcon_url());
    }
}
