/*
 * Binds HomeIcon entries to the fixed item_function layout. The name is rendered as HTML, with the
 * highlight substring wrapped in a red font tag, and the icon is fetched with Glide. Tapping a row
 * passes the icon's id, link, name and flags to JumpUtils.
 */
package listadapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.newpro.utils.JumpUtils;

import app.family.model.HomeIcon;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class FunctionAdapter2 extends BaseQuickAdapter<HomeIcon, BaseViewHolder> {

    public Context context;

    public FunctionAdapter2() {
        super(R.layout.item_function);
    }

    @Override
    public void convert(BaseViewHolder helper, final HomeIcon item) {
        TextView textView = helper.getView(R.id.tv_function);
        String name = item.icon_name;
        // 名称中的高亮文字标红
        if (!TextUtils.isEmpty(item.getLight_str())) {
            // String.replace swaps every occurrence of the highlight text, so the name "abab" with
            // highlight "ab" gets two red spans.
            name = name.replace(item.getLight_str(),
                    "<font color='red'>" + item.getLight_str() + "</font>");
        }
        textView.setText(Html.fromHtml(name));

        ImageView imageView = helper.getView(R.id.iv_function);

        RequestOptions options = new RequestOptions();
        // Glide's ALL strategy caches both the original download and the transformed result on
        // disk, so later binds of the same URL can be served from disk.
        options.diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(mContext).load(item.icon_url)
                .apply(options)
                .into(imageView);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils jumpUtils = new JumpUtils(mContext);
                // item.id is a string parsed here, so a non-numeric id throws
                // NumberFormatException when the row is tapped, not when it is bound.
                jumpUtils.jump(Integer.parseInt(item.id),
                        item.link_url, item.icon_name, item.valid, item.getIs_use(), item.getMsg());
            }
        });
    }

}
