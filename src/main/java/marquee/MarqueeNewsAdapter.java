/*
 * Binds each news item to one row of the scrolling marquee. It uses the item_marquee_news layout
 * and writes only the item's title into its single text view; other NewsBean fields are not shown.
 */
package marquee;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;

import java.util.List;

/**
 * The lines of a scrolling news marquee: one news title each.
 */
public class MarqueeNewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    /**
     * The list passed here becomes the adapter's data, and row views are inflated from
     * item_marquee_news.
     */
    public MarqueeNewsAdapter(List<NewsBean> data) {
        super(R.layout.item_marquee_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.tv_marquee_title, item.title);
    }
}
