package com.velvoza.hanggongefamily.bean;

/**
 * Data of the older screens, in the server's field names.
 */
public class NewsData implements java.io.Serializable {
    public String contents;
    public String coverPhotoUrl;
    public String id;
    public boolean isRead;
    public String pubDate;
    public int readingQuantity;
    public String title;
}
