/*
 * Fills each HomePage.Article row with the title, reading count, getSsgh text and a publish date
 * formatted by DateUtils, then loads the cover through ImageLoader.loadTransformedUrl. The binding
 * matches ArticleAdapter field for field, so both must change together to stay alike.
 */
package listadapters;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvoza.hanggongefamily.R;

import image.ImageLoader;

import app.util2.DateUtils;

import te.HomePage;

public class NewsAdapter2 extends BaseQuickAdapter<HomePage.Article, BaseViewHolder> {

    /**
     * Context supplied at construction and used only for the image load.
     */
    public Context context;

    public NewsAdapter2(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, HomePage.Article item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_look_count, item.getReading_quantity());
        helper.setText(R.id.tv_name, item.getSsgh());
        helper.setText(R.id.tv_date, DateUtils.formatMillis(item.getPub_date(), ""));

        ImageView imageView = helper.getView(R.id.iv_pic);
        ImageLoader.loadTransformedUrl(context, imageView, item.getCover_photo_url(), 5);
    }
}
