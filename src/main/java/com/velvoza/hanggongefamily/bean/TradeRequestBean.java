package com.velvoza.hanggongefamily.bean;

/**
 * Data of the older screens, in the server's field names.
 */
public class TradeRequestBean implements java.io.Serializable {
    public String area_code;
    public String bind_mobile;
    public String mer_code;
    public String tr_type;
    public String userId;
}
