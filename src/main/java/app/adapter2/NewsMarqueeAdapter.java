/*
 * Supplies marquee views for news items: getView inflates a fresh marquee_item_view for the given
 * position and sets only the item's title, with no view reuse.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;

import app.widget.BaseMarqueeAdapter;

import java.util.List;

public class NewsMarqueeAdapter extends BaseMarqueeAdapter<NewsBean> {

    public NewsMarqueeAdapter(Context context, List<NewsBean> items) {
        super(context, items);
    }

    @Override
    public View getView(int position) {
        // position must lie within items, or List.get throws.
        NewsBean item = items.get(position);
        View view = inflate(R.layout.marquee_item_view);
        TextView tv = view.findViewById(R.id.tv_view);
        tv.setText(item.title);
        return view;
    }
}
