/*
 * Paged response of activity entries: total_count, total_page and curr_page are kept as strings,
 * and list holds ActivityItem entries, each carrying its own ActivityType list.
 */
package app.family.model;

import app.model.ResponseBase;

import java.util.List;

public class ActivityBean extends ResponseBase {
    public String total_count;
    public String total_page;
    public String curr_page;
    public List<ActivityItem> list;

    /**
     * Non-static inner class, so each ActivityItem holds a reference to an enclosing ActivityBean;
     * price is the only numeric field and reads as 0 when never set.
     */
    public class ActivityItem {
        public String act_id;
        public String name;
        public String photo_url;
        public long price;
        public String integral;
        public String start_date;
        public String end_date;
        public String end_flag;
        public String address;
        public String link_url;
        public List<ActivityType> list_type;


    }

    public class ActivityType {
        public String type_name;
    }

    /**
     * Elements of list print through Object.toString, since ActivityItem does not override it.
     */
    @Override
    public String toString() {
        return "ActivityBean{"
                + "total_count='"
                + total_count
                + '\''
                + ", total_page='"
                + total_page
                + '\''
                + ", curr_page='"
                + curr_page
                + '\''
                + ", list="
                + list
                + '}';
    }
}
