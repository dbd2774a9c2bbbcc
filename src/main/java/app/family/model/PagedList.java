/*
 * Generic response that extends ResponseBase with a list of T. It also holds page data (curr_page,
 * total_count, total_page) and single-item fields such as title, cover photo URL, link and HTML
 * URLs, publish date and reading count. Every field is public and also has a getter and setter, so
 * both paths read the same value.
 */
package app.family.model;

import app.model.ResponseBase;

import java.util.List;

public class PagedList<T> extends ResponseBase {
    public String cover_photo_url;
    public String create_date;
    /**
     * Page numbers and counts are strings, so arithmetic needs Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text; for example "3" parses to 3.
     */
    public String curr_page;
    public String id;
    public String link_url;
    public String pub_date;
    public String html_url;
    public String reading_quantity;
    public String title;
    public String total_count;
    public String total_page;
    /**
     * T is erased at run time, so code that fills this list reflectively must be given the element
     * type by its caller.
     */
    public List<T> list;
    /**
     * The only int field; it stays 0 until setHeadType is called.
     */
    public int headType;

    public String getCover_photo_url() {
        return cover_photo_url;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getCurr_page() {
        return curr_page;
    }

    public String getId() {
        return id;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getPub_date() {
        return pub_date;
    }

    public String getReading_quantity() {
        return reading_quantity;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getTotal_page() {
        return total_page;
    }

    public List<T> getList() {
        return list;
    }

    public int getHeadType() {
        return headType;
    }

    public String getHtml_url() {
        return html_url;
    }

    public void setCover_photo_url(String cover_photo_url) {
        this.cover_photo_url = cover_photo_url;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setCurr_page(String curr_page) {
        this.curr_page = curr_page;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setPub_date(String pub_date) {
        this.pub_date = pub_date;
    }

    public void setReading_quantity(String reading_quantity) {
        this.reading_quantity = reading_quantity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setHeadType(int headType) {
        this.headType = headType;
    }

    public void setHtml_url(String html_url) {
        this.html_url = html_url;
    }
}
