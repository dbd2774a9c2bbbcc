package com.velvoza.hanggongefamily.bean;

/**
 * Data of the older screens, in the server's field names.
 */
public class FeeBean implements java.io.Serializable {
    public String channel;
    public String pay_channel;
    public String traderState;
    public String type;
}
