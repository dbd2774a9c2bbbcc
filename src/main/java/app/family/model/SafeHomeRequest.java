/*
 * Request body with bank, bank_no, subbank, cert_no, mobile_no, name, ghid, union_name and unionid
 * strings. It also has three photo lists for bank, car and cert images, and a trcode. Fields are
 * package-private behind getters and setters, and trcode starts as "safeHome" unless setTrcode
 * replaces it.
 */
package app.family.model;

import java.util.List;

public class SafeHomeRequest {
    String bank;
    String bank_no;
    /**
     * Each photo field is a List of String. The setters store the caller's list itself, not a
     * copy, so later changes to that list show here.
     */
    List<String> bank_photo;
    List<String> car_photo;
    String cert_no;
    List<String> cert_photo;
    String ghid;
    String mobile_no;
    String name;
    String subbank;

    public String getBank() {
        return bank;
    }

    public String getBank_no() {
        return bank_no;
    }

    public List<String> getBank_photo() {
        return bank_photo;
    }

    public List<String> getCar_photo() {
        return car_photo;
    }

    public String getCert_no() {
        return cert_no;
    }

    public List<String> getCert_photo() {
        return cert_photo;
    }

    public String getGhid() {
        return ghid;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getName() {
        return name;
    }

    public String getSubbank() {
        return subbank;
    }

    public String getTrcode() {
        return trcode;
    }

    public String getUnion_name() {
        return union_name;
    }

    public String getUnionid() {
        return unionid;
    }

    /**
     * Declared after the getters but initialised at construction, so getTrcode returns "safeHome"
     * on a new instance.
     */
    String trcode = "safeHome";
    /**
     * union_name and unionid, like the other string fields, stay null until their setters run.
     */
    String union_name;
    String unionid;

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public void setBank_photo(List<String> bank_photo) {
        this.bank_photo = bank_photo;
    }

    public void setCar_photo(List<String> car_photo) {
        this.car_photo = car_photo;
    }

    public void setCert_no(String cert_no) {
        this.cert_no = cert_no;
    }

    public void setCert_photo(List<String> cert_photo) {
        this.cert_photo = cert_photo;
    }

    public void setGhid(String ghid) {
        this.ghid = ghid;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubbank(String subbank) {
        this.subbank = subbank;
    }

    public void setTrcode(String trcode) {
        this.trcode = trcode;
    }

    public void setUnion_name(String union_name) {
        this.union_name = union_name;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
