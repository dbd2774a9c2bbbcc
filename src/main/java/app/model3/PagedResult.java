/*
 * Holds one page of post results: the post list together with the current page number, the total
 * item count and the total page count. The class only stores these values and checks nothing, so
 * it does not verify that curr_page lies within total_page or that the list size agrees with
 * total_count. The nested PostItem is the row model, also used by HomeData for its post list, and
 * its getItemType maps a type string to a layout code. The int fields default to 0 and the list to
 * null until they are set.
 */
package app.model3;

import android.text.TextUtils;

import app.model.ResponseBase;

import java.io.Serializable;
import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PagedResult extends ResponseBase implements Serializable {
    /**
     * Holds only the items of this page. It is null until set, so a missing list must be handled
     * by the reader.
     */
    private List<PostItem> list;
    /**
     * Stored exactly as given; nothing in this class fixes whether counting starts at 0 or 1.
     */
    private int curr_page;
    private int total_count;
    /**
     * Stored as given and never recomputed from total_count or from the list size.
     */
    private int total_page;

    public int getCurr_page() {
        return curr_page;
    }

    public List<PostItem> getList() {
        return list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setCurr_page(int curr_page) {
        this.curr_page = curr_page;
    }

    public void setList(List<PostItem> list) {
        this.list = list;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * Row model for a multi-item list adapter. Its getItemType result chooses among the three
     * layout codes below, and HomeData.FeedItem holds an identical set of fields and the same
     * mapping as a separate class.
     */
    public static class PostItem implements MultiItemEntity, Serializable {
        /**
         * getItemType returns only these three codes, and each value is distinct.
         */
        public static final int BIG_TOP_IMG = 1;
        public static final int SMALL_TOP_IMG = 2;
        public static final int SMALL_IMG_TEXT = 3;
        private String act_type;
        private String begin_time;
        private String content;
        private String end_time;
        /**
         * The count fields and user_id are ints, which default to 0; the remaining fields are
         * strings, which default to null.
         */
        private int gues_num;
        private String link_url;
        private int num;
        private String ord_no;
        private String photo_three;
        private String photo_two;
        private String photo_url;
        private String post_id;
        private String pub_date;
        private String quali_type;
        private String ssgh;
        private String title;
        private String type;
        private int user_id;
        private String user_img;
        private String user_name;
        private String zt;
        private String link_type;
        /**
         * Written on each getItemType call and not read anywhere else in this class.
         */
        private int itemType;

        @Override
        public int getItemType() {
            // Null-tolerant comparison. For example, type "1" returns BIG_TOP_IMG (1), type "0"
            // returns SMALL_IMG_TEXT (3), and null or any other text returns SMALL_TOP_IMG (2).
            if (TextUtils.equals("0", type)) {
                itemType = SMALL_IMG_TEXT;
            } else if (TextUtils.equals("1", type)) {
                itemType = BIG_TOP_IMG;
            } else if (TextUtils.equals("3", type)) {
                // Gives the same code as the else branch below.
                itemType = SMALL_TOP_IMG;
            } else {
                itemType = SMALL_TOP_IMG;
            }
            return itemType;
        }

        public String getAct_type() {
            return act_type;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public String getContent() {
            return content;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getGues_num() {
            return gues_num;
        }

        public String getLink_type() {
            return link_type;
        }

        public String getLink_url() {
            return link_url;
        }

        public int getNum() {
            return num;
        }

        public String getOrd_no() {
            return ord_no;
        }

        public String getPhoto_three() {
            return photo_three;
        }

        public String getPhoto_two() {
            return photo_two;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public String getPost_id() {
            return post_id;
        }

        public String getPub_date() {
            return pub_date;
        }

        public String getQuali_type() {
            return quali_type;
        }

        public String getSsgh() {
            return ssgh;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getZt() {
            return zt;
        }

        public void setAct_type(String act_type) {
            this.act_type = act_type;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setGues_num(int gues_num) {
            this.gues_num = gues_num;
        }

        public void setLink_type(String link_type) {
            this.link_type = link_type;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOrd_no(String ord_no) {
            this.ord_no = ord_no;
        }

        public void setPhoto_three(String photo_three) {
            this.photo_three = photo_three;
        }

        public void setPhoto_two(String photo_two) {
            this.photo_two = photo_two;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }

        public void setPost_id(String post_id) {
            this.post_id = post_id;
        }

        public void setPub_date(String pub_date) {
            this.pub_date = pub_date;
        }

        public void setQuali_type(String quali_type) {
            this.quali_type = quali_type;
        }

        public void setSsgh(String ssgh) {
            this.ssgh = ssgh;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * A new type takes effect the next time getItemType is called, because the mapping is not
         * cached between calls.
         */
        public void setType(String type) {
            this.type = type;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }
    }
}
