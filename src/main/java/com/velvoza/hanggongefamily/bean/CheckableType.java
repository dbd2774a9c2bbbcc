package com.velvoza.hanggongefamily.bean;

/**
 * Data of the older screens, in the server's field names.
 */
public class CheckableType implements java.io.Serializable {
    public String type;
    public boolean checked;

    public String getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setType(String type) {
        this.type = type;
    }
}
