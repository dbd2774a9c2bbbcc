/*
 * A Serializable holder whose fields are public and are also exposed through getters and setters.
 * Several fields have alternates that the adapters choose between: thing over title, status over
 * type, resume over contents, and date over data. Some getters are aliases over the same field,
 * and two setters turn null input into 0 or false.
 */
package com.velvoza.hanggongefamily.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A union message or rights-case entry of the older screens: title, text, summary, picture
 * addresses, its time (date or data, epoch milliseconds) and whether it was read.
 */
public class MessageBean implements Serializable {
    public String id;
    public String title;
    public String contents;
    public String resume;
    /**
     * Epoch milliseconds, with 0 meaning unset. ItemAdapter then falls back to data.
     */
    public long date;
    public long data;
    public boolean isRead;
    /**
     * Starts as an empty list, so getUrl returns a non-null list unless setUrl is given null.
     */
    public ArrayList<String> url = new ArrayList<>();
    public String type;
    public String name;
    public String household;
    public String replay;
    public String status;
    public String regDate;
    public String bmh;
    public String remark;
    public String sfcy;
    public String thing;
    public String thingcase;
    /**
     * Has a getter but no setter, so it is filled only by direct field access or deserialization.
     */
    public long modifyDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }

    public void setData(java.util.Date data) {
        // A null Date is stored as 0, which ItemAdapter shows as no time.
        this.data = data == null ? 0 : data.getTime();
    }

    public ArrayList<String> getUrl() {
        return url;
    }

    public void setUrl(ArrayList<String> url) {
        this.url = url;
    }

    public void setRead(Boolean read) {
        // A null Boolean counts as false, so the entry is treated as unread.
        isRead = read != null && read;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHousehold(String household) {
        this.household = household;
    }

    public String getReplay() {
        return replay;
    }

    public void setReplay(String replay) {
        this.replay = replay;
    }

    /** The reply that setReplay keeps. */
    public String getReply() {
        // An alias of getReplay that reads the same field.
        return replay;
    }

    /** The text that setContents keeps. */
    public String getContent() {
        // An alias of getContents that reads the same field.
        return contents;
    }

    public void setSfcy(String sfcy) {
        this.sfcy = sfcy;
    }

    public String getThing() {
        return thing;
    }

    public String getThingcase() {
        return thingcase;
    }

    public long getModifyDate() {
        return modifyDate;
    }
}
