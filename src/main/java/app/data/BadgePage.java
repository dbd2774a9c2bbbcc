/*
 * Holds a badge account summary together with one page of badge change records, as a plain bean
 * extending ResponseBase. The outer fields describe the owner and the paging position, and the
 * list holds the ChangeRecord entries for the current page. Every field is private and is read or
 * written only through its matching getter and setter, which store and return values exactly as
 * given, with no checks, conversion or copying.
 */
package app.data;

import app.model.ResponseBase;

import java.util.List;

public class BadgePage extends ResponseBase {
    private String name;
    private String level_name;
    /**
     * Kept as a String, unlike the int counters around it, so any arithmetic on it needs parsing
     * by the caller first.
     */
    private String totle_exper;
    /**
     * Null until setList is called; getList hands back this same list object, so changes a caller
     * makes to it show up in the bean.
     */
    private List<ChangeRecord> list;
    /**
     * Paging values are kept exactly as set; total_page is never derived from total_count here, so
     * whoever fills the bean must keep them consistent. Unset int fields read 0.
     */
    private int curr_page;
    private int total_count;
    private int expire_badge;
    private int total_page;
    private String pic_url;
    private int remain_badge;

    public int getCurr_page() {
        return curr_page;
    }

    public int getExpire_badge() {
        return expire_badge;
    }

    public String getLevel_name() {
        return level_name;
    }

    public List<ChangeRecord> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public int getRemain_badge() {
        return remain_badge;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getTotal_page() {
        return total_page;
    }

    public String getTotle_exper() {
        return totle_exper;
    }

    public void setCurr_page(int curr_page) {
        this.curr_page = curr_page;
    }

    public void setExpire_badge(int expire_badge) {
        this.expire_badge = expire_badge;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public void setList(List<ChangeRecord> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setRemain_badge(int remain_badge) {
        this.remain_badge = remain_badge;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setTotle_exper(String totle_exper) {
        this.totle_exper = totle_exper;
    }

    /**
     * Static nested class, so records can be created and filled without any BadgePage instance,
     * for example while a list is built on its own.
     */
    public static class ChangeRecord {
        private int id;
        private int userId;
        private String typeDesc;
        private String remark;
        /**
         * Stored as free text beside changeOfNum; this class never combines the two or checks that
         * they agree.
         */
        private String increaseDecrease;
        private String state;
        /**
         * updateTime and updateDate are separate Strings that are never parsed or compared here.
         */
        private String updateTime;
        private int changeOfNum;
        private String updateDate;

        public int getChangeOfNum() {
            return changeOfNum;
        }

        public int getId() {
            return id;
        }

        public String getIncreaseDecrease() {
            return increaseDecrease;
        }

        public String getRemark() {
            return remark;
        }

        public String getState() {
            return state;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setChangeOfNum(int changeOfNum) {
            this.changeOfNum = changeOfNum;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIncreaseDecrease(String increaseDecrease) {
            this.increaseDecrease = increaseDecrease;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
