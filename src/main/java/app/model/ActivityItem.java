/*
 * Plain holder for one activity list entry, with every value kept as a string.
 */
package app.model;

public class ActivityItem {
    public String act_id;
    public String name;
    public String start_date;
    public String end_date;
    public String price;
    public String photo_url;
    public String address;
    public String integral;
}
