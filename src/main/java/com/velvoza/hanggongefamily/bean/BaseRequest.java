package com.velvoza.hanggongefamily.bean;

/**
 * Data of the older screens, in the server's field names.
 */
public class BaseRequest implements java.io.Serializable {
    public String id;
    public String trcode;
}
