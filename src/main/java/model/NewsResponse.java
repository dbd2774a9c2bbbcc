/*
 * Holds one page of a news column as it comes from the server: the ordinary rows in list, the
 * banner rows in big_list, and the paging counters. Fields are public and also have getters, so
 * either way of reading them works. NewsItem is the shared row shape, and BigNewsItem adds nothing
 * to it. Implementing Serializable on both the outer class and NewsItem lets a whole page or a
 * single row go through Java serialization, for example as an Intent extra.
 */
package model;

import java.io.Serializable;
import java.util.List;

import app.model.ResponseBase;

/**
 * One page of a news column (OP/OP100): the news rows and the big (banner) rows above them.
 */
public class NewsResponse extends ResponseBase implements Serializable {
    public List<NewsItem> list;
    public List<BigNewsItem> big_list;
    /**
     * These are paging counters as the server sends them; comparing curr_page with total_page
     * tells whether more pages remain.
     */
    public int curr_page;
    public int total_page;
    public int total_count;

    public List<NewsItem> getList() {
        return list;
    }

    public List<BigNewsItem> getBig_list() {
        return big_list;
    }

    public int getCurr_page() {
        return curr_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public int getTotal_count() {
        return total_count;
    }

    /**
     * Every field also has a public setter, so rows can be built or changed in code as well as
     * filled by deserialization.
     */
    public static class NewsItem implements Serializable {
        public String id;
        public String title;
        public String contents;
        /**
         * Both dates are primitive longs, so a row that never had them set holds 0 rather than
         * null.
         */
        public long pub_date;
        public long create_date;
        /**
         * The reading count is kept as text, not a number, so it must be parsed before any
         * arithmetic.
         */
        public String reading_quantity;
        public String html_url;
        public String ssgh;
        public String cover_photo_url;
        public String link_url;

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

    /**
     * Has no fields of its own. It exists so banner rows in big_list keep a separate element type
     * while sharing every NewsItem field.
     */
    public static class BigNewsItem extends NewsItem {
    }
}
