/*
 * Response that holds a user's level and integral figures as strings, together with a list of
 * IntegratedDetail entries.
 */
package app.model;

import java.util.List;

import app.data.IntegratedDetail;

public class UserIntegral extends ResponseBase {
    public String ses_id;
    public String login_name;
    public String level_id;
    public String level_name;
    public String totle_exper;
    public String total_integral;
    public String remain_integral;
    public List<IntegratedDetail> interal_list;

}
