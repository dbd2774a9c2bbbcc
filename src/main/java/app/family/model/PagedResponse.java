/*
 * Serializable page of posts with three parts. curr_page, total_count and total_page are ints,
 * msg, result and trcode are status strings, and the list holds Post records. Each Post carries
 * its audit state, text, photos, author and a gues_list of Comment entries. It implements
 * MultiItemEntity so a multi-type list adapter can pick its layout from getItemType. getState
 * turns audit_state into a display label. Post is static, while Comment is an inner class tied to
 * a PagedResponse instance.
 */
package app.family.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class PagedResponse  implements Serializable {


    /**
     * Paging values are ints here, unlike PagedList where they are strings; unset values read as
     * 0.
     */
    private int curr_page;
    private List<Post> list;
    private String msg;
    private String result;
    private int total_count;
    private int total_page;
    private String trcode;

    public int getCurr_page() {
        return curr_page;
    }

    public List<Post> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getTotal_page() {
        return total_page;
    }

    public String getTrcode() {
        return trcode;
    }

    public void setCurr_page(int curr_page) {
        this.curr_page = curr_page;
    }

    public void setList(List<Post> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setTrcode(String trcode) {
        this.trcode = trcode;
    }

    /**
     * Static nested, so a Post exists without a PagedResponse. It is Serializable, so serializing
     * a Post also writes its fields, including gues_list.
     */
    public static class Post implements Serializable,MultiItemEntity{
        public String getAudit_state() {
            return audit_state;
        }

        public String getContent() {
            return content;
        }

        public List<Comment> getGues_list() {
            return gues_list;
        }

        public String getGues_num() {
            return gues_num;
        }

        public String getLink_type() {
            return link_type;
        }

        public String getNum() {
            return num;
        }

        /**
         * Maps audit_state to a display label: "0" gives the pending label, "1" the approved
         * label, and null or any other value, such as "2", the not-approved label.
         */
        public String getState() {
            // A switch on a null String throws NullPointerException, so null is sent to the
            // not-approved label before the switch runs.
            if(audit_state==null)
                return "审核不通过";
            switch (audit_state) {
                case "0":
                    return "待审核";
                case "1":
                    return "审核通过";
                default:
                    return "审核不通过";
            }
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

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        /**
         * user_id is the only int field of Post; an unset id reads as 0.
         */
        public int getUser_id() {
            return user_id;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getUser_name() {
            return user_name;
        }

        /**
         * audit_state is the raw value behind getState; getAudit_state returns it unmapped.
         */
        private String audit_state;
        private String content;
        /**
         * Comments attached to the post; null until set.
         */
        private List<Comment> gues_list;

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        private String link_type;
        private String link_url;

        public String getLink_url() {
            return link_url;
        }

        private String num;
        private String ord_no;

        public String getOrd_no() {
            return ord_no;
        }

        public String getPhoto_three() {
            return photo_three;
        }

        private String photo_three;

        public void setAudit_state(String audit_state) {
            this.audit_state = audit_state;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGues_list(List<Comment> gues_list) {
            this.gues_list = gues_list;
        }

        public void setGues_num(String gues_num) {
            this.gues_num = gues_num;
        }

        public void setLink_type(String link_type) {
            this.link_type = link_type;
        }

        public void setNum(String num) {
            this.num = num;
        }

        private String gues_num;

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

        public void setTitle(String title) {
            this.title = title;
        }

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

        private String photo_url;

        private String photo_two;
        private String post_id;
        private String pub_date;
        private String title;
        private String type;
        private int user_id;
        private String user_img;
        private String user_name;

        /**
         * Parses type, so type must hold decimal integer text such as "1", which yields 1. A null
         * or non-numeric type makes Integer.valueOf throw NumberFormatException. The result is
         * unboxed to int.
         */
        @Override
        public int getItemType() {
            return Integer.valueOf(type);
        }
    }

    /**
     * Non-static inner class, so each Comment holds a hidden reference to an enclosing
     * PagedResponse and can only be constructed through one. Serializing a Comment therefore also
     * serializes that enclosing PagedResponse.
     */
    public class Comment implements Serializable {

        public String getContent() {
            return content;
        }

        public String getUser_name() {
            return user_name;
        }

        private String content;
        private String user_name;

        public void setContent(String content) {
            this.content = content;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
