/*
 * Binds each IconBean to a card that shows its name, its remark and an image loaded with Glide,
 * and colors the card by its place in the list.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import butterknife.R;

import app.family.model.IconBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IconAdapter extends BaseQuickAdapter<IconBean, BaseViewHolder> {
    public Context context;

    public IconAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, IconBean item) {
        helper.setText(R.id.title, item.getIcon_name());
        helper.setText(com.velvoza.hanggongefamily.R.id.descre,item.getRemark());
        ImageView bg = helper.getView(com.velvoza.hanggongefamily.R.id.bg);

        // Rows 0 to 3 share one color set for the background and both texts, reached through
        // either of the first two branches; every later row uses a second set. The first test
        // reads the layout position, while the second reads the adapter position.
        if (helper.getLayoutPosition() <= 1){
            bg.setBackgroundColor(Color.parseColor("#CCF4F8"));
            helper.setTextColor(com.velvoza.hanggongefamily.R.id.descre, Color.parseColor("#2BB2C1"));
            helper.setTextColor(R.id.title, Color.parseColor("#2BB2C1"));
        }else if (helper.getLayoutPosition() > 1 && helper.getAdapterPosition() <= 3){
            helper.setTextColor(com.velvoza.hanggongefamily.R.id.descre, Color.parseColor("#2BB2C1"));
            helper.setTextColor(R.id.title, Color.parseColor("#2BB2C1"));
            bg.setBackgroundColor(Color.parseColor("#CCF4F8"));
        } else {
            helper.setTextColor(com.velvoza.hanggongefamily.R.id.descre, Color.parseColor("#E31818"));
            helper.setTextColor(R.id.title, Color.parseColor("#E31818"));
            bg.setBackgroundColor(Color.parseColor("#FFF2F2"));
        }

        // DiskCacheStrategy.ALL lets Glide keep both the source image and the resized result on
        // disk, so showing the list again need not download the icon again.
        ImageView icon = helper.getView(com.velvoza.hanggongefamily.R.id.icon_img);
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide
                .with(context).load(item.getIcon_url2()).apply(options).into(icon);

    }
}
