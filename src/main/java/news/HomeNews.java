package news;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a news list: a row of big articles shown as a banner (type 1) or one news article
 * (types 2 and 3).
 */
public class HomeNews implements MultiItemEntity, Serializable {
    /** 1: a row of big (banner) articles, 2: a news row, 3: a news row of the picture style. */
    public int itemType;

    public HomeNews(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String id;
    public String title;
    public String contents;
    public long pub_date;
    public long create_date;
    public String reading_quantity;
    public String html_url;
    public String ssgh;
    public String cover_photo_url;
    public String link_url;
    public List<NewsArticle> lunBoBeanList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public long getPub_date() {
        return pub_date;
    }

    public void setPub_date(long pub_date) {
        this.pub_date = pub_date;
    }

    public long getCreate_date() {
        return create_date;
    }

    public void setCreate_date(long create_date) {
        this.create_date = create_date;
    }

    public String getReading_quantity() {
        return reading_quantity;
    }

    public void setReading_quantity(String reading_quantity) {
        this.reading_quantity = reading_quantity;
    }

    public String getHtml_url() {
        return html_url;
    }

    public void setHtml_url(String html_url) {
        this.html_url = html_url;
    }

    public String getSsgh() {
        return ssgh;
    }

    public void setSsgh(String ssgh) {
        this.ssgh = ssgh;
    }

    public String getCover_photo_url() {
        return cover_photo_url;
    }

    public void setCover_photo_url(String cover_photo_url) {
        this.cover_photo_url = cover_photo_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public List<NewsArticle> getLunBoBeanList() {
        return lunBoBeanList;
    }

    public void setLunBoBeanList(List<NewsArticle> lunBoBeanList) {
        this.lunBoBeanList = lunBoBeanList;
    }

    public static class NewsArticle implements Serializable {
        public String id;
        public String title;
        public String contents;
        public long pub_date;
        public long create_date;
        public String reading_quantity;
        public String html_url;
        public String ssgh;
        public String cover_photo_url;
        public String link_url;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public long getPub_date() {
            return pub_date;
        }

        public void setPub_date(long pub_date) {
            this.pub_date = pub_date;
        }

        public long getCreate_date() {
            return create_date;
        }

        public void setCreate_date(long create_date) {
            this.create_date = create_date;
        }

        public String getReading_quantity() {
            return reading_quantity;
        }

        public void setReading_quantity(String reading_quantity) {
            this.reading_quantity = reading_quantity;
        }

        public String getHtml_url() {
            return html_url;
        }

        public void setHtml_url(String html_url) {
            this.html_url = html_url;
        }

        public String getSsgh() {
            return ssgh;
        }

        public void setSsgh(String ssgh) {
            this.ssgh = ssgh;
        }

        public String getCover_photo_url() {
            return cover_photo_url;
        }

        public void setCover_photo_url(String cover_photo_url) {
            this.cover_photo_url = cover_photo_url;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }
    }
}
