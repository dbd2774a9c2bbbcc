/*
 * Plain holder for one post row; audit_state and ord_no are kept as strings as they arrive.
 */
package app.model;

public class PostRecord {
    public String post_id;
    public String user_id;
    public String type;
    public String title;
    public String content;
    public String photo_url;
    public String date;
    public String num;
    public String audit_state;
    public String ord_no;
}
