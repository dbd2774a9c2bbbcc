package com.velvoza.hanggongefamily.bean;

/**
 * Data of the older screens, in the server's field names.
 */
public class QueryRequest implements java.io.Serializable {
    public String sjhm;
    public String trcode;
}
