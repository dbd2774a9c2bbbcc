/*
 * Response describing one company record as ten strings, each read and written through a matching
 * getter and setter with no conversion or checks. openFlag and openTime stay raw text, so any
 * comparison or parsing happens in callers.
 */
package app.family.model;

import app.model.ResponseBase;

public class CompanyBean extends ResponseBase{
    /**
     * Fields are package-private, so other classes in app.family.model can read them directly and
     * bypass the accessors; every field is null until set.
     */
    String address;
    String company;
    String hzb;
    String leadName;
    String mobile;
    String openFlag;
    String openTime;
    String qxname;
    String unionName;
    String zzb;

    public String getAddress() {
        return address;
    }

    public String getCompany() {
        return company;
    }

    public String getHzb() {
        return hzb;
    }

    public String getLeadName() {
        return leadName;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Returns the flag as text, so callers compare strings rather than test a boolean.
     */
    public String getOpenFlag() {
        return openFlag;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getQxname() {
        return qxname;
    }

    public String getUnionName() {
        return unionName;
    }

    public String getZzb() {
        return zzb;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setHzb(String hzb) {
        this.hzb = hzb;
    }

    public void setLeadName(String leadName) {
        this.leadName = leadName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOpenFlag(String openFlag) {
        this.openFlag = openFlag;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setQxname(String qxname) {
        this.qxname = qxname;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public void setZzb(String zzb) {
        this.zzb = zzb;
    }
}
