/*
 * Response that holds the current user's profile fields and counters as strings.
 */
package app.model;

public class UserProfile extends ResponseBase
{
    public String mobile;
    public String user_type;
    public String name;
    public String cert_no;
    public String pic_url;
    public String coll_num; // 收藏数
    public String act_num; //活动数
    public String post_num;//文章数
    public String level_name;//等级名
    public String read_flag;

    /**
     * Only user_type values 0, 2 and 6 get a label; other values return an empty string, and a
     * null value throws NullPointerException from the String switch.
     */
    public String getUserState()
    {
        switch (user_type){
            case "0":return "普通用户";
            case "2":return "会员用户";
            case "6":return "管理员用户";
        }
        return "";
    }
}
