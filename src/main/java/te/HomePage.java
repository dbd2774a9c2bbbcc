/*
 * Gathers what one home-page response carries on top of ResponseBase: banners, three icon lists,
 * area choices, three article lists, two photo URLs, a refresh interval and paging counters. Five
 * nested static types, Area, Article, IconItem, CentreIcon and Banner2, describe the list
 * elements. The outer class and all five nested types implement Serializable, so a filled HomePage
 * can go through Java serialization as long as the List implementations stored in it are
 * serializable too. Every accessor is a plain read or write of one field with no copying or
 * validation, so lists handed to a setter stay shared with the caller.
 */
package te;

import app.model.ResponseBase;
import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested types, so the JVM derives one from each
 * class's shape; adding, removing or retyping a field changes it and makes earlier serialized
 * copies fail to deserialize.
 */
public class HomePage extends ResponseBase implements Serializable {
    /**
     * Banner entries; Banner2 keeps its pub_date as a String, unlike Article, whose dates are
     * longs.
     */
    private List<Banner2> banner_list;
    /**
     * Kept as a String, so a caller using it as a time value has to parse it and cope with null or
     * non-numeric text.
     */
    private String refresh_time_interval;
    /**
     * Typed CentreIcon, which has the same fields as IconItem except search_type.
     */
    private List<CentreIcon> icon_centre_list;
    /**
     * icon_list and icon_recommend_list share the IconItem type, so an item can move from one list
     * to the other without conversion.
     */
    private List<IconItem> icon_list;
    private List<IconItem> icon_recommend_list;
    private String my_photo_url;
    private String home_photo_url;
    /**
     * Spelled with a capital L, unlike the other list fields, and its accessors follow that
     * spelling; renaming the field means renaming getArea_List and setArea_List too, and any
     * mapping that binds by field name would follow the new name.
     */
    private List<Area> area_List;
    /**
     * Three Article lists, list, news_list and big_list, are kept apart; nothing here ties their
     * contents or lengths together.
     */
    private List<Article> list;
    private List<Article> news_list;
    private List<Article> big_list;
    /**
     * The paging counters default to 0 and are not computed from any list; nothing checks that
     * curr_page stays between 1 and total_page or that total_page agrees with total_count, so with
     * total_count 45 and 10 items a page, total_page 5 has to be supplied by whoever fills this
     * object.
     */
    private int total_count;
    private int total_page;
    private int curr_page;

    /**
     * Getters return the stored reference itself, so changes made to a returned list show up in
     * this object.
     */
    public List<Area> getArea_List() {
        return area_List;
    }

    public List<Banner2> getBanner_list() {
        return banner_list;
    }

    public List<Article> getBig_list() {
        return big_list;
    }

    public int getCurr_page() {
        return curr_page;
    }

    /**
     * home_photo_url and my_photo_url are independent Strings; neither falls back to the other
     * when null.
     */
    public String getHome_photo_url() {
        return home_photo_url;
    }

    public List<CentreIcon> getIcon_centre_list() {
        return icon_centre_list;
    }

    public List<IconItem> getIcon_list() {
        return icon_list;
    }

    public List<IconItem> getIcon_recommend_list() {
        return icon_recommend_list;
    }

    public List<Article> getList() {
        return list;
    }

    public String getMy_photo_url() {
        return my_photo_url;
    }

    public List<Article> getNews_list() {
        return news_list;
    }

