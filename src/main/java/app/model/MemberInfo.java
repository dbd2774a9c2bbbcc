/*
 * Plain string holder for one member entry, as used in the list of UnionInfo.
 */
package app.model;

public class MemberInfo {
    public String id; //用户ID
    public String name;
    public String user_type;
    public String pic_url; //用户头像
    public String reson_msg;
    public String sfrz;
}
