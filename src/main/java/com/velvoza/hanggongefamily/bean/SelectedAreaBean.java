/*
 * Holds one picked workplace entry for the older screens as plain strings in the server's field
 * names: company, union, street, number, address and ghbm, with simple accessors and no logic of
 * its own.
 */
package com.velvoza.hanggongefamily.bean;

/**
 * Data of the older screens, in the server's field names.
 */
public class SelectedAreaBean implements java.io.Serializable {
    public String companyId;
    public String companyName;
    public String number;
    public String street;
    public String unionId;
    public String unionName;
    public String address;
    /**
     * address and ghbm can only be set here; the other six fields have both a getter and a setter.
     */
    public String ghbm;

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getNumber() {
        return number;
    }

    public String getStreet() {
        return street;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getUnionName() {
        return unionName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setGhbm(String ghbm) {
        this.ghbm = ghbm;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }
}
