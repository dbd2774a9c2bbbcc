package adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvoza.hanggongefamily.R;

import java.util.List;

import app.model3.PagedResult;
import image.ImageLoader;

/**
 * The inclusive activities' posts and activities, and the post search results: a big picture above
 * the title (type 1), a small picture beside it (type 2), or the title and text alone (type 3).
 */
public class PostAdapter extends BaseMultiItemQuickAdapter<PagedResult.PostItem, BaseViewHolder> {

    public PostAdapter(List<PagedResult.PostItem> data) {
        super(data);
        addItemType(PagedResult.PostItem.BIG_TOP_IMG, R.layout.item_post_big_top);
        addItemType(PagedResult.PostItem.SMALL_TOP_IMG, R.layout.item_post_small_top);
        addItemType(PagedResult.PostItem.SMALL_IMG_TEXT, R.layout.item_post_text);
    }

    @Override
    public void convert(BaseViewHolder holder, PagedResult.PostItem item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_ssgh, item.getSsgh());
        holder.setText(R.id.tv_date, item.getPub_date());
        if (holder.getItemViewType() == PagedResult.PostItem.SMALL_IMG_TEXT) {
            holder.setText(R.id.tv_content, item.getContent());
        } else {
            ImageLoader.loadObject(holder.itemView.getContext(), holder.getView(R.id.iv_photo), item.getPhoto_url());
        }
    }
}
