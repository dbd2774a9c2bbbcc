/*
 * Holds a user profile: identity, contact, organisation, level and point totals, plus two values
 * reached only through getters and setters. toString gives a one-line dump of most fields.
 */
package app.data;

import app.model.ResponseBase;

public class UserBean extends ResponseBase {

    public String user_id;
    public String name;
    public String sex;
    public String cert_no;
    public String mobile;
    public String pic_url;
    public String user_type;
    public String easemob_no;
    public String easemob_password;
    public String company_name;
    public String ghbm;
    public String union_id;
    public String union_name;
    public String card_no;
    /**
     * Starts as an empty string, so it stays non-null unless something sets it to null; level_id
     * below defaults to 0 when unset.
     */
    public String level_name = "";
    public String union_url;
    public int level_id;
    /**
     * total_integral, totle_exper and remain_integral are Strings, so any comparison or sum needs
     * parsing first.
     */
    public String total_integral;
    public String totle_exper;
    public String remain_integral;
    /**
     * Held as a String here, while BadgePage keeps its remain_badge as an int, so moving a value
     * between them needs conversion.
     */
    public String remain_badge;
    /**
     * 客户类型（01个人，02组织）
     */
    public String customer_type;
    /**
     * 脱敏姓名
     */
    public String sensitive_name;
    /**
     * 是否实名认证
     */
    public String verify;
    /**
     * 查协信息（0未参互，1已加用，2被拒绝）
     */
    public String union_state;
    /**
     * 脱敏住址
     */
    private String address;
    /**
     * 所在单位
     */
    public String companyAddress;
    /**
     * 用户名
     */
    private String login_name;

    /**
     * address and login_name are private and reached only through these getters and setters,
     * unlike the public fields above.
     */
    public String getAddress() {
        return address;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    @Override
    public String toString() {
        // Lists most public fields but leaves out remain_badge, address, login_name and the fields
        // inherited from ResponseBase; a new field appears here only if it is added by hand.
        return "UserBean{" +
                "user_id='" + user_id + '\'' +
                ", companyAddress='" + companyAddress + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", cert_no='" + cert_no + '\'' +
                ", mobile='" + mobile + '\'' +
                ", pic_url='" + pic_url + '\'' +
                ", user_type='" + user_type + '\'' +
                ", easemob_no='" + easemob_no + '\'' +
                ", easemob_password='" + easemob_password + '\'' +
                ", company_name='" + company_name + '\'' +
                ", ghbm='" + ghbm + '\'' +
                ", union_id='" + union_id + '\'' +
                ", union_name='" + union_name + '\'' +
                ", card_no='" + card_no + '\'' +
                ", level_name='" + level_name + '\'' +
                ", union_url='" + union_url + '\'' +
                ", level_id=" + level_id +
                ", total_integral='" + total_integral + '\'' +
                ", totle_exper='" + totle_exper + '\'' +
                ", remain_integral='" + remain_integral + '\'' +
                ", customer_type='" + customer_type + '\'' +
                ", sensitive_name='" + sensitive_name + '\'' +
                ", verify='" + verify + '\'' +
                ", union_state='" + union_state + '\'' +
                '}';
    }
}
