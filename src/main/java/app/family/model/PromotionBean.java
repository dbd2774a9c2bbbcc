/*
 * Holds the settings of one promotion popup: identity, type, a time window as begin and end
 * strings, image and link, counters, user and window types, a countdown, a description and a
 * white_list of ApplyRecord entries. Every accessor passes values through unchanged, so parsing
 * times or checking ranges falls to callers. The bean and its records are Serializable, so the
 * whole object, list included, can go through Java serialization.
 */
package app.family.model;

import app.model.ResponseBase;

import java.io.Serializable;
import java.util.List;

/**
 * @describe:活动弹窗
 */
public class PromotionBean extends ResponseBase implements Serializable {

    /**
     * The int fields id, act_num, date_num and countdown read as 0 when never set; the String
     * fields and white_list read as null.
     */
    private int id;
    private String type;
    /**
     * Times stay as raw strings with no enforced format, so a begin_time later than end_time is
     * not rejected here.
     */
    private String begin_time;
    private String end_time;
    private String photo_url;
    private String link_type;
    private String link_url;
    private int act_num;
    private int date_num;
    private String user_type;
    private String window_type;
    /**
     * Plain int with no unit or range check in this class; negative values pass through.
     */
    private int countdown;
    private String depict;
    /**
     * white_list is serialized with the bean; fields inherited from ResponseBase are written only
     * if ResponseBase is itself Serializable.
     */
    private List<ApplyRecord> white_list;
    public int getAct_num() {
        return act_num;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public int getCountdown() {
        return countdown;
    }

    public int getDate_num() {
        return date_num;
    }

    public String getDepict() {
        return depict;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getId() {
        return id;
    }

    public String getLink_type() {
        return link_type;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getType() {
        return type;
    }

    public String getUser_type() {
        return user_type;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes records changes
     * this bean.
     */
    public List<ApplyRecord> getWhite_list() {
        return white_list;
    }

    public String getWindow_type() {
        return window_type;
    }

    public void setAct_num(int act_num) {
        this.act_num = act_num;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setDate_num(int date_num) {
        this.date_num = date_num;
    }

    public void setDepict(String depict) {
        this.depict = depict;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setWhite_list(List<ApplyRecord> white_list) {
        this.white_list = white_list;
    }

    public void setWindow_type(String window_type) {
        this.window_type = window_type;
    }

    /**
     * Must stay Serializable: serializing a PromotionBean writes each record in white_list, and a
     * non-serializable element would throw NotSerializableException.
     */
    public static class ApplyRecord  implements Serializable{

        /**
         * createTime is text, while id and relatedId are ints that default to 0; relatedId is
         * stored as given, with no link to any PromotionBean id enforced here.
         */
        private String createTime;
        private String delBy;
        private int id;
        private int relatedId;
        private String state;
        private String userName;
        private String userPhone;

        public String getCreateTime() {
            return createTime;
        }

        public String getDelBy() {
            return delBy;
        }

        public int getId() {
            return id;
        }

        public int getRelatedId() {
            return relatedId;
        }

        public String getState() {
            return state;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDelBy(String delBy) {
            this.delBy = delBy;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRelatedId(int relatedId) {
            this.relatedId = relatedId;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }
    }
}
