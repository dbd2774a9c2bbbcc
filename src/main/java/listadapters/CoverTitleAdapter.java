/*
 * Binds each HomePage.Article to a row that shows only its title and cover image. The cover is
 * loaded through ImageLoader.loadTransformedUrl with the same arguments the fuller article rows
 * use.
 */
package listadapters;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvoza.hanggongefamily.R;

import image.ImageLoader;

import te.HomePage;

public class CoverTitleAdapter extends BaseQuickAdapter<HomePage.Article, BaseViewHolder> {

    /**
     * Context kept from the constructor and handed to ImageLoader on every bind.
     */
    public Context context;

    public CoverTitleAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, HomePage.Article item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView imageView = helper.getView(R.id.iv_item);
        ImageLoader.loadTransformedUrl(context, imageView, item.getCover_photo_url(), 5);
    }
}
