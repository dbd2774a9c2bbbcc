/*
 * Serializable record of one home-screen icon: an id, a name, two icon URLs, a link URL, a remark,
 * a creation date, and the valid, msg, is_use and light_str strings. Most fields are public and
 * also have getters and setters. The msg, is_use and light_str fields are private and reachable
 * only through their accessors.
 */
package app.family.model;

import java.io.Serializable;

public class HomeIcon implements Serializable {
    public String valid;

    public String getCreate_date() {
        return create_date;
    }

    public String getIcon_name() {
        return icon_name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getIcon_url2() {
        return icon_url2;
    }

    public String getId() {
        return id;
    }

    public String getIs_use() {
        return is_use;
    }

    public String getLight_str() {
        return light_str;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getMsg() {
        return msg;
    }

    public String getRemark() {
        return remark;
    }

    public String getValid() {
        return valid;
    }


    public String id;
    public String link_url;
    public String remark;
    public String icon_name;
    public String icon_url;
    public String icon_url2;
    public String create_date;
    private String msg;
    private String is_use;
    private String light_str;

    /**
     * No-arg constructor leaves every field null, so an instance built reflectively starts with no
     * values.
     */
    public HomeIcon(){}

    /**
     * Builds an icon from three values. link_url, icon_url, remark and create_date become empty
     * strings, so readers of those fields never get null. valid, msg, is_use and light_str stay
     * null.
     */
    public HomeIcon(String id, String icon_name, String icon_url2) {
        this.id = id;
        this.icon_name = icon_name;
        this.icon_url2 = icon_url2;
        this.link_url = "";
        this.icon_url = "";
        this.remark = "";
        this.create_date = "";
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setIcon_name(String icon_name) {
        this.icon_name = icon_name;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setIcon_url2(String icon_url2) {
        this.icon_url2 = icon_url2;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_use(String is_use) {
        this.is_use = is_use;
    }

    public void setLight_str(String light_str) {
        this.light_str = light_str;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }
}
