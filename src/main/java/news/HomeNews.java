package news;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import model.NewsResponse;

/**
 * One row of a news list: a row of big articles shown as a banner (type 1) or one news article
 * (types 2 and 3).
 */
public class HomeNews extends NewsResponse.NewsItem implements MultiItemEntity {
    /** 1: a row of big (banner) articles, 2: a news row, 3: a news row of the picture style. */
    public int itemType;

    public HomeNews(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<NewsArticle> lunBoBeanList;

    public List<NewsArticle> getLunBoBeanList() {
        return lunBoBeanList;
    }

    public void setLunBoBeanList(List<NewsArticle> lunBoBeanList) {
        this.lunBoBeanList = lunBoBeanList;
    }

    public static class NewsArticle extends NewsResponse.NewsItem {
        public NewsArticle(String contents, String reading_quantity, String html_url, String ssgh, String cover_photo_url,
                           String link_url, long pub_date, long create_date, String id) {
            this.contents = contents;
            this.reading_quantity = reading_quantity;
            this.html_url = html_url;
            this.ssgh = ssgh;
            this.cover_photo_url = cover_photo_url;
            this.link_url = link_url;
            this.pub_date = pub_date;
            this.create_date = create_date;
            this.id = id;
        }
    }
}
