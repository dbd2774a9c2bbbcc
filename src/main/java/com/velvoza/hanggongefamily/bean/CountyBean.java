package com.velvoza.hanggongefamily.bean;

/**
 * Data of the older screens, in the server's field names.
 */
public class CountyBean implements java.io.Serializable {
    public String county;
    public String number;

    public String getCounty() {
        return county;
    }

    public String getNumber() {
        return number;
    }
}
