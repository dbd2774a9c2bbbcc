/*
 * Carries one page of AuditItem entries on top of ResponseBase, together with the page counters
 * total_page, total_count and curr_page. Both classes are plain beans: each field has a matching
 * getter and setter that stores or returns it unchanged, with no range checks between the
 * counters.
 */
package model.response;

import app.model.ResponseBase;

import java.util.List;

public class PagedResponse extends ResponseBase {
    /**
     * Primitive ints, so counters that are never set read as 0 rather than null.
     */
    private int total_page;
    private int total_count;
    /**
     * The getter returns the stored list reference itself; it is null until setList is called.
     */
    private List<AuditItem> list;
    private int curr_page;

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public List<AuditItem> getList() {
        return list;
    }

    public void setList(List<AuditItem> list) {
        this.list = list;
    }

    public int getCurr_page() {
        return curr_page;
    }

    public void setCurr_page(int curr_page) {
        this.curr_page = curr_page;
    }

    /**
     * Static nested, so an AuditItem can be created on its own without a PagedResponse, and its
     * implicit no-arg constructor suits setter-by-setter filling.
     */
    public static class AuditItem {
        /**
         * Text fields such as audit_state are Strings compared by exact text; id, detail_id,
         * record_id and user_id are ints that default to 0.
         */
        private String audit_content;
        private String audit_state;
        private String content;
        private String create_date;
        private int detail_id;
        private int id;
        /**
         * Three separate photo fields rather than a list, so one item holds at most three photo
         * strings, any of them possibly null.
         */
        private String photo_one;
        private String photo_three;
        private String photo_two;
        private int record_id;
        private String remark;
        private String rules_name;
        /**
         * An int here, whereas ClickRecord keeps its user_id as a String.
         */
        private int user_id;

        public String getAudit_content() {
            return audit_content;
        }

        public void setAudit_content(String audit_content) {
            this.audit_content = audit_content;
        }

        public String getAudit_state() {
            return audit_state;
        }

        public void setAudit_state(String audit_state) {
            this.audit_state = audit_state;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public int getDetail_id() {
            return detail_id;
        }

        public void setDetail_id(int detail_id) {
            this.detail_id = detail_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhoto_one() {
            return photo_one;
        }

        public void setPhoto_one(String photo_one) {
            this.photo_one = photo_one;
        }

        public String getPhoto_three() {
            return photo_three;
        }

        public void setPhoto_three(String photo_three) {
            this.photo_three = photo_three;
        }

        public String getPhoto_two() {
            return photo_two;
        }

        public void setPhoto_two(String photo_two) {
            this.photo_two = photo_two;
        }

        public int getRecord_id() {
            return record_id;
        }

        public void setRecord_id(int record_id) {
            this.record_id = record_id;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRules_name() {
            return rules_name;
        }

        public void setRules_name(String rules_name) {
            this.rules_name = rules_name;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
