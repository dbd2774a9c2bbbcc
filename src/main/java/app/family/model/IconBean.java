/*
 * Serializable icon record made entirely of strings: a creation date, a name, two image URLs, an
 * id, a link and a remark, each with a plain getter and setter.
 */
package app.family.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding
 * or removing a field changes it, and instances written with the old shape no longer read back.
 */
public class IconBean implements Serializable{

    private String create_date;
    private String icon_name;
    private String icon_url;
    private String icon_url2;
    private String id;
    private String link_url;
    private String remark;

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

    public String getLink_url() {
        return link_url;
    }

    public String getRemark() {
        return remark;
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

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
