/*
 * A Serializable text item with public fields and getters only, so its values are set by direct
 * field access or deserialization. date is a primitive long and is 0 when unset, while the string
 * fields are null when unset.
 */
package com.velvoza.hanggongefamily.bean;

/**
 * Data of the older screens, in the server's field names.
 */
public class Literature implements java.io.Serializable {
    public String contents;
    public long date;
    public String id;
    public String photoUrl;
    public String resume;
    public String title;

    public String getContents() {
        return contents;
    }

    public long getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getResume() {
        return resume;
    }

    public String getTitle() {
        return title;
    }
}
