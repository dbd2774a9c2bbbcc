package com.velvoza.hanggongefamily.bean;

/**
 * Data of the older screens, in the server's field names.
 */
public class LifeRequestBean implements java.io.Serializable {
    public String area_code;
    public String bind_mobile;
    public String life_type;
    public String mer_code;
    public String userId;
}
