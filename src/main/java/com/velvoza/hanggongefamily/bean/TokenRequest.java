package com.velvoza.hanggongefamily.bean;

/**
 * Data of the older screens, in the server's field names.
 */
public class TokenRequest implements java.io.Serializable {
    public String grant_type;
    public String password;
    public String username;
}
