package com.velvoza.hanggongefamily.bean;

/**
 * Data of the older screens, in the server's field names.
 */
public class CommunityItem implements java.io.Serializable {
    public String address;
    public String iconUrl;
    public String name;
    public String organization;
}