    public String getRefresh_time_interval() {
        return refresh_time_interval;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getTotal_page() {
        return total_page;
    }

    /**
     * Setters replace the reference without copying or null checks; passing null clears the field.
     */
    public void setArea_List(List<Area> area_List) {
        this.area_List = area_List;
    }

    public void setBanner_list(List<Banner2> banner_list) {
        this.banner_list = banner_list;
    }

    public void setBig_list(List<Article> big_list) {
        this.big_list = big_list;
    }

    /**
     * Accepts any int, negative values or values past total_page included.
     */
    public void setCurr_page(int curr_page) {
        this.curr_page = curr_page;
    }

    public void setHome_photo_url(String home_photo_url) {
        this.home_photo_url = home_photo_url;
    }

    public void setIcon_centre_list(List<CentreIcon> icon_centre_list) {
        this.icon_centre_list = icon_centre_list;
    }

    public void setIcon_list(List<IconItem> icon_list) {
        this.icon_list = icon_list;
    }

    public void setIcon_recommend_list(List<IconItem> icon_recommend_list) {
        this.icon_recommend_list = icon_recommend_list;
    }

    public void setList(List<Article> list) {
        this.list = list;
    }

    public void setMy_photo_url(String my_photo_url) {
        this.my_photo_url = my_photo_url;
    }

    public void setNews_list(List<Article> news_list) {
        this.news_list = news_list;
    }

    public void setRefresh_time_interval(String refresh_time_interval) {
        this.refresh_time_interval = refresh_time_interval;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }


    /**
     * Pairs areaId with areaName, both Strings that can be null; unlike the other nested types,
     * its field names use camelCase rather than underscores.
     */
    public static class Area implements Serializable {
        private String areaId;
        private String areaName;

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }

    /**
     * create_date and pub_date are long values that read 0 when unset, while every other field,
     * reading_quantity included, is a String.
     */
    public static class Article implements Serializable {
        private String id;
        private String title;
        private long create_date;
        private String cover_photo_url;
        private String link_url;
        private long pub_date;
        /**
         * cover_photo_url, link_url and html_url sit side by side as separate Strings; this class
         * does not pick between them or check their form.
         */
        private String html_url;
        /**
         * Stored as given, with no length limit or escaping applied here.
         */
        private String contents;
        private String reading_quantity;
        private String ssgh;

        public String getContents() {
            return contents;
        }

        public String getCover_photo_url() {
            return cover_photo_url;
        }

        public long getCreate_date() {
            return create_date;
        }

        public String getHtml_url() {
            return html_url;
        }

        public String getId() {
            return id;
        }

        public String getLink_url() {
            return link_url;
        }

        public long getPub_date() {
            return pub_date;
        }

        public String getReading_quantity() {
            return reading_quantity;
        }

        public String getSsgh() {
            return ssgh;
        }

        public String getTitle() {
            return title;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public void setCover_photo_url(String cover_photo_url) {
            this.cover_photo_url = cover_photo_url;
        }

        public void setCreate_date(long create_date) {
            this.create_date = create_date;
        }

        public void setHtml_url(String html_url) {
            this.html_url = html_url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public void setPub_date(long pub_date) {
            this.pub_date = pub_date;
        }

        public void setReading_quantity(String reading_quantity) {
            this.reading_quantity = reading_quantity;
        }

        public void setSsgh(String ssgh) {
            this.ssgh = ssgh;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Carries two image URL fields, icon_url and icon_url2, plus search_type; is_use and valid are
     * Strings rather than booleans, so callers compare text values instead of testing flags.
     */
    public static class IconItem implements Serializable {
        private String create_date;
        private String icon_name;
        private String icon_url;
        private String icon_url2;
        private String id;
        private String is_use;
        private String link_url;
        private String msg;
        private String remark;
        private String search_type;
        private String valid;

        /**
         * create_date here is a String, while Article's create_date is a long, so the same field
         * name has different types across the nested classes.
         */
        public String getCreate_date() {
            return create_date;
        }

        public String getIcon_name() {
            return icon_name;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getIcon_url2() {
            return icon_url2;
        }

        public String getId() {
            return id;
        }

        public String getIs_use() {
            return is_use;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getMsg() {
            return msg;
        }

        public String getRemark() {
            return remark;
        }

        public String getSearch_type() {
            return search_type;
        }

        public String getValid() {
            return valid;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setIcon_name(String icon_name) {
            this.icon_name = icon_name;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setIcon_url2(String icon_url2) {
            this.icon_url2 = icon_url2;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_use(String is_use) {
            this.is_use = is_use;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSearch_type(String search_type) {
            this.search_type = search_type;
        }

        public void setValid(String valid) {
            this.valid = valid;
        }
    }

    /**
     * Repeats IconItem's fields without search_type; the two classes share no base type, so code
     * that handles both must treat them separately or copy fields across.
     */
    public static class CentreIcon implements Serializable {
        private String create_date;
        private String icon_name;
        private String icon_url;
        private String icon_url2;
        private String id;
        private String is_use;
        private String link_url;
        private String msg;
        private String remark;
        private String valid;

        public String getCreate_date() {
            return create_date;
        }

        public String getIcon_name() {
            return icon_name;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getIcon_url2() {
            return icon_url2;
        }

        public String getId() {
            return id;
        }

        public String getIs_use() {
            return is_use;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getMsg() {
            return msg;
        }

        public String getRemark() {
            return remark;
        }

        public String getValid() {
            return valid;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setIcon_name(String icon_name) {
            this.icon_name = icon_name;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setIcon_url2(String icon_url2) {
            this.icon_url2 = icon_url2;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_use(String is_use) {
            this.is_use = is_use;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setValid(String valid) {
            this.valid = valid;
        }
    }

    /**
     * Every field, pub_date included, is a String, so comparing banner dates with Article dates
     * needs a conversion first.
     */
    public static class Banner2 implements Serializable {
        private String bury_point;
        private String id;
        private String link_type;
        private String lj_url;
        private String photo_url;
        private String pub_date;
        private String title;
        private String valid;

        public String getBury_point() {
            return bury_point;
        }

        public String getId() {
            return id;
        }

        public String getLink_type() {
            return link_type;
        }

        public String getLj_url() {
            return lj_url;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public String getPub_date() {
            return pub_date;
        }

        public String getTitle() {
            return title;
        }

        public String getValid() {
            return valid;
        }

        public void setBury_point(String bury_point) {
            this.bury_point = bury_point;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLink_type(String link_type) {
            this.link_type = link_type;
        }

        public void setLj_url(String lj_url) {
            this.lj_url = lj_url;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }

        public void setPub_date(String pub_date) {
            this.pub_date = pub_date;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValid(String valid) {
            this.valid = valid;
        }
    }
}
