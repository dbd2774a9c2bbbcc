/*
 * Holds one activity's detail fields as strings, alongside the msg, result and trcode strings it
 * inherits from ResponseBase.
 */
package app.model;

public class ActivityDetail extends ResponseBase {
    public String act_id;
    public String name;
    public String start_date;
    public String end_date;
    public String photo_url;
    public String address;
    public String remark;
    public String cert_no;
    public String user_name;
    public String user_tel;
    public String state;






}
