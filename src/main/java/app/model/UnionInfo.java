/*
 * Response with company and union strings plus a list of MemberInfo entries.
 */
package app.model;

import java.util.List;

public class UnionInfo extends ResponseBase {
    public String company_name;
    public String code_login_name;
    public String address;
    public String union_name;
    public String union_url;
    public List<MemberInfo> list;
}
