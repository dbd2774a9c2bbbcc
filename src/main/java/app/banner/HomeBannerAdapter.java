/*
 * Binds a mixed news feed in which each HomeNews item's view type picks one of six registered
 * layouts. Type 1 is a carousel built from the item's lunBoBeanList: it feeds the cover images to
 * a Banner and draws one indicator dot per image. As pages change it updates the title, source,
 * date and read count, and it opens WebActivity for the tapped article. Types 2 to 6 differ only
 * in layout and share one binding of cover image, title, source, publish date and read count, so
 * each of those layouts needs the same view IDs.
 */
package app.banner;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.WebActivity;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;

import news.HomeNews;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.LogUtils;

import app.util2.DateUtils;

public class HomeBannerAdapter extends BaseMultiItemQuickAdapter<HomeNews, BaseViewHolder> {


    public HomeBannerAdapter(List<HomeNews> data) {
        super(data);
        addItemType(1, R.layout.item_lunbo);
        //与第一项布局组成多项布局
        addItemType(2, R.layout.item_small_img_text);
        //与第一项布局组成多项布局
        addItemType(3, R.layout.item_big_img_text);
        //与第一项布局组成多项布局
        addItemType(4, R.layout.item_top_img);
        //与第一项布局组成多项布局
        addItemType(5, R.layout.item_top_small_img);
        //与第一项布局组成多项布局
        addItemType(6, R.layout.item_small_text_img);

    }


    @Override
    public void convert(BaseViewHolder holder, HomeNews item) {
        // The case values are the same numbers registered with addItemType in the constructor.
        switch (holder.getItemViewType()) {
            case 1:
                // Cover URLs are collected in list order, so banner image i belongs to lunBoList
                // entry i; the click and page listeners rely on this.
                List<String> urls = new ArrayList<>();
                List<HomeNews.NewsArticle> lunBoList = item.getLunBoBeanList();
                for (int i = 0; i < lunBoList.size(); i++) {
                    urls.add(lunBoList.get(i).getCover_photo_url());

                }

                // Before any page change, the text fields show the first carousel article.
                holder.setText(R.id.tv_title, lunBoList.get(0).getContents());
                holder.setText(R.id.tv_name, lunBoList.get(0).getSsgh());
                holder.setText(R.id.tv_date, DateUtils.formatMillis(lunBoList.get(0).getCreate_date(), ""));
                holder.setText(R.id.tv_look_count, lunBoList.get(0).getReading_quantity());

                //首页轮播图
                Banner banner = holder.getView(R.id.banner);
                LinearLayout linearLayout = holder.getView(R.id.banner_indicator);
                // Clearing the indicator container first stops dots from piling up when a recycled
                // holder is bound again.
                linearLayout.removeAllViews();
                banner.setBannerStyle(0);
                banner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object url, ImageView imageView) {
                        // Each banner image is loaded through the app's ImageLoader with the same
                        // extra argument as the feed thumbnails below.
                        ImageLoader.loadTransformedUrl(context, imageView, (String) url, 5);

                    }
                });
                banner.setImages(urls);
                banner.isAutoPlay(true);
                //设置轮播间隔
                banner.setDelayTime(3000);
                // All dots share one LayoutParams with 10 px margins on each side.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 0, 10, 0);
                ImageView[] ivPoints = new ImageView[urls.size()];

                for (int i = 0; i < urls.size(); i++) {
                    ImageView imageView = new ImageView(mContext);
                    imageView.setLayoutParams(params);
                    imageView.setImageResource(R.drawable.shape_circle);
                    // Only the first dot starts selected, matching the banner's first image.
                    if (i == 0) {
                        imageView.setSelected(true);
                    } else {
                        imageView.setSelected(false);
                    }
                    ivPoints[i] = imageView;
                    ivPoints[0].setImageResource(R.drawable.shape_sel_circle);
                    linearLayout.addView(imageView);
                }
                banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                    @Override
                    public void OnBannerClick(int pos) {
                        NewsBean newsBean = new NewsBean();

                        newsBean.link_url = lunBoList.get(pos).getLink_url();
                        // The article title falls back to its contents text when the title is
                        // null.
                        newsBean.title = lunBoList.get(pos).getTitle() == null ? lunBoList.get(pos).getContents() : lunBoList.get(pos).getTitle();
                        newsBean.html_url = lunBoList.get(pos).getHtml_url();
                        newsBean.id = String.valueOf(lunBoList.get(pos).getId());
                        newsBean.cover_photo_url = lunBoList.get(pos).getCover_photo_url();
                        newsBean.contents = lunBoList.get(pos).getContents();


                        // The extras are read by WebActivity; the bean carries the article's link,
                        // HTML URL, id, cover and text.
                        final Intent subIntent = new Intent(mContext, WebActivity.class);
                        subIntent.putExtra("add_integrated", true);
                        subIntent.putExtra("add_read_num", true);
                        subIntent.putExtra("bean", newsBean);
                        subIntent.putExtra("shareType", "1");
                        mContext.startActivity(subIntent);

                    }
                });
                // start() runs only after the images, loader, autoplay, delay and click listener
                // are all set.
                banner.start();

                banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The page position is shifted down by one before it is matched to dots.
                        // With three images, position 3 gives pos 2, so the third dot is
                        // highlighted and the text shows lunBoList entry 2. Position 0 gives pos
                        // -1, so no dot is highlighted and the text stays as it was.
                        int pos = position - 1;
                        for (int i = 0; i < ivPoints.length; i++) {
                            if (pos == i) {
                                ivPoints[i].setSelected(true);
                                ivPoints[i].setImageResource(R.drawable.shape_sel_circle);
                            } else {
                                ivPoints[i].setSelected(false);
                                ivPoints[i].setImageResource(R.drawable.shape_circle);
                            }
                        }
                        // Positions that fall outside the list leave the text untouched; they
                        // still clear every dot, because no index matches them.
                        if (pos <= lunBoList.size() - 1 && pos != -1) {
                            LogUtils.e(pos);
                            holder.setText(R.id.tv_title, lunBoList.get(pos).getContents());
                            holder.setText(R.id.tv_name, lunBoList.get(pos).getSsgh());
                            holder.setText(R.id.tv_date, DateUtils.formatMillis(lunBoList.get(pos).getCreate_date(), ""));
                            holder.setText(R.id.tv_look_count, lunBoList.get(pos).getReading_quantity());
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });


                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // Types 2 to 6 show the publish date, while the carousel shows the creation date.
                ImageLoader.loadTransformedUrl(mContext, holder.getView(R.id.iv_pic), item.getCover_photo_url(), 5);
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_name, item.getSsgh());
                holder.setText(R.id.tv_date, DateUtils.formatMillis(item.getPub_date(), ""));
                holder.setText(R.id.tv_look_count, item.getReading_quantity());
                break;
        }
    }
}
