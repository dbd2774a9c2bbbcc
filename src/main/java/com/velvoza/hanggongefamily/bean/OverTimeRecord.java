package com.velvoza.hanggongefamily.bean;

/**
 * Data of the older screens, in the server's field names.
 */
public class OverTimeRecord implements java.io.Serializable {
    public String data;
    public String money;
    public String time;
    public String type;

    public String getData() {
        return data;
    }

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
